/*
 * Binds the h_item_videorow layout: a LinearLayout root with a RecyclerView (list_videos) and two
 * text views (tv_subtitle, tv_title). bind resolves the three children in that order and throws a
 * NullPointerException naming the first missing resource, so a returned binding has every field
 * set. The inflate overloads inflate the layout and call bind. Callers that already hold the
 * inflated view can call bind directly.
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

public final class HItemVideorowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RecyclerView in the layout; a different view type with this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HItemVideorowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listVideos,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.listVideos = listVideos;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HItemVideorowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HItemVideorowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.h_item_videorow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HItemVideorowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_subtitle is missing, list_videos has been found but is dropped, id becomes
    // R.id.tv_subtitle, and tv_title is never searched.
    missingId: {
      RecyclerView listVideos = ViewBindings.findChildViewById(rootView, R.id.list_videos);
      if (listVideos == null) {
        id = R.id.list_videos;
        break missingId;
      }
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
      if (tvSubtitle == null) {
        id = R.id.tv_subtitle;
        break missingId;
      }
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HItemVideorowBinding((LinearLayout) rootView, listVideos, tvSubtitle, tvTitle);
    }
    // The numeric ID is turned into its resource name so the error says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
