/*
 * Wraps the item_block_header layout, whose root view is itself the header text, so the binding
 * has one view reached both through getRoot() and through tvHeader. The inflate overloads create
 * the view and pass it to bind, and bind also accepts a view the caller already holds.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  private ItemBlockHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view, so both fields get the same
    // object; a root of another type throws ClassCastException here.
    AppCompatTextView tvHeader = (AppCompatTextView) rootView;

    return new ItemBlockHeaderBinding((AppCompatTextView) rootView, tvHeader);
  }
}
