/*
 * Binds the item_home_section_news layout to typed fields: a FrameLayout root, a see-all text view
 * and three nested news block bindings. Both inflate overloads end in bind, and bind can also be
 * called on a view that was inflated elsewhere. bind looks up each required child in a fixed order
 * and throws on the first one it cannot find, so any instance it returns holds non-null
 * references.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeSectionNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  /**
   * Wraps the included view found under R.id.news0; news1 and news2 hold the next two blocks in
   * the same way.
   */
  @NonNull
  public final ItemHomeBlockNewsBinding news0;

  @NonNull
  public final ItemHomeBlockNewsBinding news1;

  @NonNull
  public final ItemHomeBlockNewsBinding news2;

  private ItemHomeSectionNewsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnSeeAll, @NonNull ItemHomeBlockNewsBinding news0,
      @NonNull ItemHomeBlockNewsBinding news1, @NonNull ItemHomeBlockNewsBinding news2) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.news0 = news0;
    this.news1 = news1;
    this.news2 = news2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps it from
    // attaching; the view is attached below only when requested.
    View root = inflater.inflate(R.layout.item_home_section_news, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionNewsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // The lookups run in a fixed order, so with both btn_see_all and news1 missing, the error
    // names btn_see_all.
    missingId: {
      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.news0;
      View news0 = ViewBindings.findChildViewById(rootView, id);
      if (news0 == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, before the next id is looked
      // up.
      ItemHomeBlockNewsBinding binding_news0 = ItemHomeBlockNewsBinding.bind(news0);

      id = R.id.news1;
      View news1 = ViewBindings.findChildViewById(rootView, id);
      if (news1 == null) {
        break missingId;
      }
      ItemHomeBlockNewsBinding binding_news1 = ItemHomeBlockNewsBinding.bind(news1);

      id = R.id.news2;
      View news2 = ViewBindings.findChildViewById(rootView, id);
      if (news2 == null) {
        break missingId;
      }
      ItemHomeBlockNewsBinding binding_news2 = ItemHomeBlockNewsBinding.bind(news2);

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemHomeSectionNewsBinding((FrameLayout) rootView, btnSeeAll, binding_news0,
          binding_news1, binding_news2);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
