/*
 * Wraps the item_wmt_menu_white layout, whose root LinearLayout itself serves as btnWmt. bind does
 * no child lookup, so it fails only on a null root or a root of another type.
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

public final class ItemWmtMenuWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnWmt;

  private ItemWmtMenuWhiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnWmt) {
    this.rootView = rootView;
    this.btnWmt = btnWmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWmtMenuWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWmtMenuWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent; addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wmt_menu_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWmtMenuWhiteBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnWmt is the same object as rootView, so both getRoot and btnWmt return one view; a root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout btnWmt = (LinearLayout) rootView;

    return new ItemWmtMenuWhiteBinding((LinearLayout) rootView, btnWmt);
  }
}
