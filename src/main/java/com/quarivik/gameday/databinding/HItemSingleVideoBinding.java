/*
 * Binds the h_item_single_video layout: a RelativeLayout root with seven required children. These
 * are the btn_favorite, btn_info, tv_desc and tv_title text views, the buttons_group and
 * content_group LinearLayouts, and the iv_cover ShapeableImageView. bind resolves them in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find, so it returns a
 * binding only once all seven exist. Both inflate overloads inflate the layout, optionally add it
 * to the parent, and call bind.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HItemSingleVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnFavorite;

  @NonNull
  public final AppCompatTextView btnInfo;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final LinearLayout contentGroup;

  /**
   * The view with ID iv_cover must be a ShapeableImageView; a plainer image view type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HItemSingleVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnFavorite, @NonNull AppCompatTextView btnInfo,
      @NonNull LinearLayout buttonsGroup, @NonNull LinearLayout contentGroup,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnInfo = btnInfo;
    this.buttonsGroup = buttonsGroup;
    this.contentGroup = contentGroup;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so root stays the RelativeLayout; with true the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.h_item_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HItemSingleVideoBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit. id is definitely assigned before every break, which is why the
    // error path after the block may read it.
    missingId: {
      AppCompatTextView btnFavorite = ViewBindings.findChildViewById(rootView, R.id.btn_favorite);
      if (btnFavorite == null) {
        id = R.id.btn_favorite;
        break missingId;
      }
      AppCompatTextView btnInfo = ViewBindings.findChildViewById(rootView, R.id.btn_info);
      if (btnInfo == null) {
        id = R.id.btn_info;
        break missingId;
      }
      LinearLayout buttonsGroup = ViewBindings.findChildViewById(rootView, R.id.buttons_group);
      if (buttonsGroup == null) {
        id = R.id.buttons_group;
        break missingId;
      }
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, R.id.content_group);
      if (contentGroup == null) {
        id = R.id.content_group;
        break missingId;
      }
      // A type mismatch here throws ClassCastException instead of the missing-ID message.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new HItemSingleVideoBinding((RelativeLayout) rootView, btnFavorite, btnInfo,
          buttonsGroup, contentGroup, ivCover, tvDesc, tvTitle);
    }
    // Example: a layout lacking tv_desc reaches this point with id set to R.id.tv_desc, and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
