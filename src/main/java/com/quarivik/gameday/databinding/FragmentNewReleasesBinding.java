/*
 * Wraps fragment_new_releases, a FrameLayout that holds the video RecyclerView, two circular
 * progress indicators and an empty-state text view. The two indicators, progress and progressMore,
 * are separate views, so callers can show each one on its own. bind finds the four children in
 * field order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent ID. inflate adds the root to the given parent only
 * when asked.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_new_releases: the paged list of new videos.
 */
public final class FragmentNewReleasesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * A second indicator under its own ID, progress_more, distinct from progress. bind requires both
   * to exist.
   */
  @NonNull
  public final CircularProgressIndicator progressMore;

  @NonNull
  public final TextView tvEmpty;

  private FragmentNewReleasesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listVideos, @NonNull CircularProgressIndicator progress, @NonNull CircularProgressIndicator progressMore, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listVideos = listVideos;
    this.progress = progress;
    this.progressMore = progressMore;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewReleasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewReleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only lets the inflater build layout params for the root. Attaching
    // is left to addView, so the same path serves both values of the flag.
    View root = inflater.inflate(R.layout.fragment_new_releases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewReleasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_videos;
      RecyclerView listVideos = ViewBindings.findChildViewById(rootView, id);
      if (listVideos == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If this ID were absent while list_videos and progress were found, id would stay
      // R.id.progress_more and tv_empty would not be searched.
      id = R.id.progress_more;
      CircularProgressIndicator progressMore = ViewBindings.findChildViewById(rootView, id);
      if (progressMore == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentNewReleasesBinding((FrameLayout) rootView, listVideos, progress, progressMore, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
