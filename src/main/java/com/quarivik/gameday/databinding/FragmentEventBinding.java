/*
 * Binds fragment_event: a RelativeLayout root holding a ticket action, a LinearLayout group, two
 * image views, a RecyclerView of links and four text views. Both inflate overloads inflate the
 * layout and pass it to bind, which resolves all nine children in alphabetical order of their id
 * names. The binding is built through the private constructor only when every lookup succeeds.
 * Otherwise bind throws a NullPointerException naming the first id it could not find, and every
 * lookup after that one is skipped.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppCompatTextView despite the btn prefix; the layout must use that class under
   * btn_buy_tickets, or the lookup's cast fails.
   */
  @NonNull
  public final AppCompatTextView btnBuyTickets;

  /**
   * The whole group is bound along with the individual views, so code can act on the group as one
   * view.
   */
  @NonNull
  public final LinearLayout eventInfo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSportCover;

  /**
   * No adapter or layout manager is set in this class; the field is only the view found under
   * list_links.
   */
  @NonNull
  public final RecyclerView listLinks;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes through bind with all nine views already checked.
   */
  private FragmentEventBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnBuyTickets, @NonNull LinearLayout eventInfo,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivSportCover,
      @NonNull RecyclerView listLinks, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuyTickets = btnBuyTickets;
    this.eventInfo = eventInfo;
    this.ivLogo = ivLogo;
    this.ivSportCover = ivSportCover;
    this.listLinks = listLinks;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If both iv_logo and tv_time are missing, iv_logo is reported because it is looked up third
    // and tv_time eighth.
    missingId: {
      id = R.id.btn_buy_tickets;
      AppCompatTextView btnBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTickets == null) {
        break missingId;
      }

      id = R.id.event_info;
      LinearLayout eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_sport_cover;
      AppCompatImageView ivSportCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSportCover == null) {
        break missingId;
      }

      id = R.id.list_links;
      RecyclerView listLinks = ViewBindings.findChildViewById(rootView, id);
      if (listLinks == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other class throws ClassCastException here.
      return new FragmentEventBinding((RelativeLayout) rootView, btnBuyTickets, eventInfo, ivLogo,
          ivSportCover, listLinks, tvDate, tvLocation, tvTime, tvTitle);
    }
    // getResourceName turns the failing id into its full resource name, so a missing list_links is
    // reported as a name ending in id/list_links.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
