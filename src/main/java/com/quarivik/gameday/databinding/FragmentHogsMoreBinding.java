/*
 * Gives typed access to three children below a FrameLayout root. bind() checks list_menu, progress
 * and tv_empty in that order and throws a NullPointerException that names the first missing id.
 * Both inflate() overloads return through bind().
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_hogs_more: the More menu list with its spinner and empty text.
 */
public final class FragmentHogsMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; bind() is the only caller and passes only non-null views.
   */
  private FragmentHogsMoreBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listMenu, @NonNull CircularProgressIndicator progress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listMenu = listMenu;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHogsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHogsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root; adding it to parent happens
    // separately.
    View root = inflater.inflate(R.layout.fragment_hogs_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHogsMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view; success returns from inside the
    // block.
    missingId: {
      id = R.id.list_menu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentHogsMoreBinding((FrameLayout) rootView, listMenu, progress, tvEmpty);
    }
    // The message gives the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
