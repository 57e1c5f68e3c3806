/*
 * Binds the item_home_section_links layout, a LinearLayout root with a links RecyclerView and a
 * block title text view. inflate creates the layout and passes its root to bind. bind looks up
 * both children and either builds the binding through the private constructor or throws with the
 * first missing ID. The public fields are final and non-null once the object exists.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeSectionLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before tvBlockTitle in bind, even though the constructor takes the two views in the
   * same order.
   */
  @NonNull
  public final RecyclerView listLinks;

  @NonNull
  public final AppCompatTextView tvBlockTitle;

  private ItemHomeSectionLinksBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listLinks, @NonNull AppCompatTextView tvBlockTitle) {
    this.rootView = rootView;
    this.listLinks = listLinks;
    this.tvBlockTitle = tvBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.item_home_section_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  /**
   * list_links is checked before tv_block_title, so only the first missing ID is reported, for
   * example "com.quarivik.gameday:id/list_links". A root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public static ItemHomeSectionLinksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // A failed lookup breaks out of this block; falling through to the return means both children
    // exist.
    missingId: {
      id = R.id.list_links;
      // Assigned to RecyclerView, so a list_links view of another class throws ClassCastException
      // rather than breaking out.
      RecyclerView listLinks = ViewBindings.findChildViewById(rootView, id);
      if (listLinks == null) {
        break missingId;
      }

      id = R.id.tv_block_title;
      AppCompatTextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      return new ItemHomeSectionLinksBinding((LinearLayout) rootView, listLinks, tvBlockTitle);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
