/*
 * Holds typed references to the fragment_schedule_date layout's views: a FrameLayout root with a
 * RecyclerView, a circular progress indicator and a text view. inflate builds the tree and passes
 * it to bind, which requires all three children in order and throws naming the first one missing.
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

public final class FragmentScheduleDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listSchedule;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentScheduleDateBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listSchedule, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; a true attachToParent adds the root below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDateBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the remaining lookups and goes straight to the throw.
    missingId: {
      id = R.id.list_schedule;
      RecyclerView listSchedule = ViewBindings.findChildViewById(rootView, id);
      if (listSchedule == null) {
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

      // The cast requires a FrameLayout root, and throws ClassCastException otherwise.
      return new FragmentScheduleDateBinding((FrameLayout) rootView, listSchedule, progress,
          tvEmpty);
    }
    // For example, if list_schedule is missing, neither progress nor tv_empty is looked up, and
    // the message ends in id/list_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
