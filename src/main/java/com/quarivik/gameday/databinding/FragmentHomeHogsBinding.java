/*
 * Gives typed access to the views of the fragment_home_hogs layout: a list, a circular progress
 * indicator and an empty-state text under a FrameLayout root. inflate creates the tree and defers
 * to bind, which resolves each view by id and either returns a complete binding or throws naming
 * the first absent view.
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

public final class FragmentHomeHogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listHome;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvEmpty;

  private FragmentHomeHogsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listHome,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listHome = listHome;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards so bind always receives the layout root, not
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_hogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHogsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    // Checks run list_home, then progress, then tv_empty; for example, a layout lacking both
    // progress and tv_empty is reported as missing progress only.
    missingId: {
      id = R.id.list_home;
      RecyclerView listHome = ViewBindings.findChildViewById(rootView, id);
      if (listHome == null) {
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

      return new FragmentHomeHogsBinding((FrameLayout) rootView, listHome, progress, tvEmpty);
    }
    // Converts the int id to its full resource name so the message shows the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
