/*
 * Binds the fragment_splash layout, with a RelativeLayout root, to a background image, a logo, a
 * circular progress indicator, its label and a center view. inflate creates the tree and calls
 * bind, which finds the five children by id in order and stores them in final fields. A missing
 * child ends the lookups with a NullPointerException that names its id.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView progressLabel;

  @NonNull
  public final View stubCenter;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView logoImage,
      @NonNull CircularProgressIndicator progressBar, @NonNull AppCompatTextView progressLabel,
      @NonNull View stubCenter) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.stubCenter = stubCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups in field order; a miss leaves the block with id still set, so only the first
    // missing view is named.
    missingId: {
      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.logo_image;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // If progress_bar is absent, id holds R.id.progress_bar when the block is left, and
      // progress_label and stub_center are not searched.
      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_label;
      AppCompatTextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.stub_center;
      View stubCenter = ViewBindings.findChildViewById(rootView, id);
      if (stubCenter == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast happens here, after the children
      // were found.
      return new FragmentSplashBinding((RelativeLayout) rootView, ivBackground, logoImage,
          progressBar, progressLabel, stubCenter);
    }
    // Reached only through a break; the message carries the resource name of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
