/*
 * Binds the item_home_block_shop layout, a LinearLayout root with a cover image and a title text
 * view. inflate builds the view tree and hands its root to bind, and bind finds both children by
 * ID before it calls the private constructor. A missing child ends in a NullPointerException that
 * names its resource ID, so no instance ever holds a null view.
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

public final class ItemHomeBlockShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivShopCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeBlockShopBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivShopCover, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivShopCover = ivShopCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_block_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockShopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Lookups run in field order; the first one that returns null breaks out, so iv_shop_cover is
    // reported ahead of tv_title.
    missingId: {
      id = R.id.iv_shop_cover;
      ShapeableImageView ivShopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemHomeBlockShopBinding((LinearLayout) rootView, ivShopCover, tvTitle);
    }
    // Only the break path reaches here, and id still holds the last ID that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
