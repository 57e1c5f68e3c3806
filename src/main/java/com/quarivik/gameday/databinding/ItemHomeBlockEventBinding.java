/*
 * Binds the item_home_block_event layout, rooted at a RelativeLayout, to typed fields for its
 * date, time, name and sport title texts, its logo image and its date-time container. inflate
 * builds the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. A
 * binding is returned only when all six children were found, so its fields are never null.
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

public final class ItemHomeBlockEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final LinearLayout eventDatetime;

  @NonNull
  public final AppCompatImageView eventLogo;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView sportTitle;

  /**
   * Reachable only through bind, which passes in views already checked for null.
   */
  private ItemHomeBlockEventBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView eventDate, @NonNull LinearLayout eventDatetime,
      @NonNull AppCompatImageView eventLogo, @NonNull AppCompatTextView eventName,
      @NonNull AppCompatTextView eventTime, @NonNull AppCompatTextView sportTitle) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventDatetime = eventDatetime;
    this.eventLogo = eventLogo;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.sportTitle = sportTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params suited to it, and
    // attaching is done separately. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_block_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, if both event_logo and sport_title are missing,
    // only event_logo is reported, because the break happens at its check and sport_title is never
    // searched.
    missingId: {
      id = R.id.event_date;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_datetime;
      LinearLayout eventDatetime = ViewBindings.findChildViewById(rootView, id);
      if (eventDatetime == null) {
        break missingId;
      }

      id = R.id.event_logo;
      AppCompatImageView eventLogo = ViewBindings.findChildViewById(rootView, id);
      if (eventLogo == null) {
        break missingId;
      }

      id = R.id.event_name;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_time;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.sport_title;
      AppCompatTextView sportTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new ItemHomeBlockEventBinding((RelativeLayout) rootView, eventDate, eventDatetime,
          eventLogo, eventName, eventTime, sportTitle);
    }
    // Reported as a NullPointerException carrying the resource name, such as one ending in
    // id/event_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
