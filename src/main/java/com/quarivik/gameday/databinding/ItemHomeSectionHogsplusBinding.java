/*
 * Binds the item_home_section_hogsplus layout, a FrameLayout root that holds the list_videos
 * RecyclerView. inflate inflates the layout and passes the root to bind. bind makes one ID lookup
 * and returns a binding only when the list is found, so listVideos is never null.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeSectionHogsplusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listVideos;

  private ItemHomeSectionHogsplusBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listVideos) {
    this.rootView = rootView;
    this.listVideos = listVideos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionHogsplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionHogsplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_section_hogsplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionHogsplusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the call runs, so the error path can always name list_videos; a view
      // of another class under that ID throws ClassCastException.
      RecyclerView listVideos = ViewBindings.findChildViewById(rootView, id = R.id.list_videos);
      if (listVideos == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemHomeSectionHogsplusBinding((FrameLayout) rootView, listVideos);
    }
    // Reached only when list_videos is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
