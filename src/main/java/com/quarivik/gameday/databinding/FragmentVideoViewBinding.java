/*
 * Binds the fragment_video_view layout, whose root may be any View type. Two views, progress_video
 * and webview, are required, and bind throws if either is missing. list_recommendations,
 * progress_recs and tv_empty are looked up but may stay null, so callers must null-check those
 * three fields. The videoViewRoot field is not looked up by ID but set to the root view itself, so
 * it and getRoot() return the same object.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentVideoViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any type and its (View) cast cannot fail.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no list_recommendations view; progressRecs and tvEmpty
   * follow the same rule.
   */
  @Nullable
  public final RecyclerView listRecommendations;

  @Nullable
  public final FrameLayout progressRecs;

  @NonNull
  public final ProgressBar progressVideo;

  @Nullable
  public final AppCompatTextView tvEmpty;

  /**
   * Same instance as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final View videoViewRoot;

  @NonNull
  public final WebView webview;

  private FragmentVideoViewBinding(@NonNull View rootView,
      @Nullable RecyclerView listRecommendations, @Nullable FrameLayout progressRecs,
      @NonNull ProgressBar progressVideo, @Nullable AppCompatTextView tvEmpty,
      @NonNull View videoViewRoot, @NonNull WebView webview) {
    this.rootView = rootView;
    this.listRecommendations = listRecommendations;
    this.progressRecs = progressRecs;
    this.progressVideo = progressVideo;
    this.tvEmpty = tvEmpty;
    this.videoViewRoot = videoViewRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_view, parent, false);
    // Setting attachToParent with a null parent makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views: present only in some layout variants
      RecyclerView listRecommendations = ViewBindings.findChildViewById(rootView, R.id.list_recommendations);
      FrameLayout progressRecs = ViewBindings.findChildViewById(rootView, R.id.progress_recs);
      // Required view: if progress_video is missing, the lookups stop here and tv_empty and
      // webview are never searched.
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, R.id.progress_video);
      if (progressVideo == null) {
        id = R.id.progress_video;
        break missingId;
      }
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }
      // The root is passed twice, once as rootView and once as videoViewRoot.
      return new FragmentVideoViewBinding((View) rootView, listRecommendations, progressRecs,
          progressVideo, tvEmpty, rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
