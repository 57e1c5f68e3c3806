/*
 * Holds typed references to the fragment_roster layout's views: a FrameLayout root with a
 * RecyclerView, a circular progress indicator and a text view. inflate builds the tree and passes
 * it to bind. bind requires all three children, checks them in order, and throws naming the first
 * one it cannot find.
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

public final class FragmentRosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRoster;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so instances are created only by bind once all three views are non-null.
   */
  private FragmentRosterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listRoster,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView tvEmpty) {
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
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachment, when requested,
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_roster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that the exception below can name it.
    int id;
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

      // Requires a FrameLayout root; a root of any other type throws ClassCastException at this
      // cast.
      return new FragmentRosterBinding((FrameLayout) rootView, listRoster, progress, tvEmpty);
    }
    // For example, if progress is missing, list_roster was already found, tv_empty is never
    // checked, and the message ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
