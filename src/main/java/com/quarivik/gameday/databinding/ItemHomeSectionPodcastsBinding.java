/*
 * Binds item_home_section_podcasts to a FrameLayout root, a see-all text view and a RecyclerView
 * for podcasts. Both inflate overloads end in bind. bind checks the two children in order and
 * throws with the name of the first one that is missing, so the fields of a returned binding are
 * never null.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeSectionPodcastsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final RecyclerView listPodcasts;

  private ItemHomeSectionPodcastsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnSeeAll, @NonNull RecyclerView listPodcasts) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.listPodcasts = listPodcasts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView so the caller decides.
    View root = inflater.inflate(R.layout.item_home_section_podcasts, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionPodcastsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      // If btn_see_all passed and this view is absent, the break leaves id set to list_podcasts
      // and the error names it.
      id = R.id.list_podcasts;
      RecyclerView listPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (listPodcasts == null) {
        break missingId;
      }

      // The root of the layout must be a FrameLayout for this cast to succeed.
      return new ItemHomeSectionPodcastsBinding((FrameLayout) rootView, btnSeeAll, listPodcasts);
    }
    // getResourceName resolves the failing id to its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
