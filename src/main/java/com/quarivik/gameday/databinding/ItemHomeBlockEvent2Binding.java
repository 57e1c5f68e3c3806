/*
 * Binds the item_home_block_event2 layout, whose root is a RelativeLayout, to typed fields so
 * callers reach its three LinearLayout containers, its sport icon and its seven text views without
 * repeated lookups. Callers either use inflate, which creates the view tree and then hands it to
 * bind, or call bind on a tree inflated elsewhere. bind looks up each required child in a fixed
 * order. It either builds the binding or throws on the first child that is absent, so a returned
 * binding has every field set. All fields are final, so one binding stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeBlockEvent2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerBottomLeft;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout containerTopLeft;

  @NonNull
  public final AppCompatImageView ivSportIcon;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvOpponentName;

  @NonNull
  public final AppCompatTextView tvSportName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeekday;

  /**
   * Private so instances come only from bind, after every view passed in has been checked as
   * non-null.
   */
  private ItemHomeBlockEvent2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerBottomLeft, @NonNull LinearLayout containerInfo,
      @NonNull LinearLayout containerTopLeft, @NonNull AppCompatImageView ivSportIcon,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvOpponentName, @NonNull AppCompatTextView tvSportName,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvWeekday) {
    this.rootView = rootView;
    this.containerBottomLeft = containerBottomLeft;
    this.containerInfo = containerInfo;
    this.containerTopLeft = containerTopLeft;
    this.ivSportIcon = ivSportIcon;
    this.tvChannel = tvChannel;
    this.tvDay = tvDay;
    this.tvOpponentName = tvOpponentName;
    this.tvSportName = tvSportName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockEvent2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockEvent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params for the root
    // from parent but leaves attaching to the lines below. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_block_event2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws here with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockEvent2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id names exactly the view that
    // was null. For example, if tv_day is absent, the first five lookups succeed, id holds
    // R.id.tv_day, and the throw below reports that view.
    missingId: {
      id = R.id.container_bottom_left;
      LinearLayout containerBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomLeft == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_top_left;
      LinearLayout containerTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_sport_icon;
      AppCompatImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_opponent_name;
      AppCompatTextView tvOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentName == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      AppCompatTextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      AppCompatTextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException even when all children are found.
      return new ItemHomeBlockEvent2Binding((RelativeLayout) rootView, containerBottomLeft,
          containerInfo, containerTopLeft, ivSportIcon, tvChannel, tvDay, tvOpponentName,
          tvSportName, tvStatus, tvTime, tvWeekday);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
