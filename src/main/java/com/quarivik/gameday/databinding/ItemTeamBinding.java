/*
 * Wraps the item_team layout, a LinearLayout holding four text views for the sport title and news,
 * roster and schedule entries. inflate builds the layout and bind resolves the four children by id
 * in order news, roster, schedule, title, then returns the binding or throws naming the first id
 * not found.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNews;

  @NonNull
  public final AppCompatTextView tvRoster;

  @NonNull
  public final AppCompatTextView tvSchedule;

  @NonNull
  public final AppCompatTextView tvSportTitle;

  private ItemTeamBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvNews,
      @NonNull AppCompatTextView tvRoster, @NonNull AppCompatTextView tvSchedule,
      @NonNull AppCompatTextView tvSportTitle) {
    this.rootView = rootView;
    this.tvNews = tvNews;
    this.tvRoster = tvRoster;
    this.tvSchedule = tvSchedule;
    this.tvSportTitle = tvSportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides the root's layout params; addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error text: with tv_roster and tv_schedule both missing, the
      // exception names tv_roster.
      id = R.id.tv_news;
      AppCompatTextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_roster;
      AppCompatTextView tvRoster = ViewBindings.findChildViewById(rootView, id);
      if (tvRoster == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_sport_title;
      AppCompatTextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemTeamBinding((LinearLayout) rootView, tvNews, tvRoster, tvSchedule,
          tvSportTitle);
    }
    // Only reached through a break, so id names the view whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
