/*
 * Wraps the item_sport_expandable layout: a header with logo, title and arrow, a parent container,
 * and a submenu container with news, roster and schedule text views. inflate builds the layout and
 * bind resolves all eight children by id in a fixed order, stopping at the first one not found and
 * throwing with its resource name. Every field is final and set once by the private constructor,
 * so callers get the views only through a successful bind.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemSportExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnNews;

  @NonNull
  public final AppCompatTextView btnRoster;

  @NonNull
  public final AppCompatTextView btnSchedule;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout sportParent;

  @NonNull
  public final LinearLayout sportSubmenu;

  @NonNull
  public final AppCompatTextView tvSportTitle;

  private ItemSportExpandableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnNews, @NonNull AppCompatTextView btnRoster,
      @NonNull AppCompatTextView btnSchedule, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout sportParent,
      @NonNull LinearLayout sportSubmenu, @NonNull AppCompatTextView tvSportTitle) {
    this.rootView = rootView;
    this.btnNews = btnNews;
    this.btnRoster = btnRoster;
    this.btnSchedule = btnSchedule;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.sportParent = sportParent;
    this.sportSubmenu = sportSubmenu;
    this.tvSportTitle = tvSportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportExpandableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order news, roster, schedule, arrow, logo, parent, submenu, title; the
      // error always names the earliest missing one in that order. For example, if only iv_logo
      // and tv_sport_title are missing, the message names iv_logo.
      id = R.id.btn_news;
      AppCompatTextView btnNews = ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_roster;
      AppCompatTextView btnRoster = ViewBindings.findChildViewById(rootView, id);
      if (btnRoster == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      AppCompatTextView btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sport_parent;
      LinearLayout sportParent = ViewBindings.findChildViewById(rootView, id);
      if (sportParent == null) {
        break missingId;
      }

      id = R.id.sport_submenu;
      LinearLayout sportSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (sportSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_sport_title;
      AppCompatTextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemSportExpandableBinding((LinearLayout) rootView, btnNews, btnRoster,
          btnSchedule, ivArrow, ivLogo, sportParent, sportSubmenu, tvSportTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
