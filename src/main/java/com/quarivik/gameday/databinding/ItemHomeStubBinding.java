/*
 * Wraps the item_home_stub layout and exposes only its FrameLayout root, with no child views.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemHomeStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemHomeStubBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params; attaching is optional and
    // done below.
    View root = inflater.inflate(R.layout.item_home_stub, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStubBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so a null root is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the root is that it is a FrameLayout; any other type throws
    // ClassCastException.
    return new ItemHomeStubBinding((FrameLayout) rootView);
  }
}
