/*
 * Wraps the item_section_podcasts layout, whose FrameLayout root holds one RecyclerView for a
 * podcast list. inflate creates the layout and hands the root to bind, which finds the list by id
 * and throws with the missing id's name if it is absent.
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

public final class ItemSectionPodcastsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listPodcasts;

  private ItemSectionPodcastsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listPodcasts) {
    this.rootView = rootView;
    this.listPodcasts = listPodcasts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached by addView afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_section_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionPodcastsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_podcasts;
      // The list is searched for among the root's children, so the root view itself is never
      // treated as the list.
      RecyclerView listPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (listPodcasts == null) {
        break missingId;
      }

      return new ItemSectionPodcastsBinding((FrameLayout) rootView, listPodcasts);
    }
    // Only reached after the break, so id is R.id.list_podcasts and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
