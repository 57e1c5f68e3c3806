/*
 * Binds the fragment_downloads layout, a FrameLayout holding a RecyclerView and a TextView, to
 * typed fields. inflate inflates the layout and passes the tree to bind, which resolves both
 * children and only then builds the binding. A missing child stops bind with a
 * NullPointerException naming that id.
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

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listDownloads;

  @NonNull
  public final TextView tvEmpty;

  private FragmentDownloadsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listDownloads, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listDownloads = listDownloads;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; with attachToParent true it must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // list_downloads is checked first, so if both ids are absent the message names
      // list_downloads and tv_empty is never looked up.
      id = R.id.list_downloads;
      RecyclerView listDownloads = ViewBindings.findChildViewById(rootView, id);
      if (listDownloads == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound tree's root is not a FrameLayout.
      return new FragmentDownloadsBinding((FrameLayout) rootView, listDownloads, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
