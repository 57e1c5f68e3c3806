/*
 * Binds item_home_section_venue to a FrameLayout root, a title text view, a see-all text view and
 * a RecyclerView of venues. Both inflate overloads end in bind. bind looks up the three children
 * in the order block_title, btn_see_all, list_venue and throws with the name of the first one it
 * cannot find, so a returned binding holds only non-null views.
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

public final class ItemHomeSectionVenueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView blockTitle;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final RecyclerView listVenue;

  private ItemHomeSectionVenueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView blockTitle, @NonNull AppCompatTextView btnSeeAll,
      @NonNull RecyclerView listVenue) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.btnSeeAll = btnSeeAll;
    this.listVenue = listVenue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; attaching happens through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_home_section_venue, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionVenueBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // block_title is checked first here, so if both it and btn_see_all are missing, block_title
      // is the id reported.
      id = R.id.block_title;
      AppCompatTextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      // Only reached if the title and see-all views exist, so a missing list leaves id at
      // list_venue.
      id = R.id.list_venue;
      RecyclerView listVenue = ViewBindings.findChildViewById(rootView, id);
      if (listVenue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemHomeSectionVenueBinding((FrameLayout) rootView, blockTitle, btnSeeAll,
          listVenue);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
