/*
 * Holds typed references to the fragment_roster_tab layout's views: a FrameLayout root with a
 * RecyclerView, a circular progress indicator and a text view. inflate builds that tree and passes
 * it to bind, which requires all three children and throws naming the first one missing.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentRosterTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRoster;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private FragmentRosterTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRoster, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listRoster = listRoster;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment is done below, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_roster_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterTabBinding bind(@NonNull View rootView) {
    int id;
    // bind checks only that the three ids resolve below the root and that the root is a
    // FrameLayout; it does not check which layout the tree was inflated from.
    missingId: {
      id = R.id.list_roster;
      RecyclerView listRoster = ViewBindings.findChildViewById(rootView, id);
      if (listRoster == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentRosterTabBinding((FrameLayout) rootView, listRoster, progress, tvEmpty);
    }
    // For example, if tv_empty alone is missing, the first two lookups pass, id is left as
    // R.id.tv_empty, and the message ends in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
