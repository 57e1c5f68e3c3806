/*
 * Holds typed references to the podcast list layout's views: a FrameLayout root with a
 * RecyclerView, a circular progress indicator, a bottom ProgressBar and a text view. inflate
 * builds the tree and hands it to bind. bind checks the four required children in order, and
 * either returns the object or throws naming the first missing id.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentPodcastsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listPodcasts;

  /**
   * Here the id progress belongs to a CircularProgressIndicator, while the podcast player layout
   * uses the same id for a LinearProgressIndicator.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentPodcastsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listPodcasts, @NonNull CircularProgressIndicator progress,
      @NonNull ProgressBar progressBottom, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listPodcasts = listPodcasts;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; when attachment is requested, it happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastsBinding bind(@NonNull View rootView) {
    int id;
    // Exits at the first null lookup, with id still set to that view's id.
    missingId: {
      id = R.id.list_podcasts;
      RecyclerView listPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (listPodcasts == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, so a tree from a layout with another root type
      // throws ClassCastException here.
      return new FragmentPodcastsBinding((FrameLayout) rootView, listPodcasts, progress,
          progressBottom, tvEmpty);
    }
    // For example, if list_podcasts is missing, no further lookups run and the message ends in
    // id/list_podcasts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
