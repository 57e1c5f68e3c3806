/*
 * Binds the item_home_originals layout, a FrameLayout root that wraps one cover image. inflate
 * creates the layout and passes its root to bind. bind makes a single ID lookup and either builds
 * the binding or throws a NullPointerException that names iv_cover.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeOriginalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  private ItemHomeOriginalsBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOriginalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOriginalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_home_originals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOriginalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment inside the argument runs before the lookup, so id is set on the break path,
      // as Java requires before getResourceName reads it.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id = R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemHomeOriginalsBinding((FrameLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
