/*
 * Gives typed access to one live audio card: a LinearLayout root with a share button, a
 * ShapeableImageView and three text views for date, sport and title. Callers can inflate it under
 * a parent or bind an existing view, and both paths go through bind. bind resolves the five
 * children in a fixed order and either returns a full binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class holds a reference to the item_live_audio_card XML layout.
 */
public final class ItemLiveAudioCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemLiveAudioCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnShare, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvSport,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivImage = ivImage;
    this.tvDate = tvDate;
    this.tvSport = tvSport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAudioCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAudioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that suit
    // that parent. If attaching is requested, addView below does it.
    View root = inflater.inflate(R.layout.item_live_audio_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAudioCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_share, iv_image, tv_date, tv_sport, tv_title. With a layout missing tv_sport,
    // the three before it are found and id becomes R.id.tv_sport. The break then skips tv_title
    // and the constructor, and the message names tv_sport.
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so each public field is non-null. The root must
      // be a LinearLayout, or this cast throws.
      return new ItemLiveAudioCardBinding((LinearLayout) rootView, btnShare, ivImage, tvDate,
          tvSport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
