/*
 * Wraps the item_wmt_menu layout, whose root LinearLayout is itself the btnWmt view. No child
 * lookup happens, so bind can fail only on a null root or a root that is not a LinearLayout.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemWmtMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnWmt;

  private ItemWmtMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnWmt) {
    this.rootView = rootView;
    this.btnWmt = btnWmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWmtMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWmtMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wmt_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWmtMenuBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnWmt and rootView end up as the same object, so getRoot and btnWmt return one view; a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout btnWmt = (LinearLayout) rootView;

    return new ItemWmtMenuBinding((LinearLayout) rootView, btnWmt);
  }
}
