/*
 * Binds the layout_hogs_next_video layout: a cover image and seven text views under a LinearLayout
 * root, two of them named as buttons. inflate builds the tree detached, attaches it when asked,
 * and passes it to bind. bind looks the eight children up in field order. It returns a holder only
 * when every one is found; otherwise it throws with the resource name of the first missing ID.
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

/**
 * Binds R.layout.layout_hogs_next_video: the countdown overlay for the next video in the queue.
 */
public final class LayoutHogsNextVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a text view, like btnPlay, not as a Button.
   */
  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSeconds;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind; its arguments follow the same order as the lookups
   * there.
   */
  private LayoutHogsNextVideoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnBack, @NonNull AppCompatTextView btnPlay, @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSeconds, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvSeconds = tvSeconds;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHogsNextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHogsNextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.layout_hogs_next_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHogsNextVideoBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run from btn_back to tv_title. For example, a root holding all but tv_duration
    // and tv_seconds breaks at tv_duration, so tv_seconds and tv_title are never searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      AppCompatTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a LinearLayout root.
      return new LayoutHogsNextVideoBinding((LinearLayout) rootView, btnBack, btnPlay, ivCover, tvDate, tvDescription, tvDuration, tvSeconds, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name of the first missing ID, so it points at the
    // exact view to add back to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
