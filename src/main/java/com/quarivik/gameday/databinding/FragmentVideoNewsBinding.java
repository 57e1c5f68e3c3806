/*
 * Binds the fragment_video_news layout, exposing its FrameLayout root, a CircularProgressIndicator
 * with ID progress and a WebView with ID video_view. Callers either inflate through one of the two
 * inflate overloads or bind a view they already hold. Both paths end in bind, which resolves each
 * child in turn and throws if any is missing, so no field of a returned binding is null.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentVideoNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final WebView videoView;

  private FragmentVideoNewsBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull WebView videoView) {
    this.rootView = rootView;
    this.progress = progress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_video_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first one that fails is reported. If both progress and
    // video_view are absent, the message names progress only.
    missingId: {
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      WebView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        id = R.id.video_view;
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentVideoNewsBinding((FrameLayout) rootView, progress, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, not a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
