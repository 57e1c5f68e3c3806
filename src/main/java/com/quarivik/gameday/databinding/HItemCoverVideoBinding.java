/*
 * Binds the h_item_cover_video layout, whose RelativeLayout root contains five required views: the
 * btn_info and tv_title text views, the btn_watch_now LinearLayout, and the iv_cover and iv_icon
 * images. bind searches for them in the order it lists them and stops at the first one it cannot
 * find, throwing a NullPointerException that names that resource. When all five are found it casts
 * the root and builds the binding, so each public field refers to a view in this tree. inflate
 * creates the tree and hands it to bind.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class HItemCoverVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnInfo;

  /**
   * The view with ID btn_watch_now must be a LinearLayout in the layout. A different type makes
   * the assignment in bind throw ClassCastException, because the lookup's generic result is cast
   * there.
   */
  @NonNull
  public final LinearLayout btnWatchNow;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HItemCoverVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnInfo, @NonNull LinearLayout btnWatchNow,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnWatchNow = btnWatchNow;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HItemCoverVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HItemCoverVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the RelativeLayout from the
    // layout file, which bind then casts.
    View root = inflater.inflate(R.layout.h_item_cover_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HItemCoverVideoBinding bind(@NonNull View rootView) {
    int id;
    // All five checks share one error path. For example, if iv_icon is missing, btn_info,
    // btn_watch_now and iv_cover have already been found but are discarded, and the message names
    // iv_icon.
    missingId: {
      AppCompatTextView btnInfo = ViewBindings.findChildViewById(rootView, R.id.btn_info);
      if (btnInfo == null) {
        id = R.id.btn_info;
        break missingId;
      }
      LinearLayout btnWatchNow = ViewBindings.findChildViewById(rootView, R.id.btn_watch_now);
      if (btnWatchNow == null) {
        id = R.id.btn_watch_now;
        break missingId;
      }
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new HItemCoverVideoBinding((RelativeLayout) rootView, btnInfo, btnWatchNow, ivCover,
          ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
