/*
 * Binds the h_item_video layout, a LinearLayout root holding a ShapeableImageView (iv_cover) and a
 * text view (tv_title). bind requires both children and throws on the first one that is missing.
 * The coverContainer field gets no lookup of its own, so it and getRoot() return the same
 * LinearLayout.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout coverContainer;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coverContainer, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the LinearLayout that bind casts; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.h_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the cover container
      LinearLayout coverContainer = (LinearLayout) rootView;

      // iv_cover is checked before tv_title; if both are missing, only iv_cover is named.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new HItemVideoBinding((LinearLayout) rootView, coverContainer, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
