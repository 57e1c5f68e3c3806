/*
 * Wraps the item_h_download_bg layout, which exposes only its LinearLayout root and no child
 * views, so bind needs no id lookups. The inflate overloads build the view and pass it to bind;
 * with attachToParent true, the parent must be non-null.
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

public final class ItemHDownloadBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHDownloadBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHDownloadBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHDownloadBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_h_download_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHDownloadBgBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException; past it, a root that is not a
    // LinearLayout fails with ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHDownloadBgBinding((LinearLayout) rootView);
  }
}
