/*
 * Binds the fragment_schedule_tab layout, whose root is a RelativeLayout, to nine typed child
 * references: a calendar, a schedule list, three progress views, a records container, a season
 * spinner and two text views. inflate creates the tree and defers to bind, which looks each child
 * up in a fixed order and builds the holder only once all nine are found. The first absent id
 * stops the lookups and becomes the subject of a NullPointerException, so later views are not
 * checked in that case. The public fields are final and set once in the private constructor, so a
 * binding never points at a different view tree.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentScheduleTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView listSchedule;

  /**
   * Material circular indicator, distinct in type from the two plain ProgressBar fields below;
   * bind casts whatever view carries each id to the declared type.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final LinearLayout recordsContainer;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvOverallConf;

  private FragmentScheduleTabBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RecyclerView listSchedule,
      @NonNull CircularProgressIndicator progress, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop, @NonNull LinearLayout recordsContainer,
      @NonNull AppCompatSpinner spinnerSeasons, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvOverallConf) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.recordsContainer = recordsContainer;
    this.spinnerSeasons = spinnerSeasons;
    this.tvEmpty = tvEmpty;
    this.tvOverallConf = tvOverallConf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run in field order; each assigns id before searching so the failure path below
    // knows which view was missing.
    missingId: {
      id = R.id.calendar_view;
      // The constant passed here equals the value just stored in id, so a miss is still reported
      // under calendar_view.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, R.id.calendar_view);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.list_schedule;
      RecyclerView listSchedule = ViewBindings.findChildViewById(rootView, R.id.list_schedule);
      if (listSchedule == null) {
        break missingId;
      }

      // If calendar_view and list_schedule were found but progress was not, execution leaves the
      // block with id equal to R.id.progress and the remaining six views are never searched.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, R.id.progress_bottom);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, R.id.progress_top);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.records_container;
      LinearLayout recordsContainer = ViewBindings.findChildViewById(rootView, R.id.records_container);
      if (recordsContainer == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = ViewBindings.findChildViewById(rootView, R.id.spinner_seasons);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_overall_conf;
      AppCompatTextView tvOverallConf = ViewBindings.findChildViewById(rootView, R.id.tv_overall_conf);
      if (tvOverallConf == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the fields, so adding a view means
      // adding a lookup, a parameter and an assignment together.
      return new FragmentScheduleTabBinding((RelativeLayout) rootView, calendarView, listSchedule,
          progress, progressBottom, progressTop, recordsContainer, spinnerSeasons, tvEmpty,
          tvOverallConf);
    }
    // Reached only by a break, since the block's only normal exit is the return; getResourceName
    // turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
