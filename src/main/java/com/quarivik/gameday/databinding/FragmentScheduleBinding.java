/*
 * Holds typed references to the schedule layout's views: a RelativeLayout root with a calendar
 * view, a RecyclerView, a circular progress indicator, two plain ProgressBars, a season spinner
 * and a text view. inflate builds the tree and hands it to bind. bind looks up all seven children
 * in a fixed order, and either returns the object or throws naming the first id it could not
 * resolve.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the CalendarView from the kizitonwose calendar library, as the import shows, not the
   * platform android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView listSchedule;

  /**
   * A CircularProgressIndicator under the shared id progress, separate from the two plain
   * ProgressBars below.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private FragmentScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RecyclerView listSchedule,
      @NonNull CircularProgressIndicator progress, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop, @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.spinnerSeasons = spinnerSeasons;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachment, if requested, is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block, leaving id set to that view's id for the error
    // message.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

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

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      // Looked up after progress_bottom, so when both are missing only progress_bottom is
      // reported.
      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new FragmentScheduleBinding((RelativeLayout) rootView, calendarView, listSchedule,
          progress, progressBottom, progressTop, spinnerSeasons, tvEmpty);
    }
    // For example, if spinner_seasons is missing, the first five lookups succeed, tv_empty is
    // never checked, and the message ends in id/spinner_seasons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
