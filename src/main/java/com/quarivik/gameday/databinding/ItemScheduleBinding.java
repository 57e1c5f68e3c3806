/*
 * Holds typed references to the views of the item_schedule layout: a clickable date container, a
 * date label, a see-all label and three event rows, each wrapped in its own
 * ItemEventScheduleBinding. The inflate methods build the layout and pass its root to bind, which
 * looks up each required child by id in a fixed order, binds the event rows as it finds them, and
 * either returns a new instance or throws with the name of the first missing id. All fields are
 * final, so an instance never changes after bind returns.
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

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final ItemEventScheduleBinding event0;

  @NonNull
  public final ItemEventScheduleBinding event1;

  @NonNull
  public final ItemEventScheduleBinding event2;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  private ItemScheduleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDate,
      @NonNull ItemEventScheduleBinding event0, @NonNull ItemEventScheduleBinding event1,
      @NonNull ItemEventScheduleBinding event2, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSeeAll) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.event0 = event0;
    this.event1 = event1;
    this.event2 = event2;
    this.tvDate = tvDate;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, and attaching is then done by addView; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_date;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.event0;
      View event0 = ViewBindings.findChildViewById(rootView, id);
      if (event0 == null) {
        break missingId;
      }
      // Each event row is bound as soon as it is found, so a view missing inside a row throws from
      // ItemEventScheduleBinding.bind before the later ids here are checked.
      ItemEventScheduleBinding binding_event0 = ItemEventScheduleBinding.bind(event0);

      id = R.id.event1;
      View event1 = ViewBindings.findChildViewById(rootView, id);
      if (event1 == null) {
        break missingId;
      }
      ItemEventScheduleBinding binding_event1 = ItemEventScheduleBinding.bind(event1);

      id = R.id.event2;
      View event2 = ViewBindings.findChildViewById(rootView, id);
      if (event2 == null) {
        break missingId;
      }
      ItemEventScheduleBinding binding_event2 = ItemEventScheduleBinding.bind(event2);

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The cast expects the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemScheduleBinding((LinearLayout) rootView, btnDate, binding_event0,
          binding_event1, binding_event2, tvDate, tvSeeAll);
    }
    // id still holds the last value assigned before the break, so if event0 and event1 are found
    // but event2 is not, the message names the event2 id, in the form package:id/event2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
