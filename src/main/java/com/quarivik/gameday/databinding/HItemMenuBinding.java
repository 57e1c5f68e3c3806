/*
 * Binds the h_item_menu layout, whose root view is itself the AppCompatTextView exposed as
 * tvTitle. bind looks up no children; it only checks rootView for null and casts it, so rootView
 * and tvTitle always hold the same object.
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

public final class HItemMenuBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private HItemMenuBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the text view itself; with true the inflater would return the
    // parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.h_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HItemMenuBinding bind(@NonNull View rootView) {
    // With no child lookup, this is the only check; a null root throws before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new HItemMenuBinding((AppCompatTextView) rootView, tvTitle);
  }
}
