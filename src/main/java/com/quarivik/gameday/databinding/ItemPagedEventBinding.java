/*
 * Binds the item_paged_event layout. inflate builds the tree and passes it to bind, which finds
 * six views under the root. One of them is an included sub-layout, and bind wraps it in its own
 * ItemEventScheduleBinding, so the holder exposes that nested binding rather than a raw view. bind
 * throws on the first missing ID, so no field is null.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemPagedEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final WebView adView;

  @NonNull
  public final View bottomPart;

  /**
   * Nested binding of the included event view, built by ItemEventScheduleBinding.bind inside bind.
   */
  @NonNull
  public final ItemEventScheduleBinding event;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemPagedEventBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull WebView adView, @NonNull View bottomPart, @NonNull ItemEventScheduleBinding event,
      @NonNull LinearLayout header, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adView = adView;
    this.bottomPart = bottomPart;
    this.event = event;
    this.header = header;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagedEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true a null parent fails at addView, and
    // otherwise the parent only lends layout params.
    View root = inflater.inflate(R.layout.item_paged_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagedEventBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the error: with ad_view absent, the message names ad_view even
    // if later views are also absent.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_view;
      WebView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottom_part;
      View bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, before header and tv_date are looked
      // up.
      ItemEventScheduleBinding binding_event = ItemEventScheduleBinding.bind(event);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ItemPagedEventBinding((LinearLayout) rootView, adContainer, adView, bottomPart,
          binding_event, header, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
