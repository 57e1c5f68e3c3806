/*
 * Binds the audio_control_panel layout: a LinearLayout root holding two image buttons, a shaped
 * album-art image and a title text view. It is used on its own through inflate or bind, and also
 * nested inside ActivityMainBinding, which passes the panel container it found to bind. In that
 * nested use, the container in the activity layout must itself be a LinearLayout for the cast in
 * bind to succeed.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class holds a reference to the audio_control_panel XML layout.
 */
@SuppressWarnings("unused")
public final class AudioControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnToggle;

  @NonNull
  public final ShapeableImageView ivAlbumArt;

  @NonNull
  public final AppCompatTextView tvAudioTitle;

  /**
   * Every field is final and non-null once constructed; nothing here updates the fields if the
   * view tree changes later.
   */
  private AudioControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnToggle,
      @NonNull ShapeableImageView ivAlbumArt, @NonNull AppCompatTextView tvAudioTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnToggle = btnToggle;
    this.ivAlbumArt = ivAlbumArt;
    this.tvAudioTitle = tvAudioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the panel's own root. Attaching through the
    // inflater would return parent instead, which bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.audio_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioControlPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run in the order btn_close, btn_toggle, iv_album_art, tv_audio_title; the first
      // absent view stops the block, so the views after it are never looked up.
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      AppCompatImageButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_album_art;
      ShapeableImageView ivAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumArt == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      AppCompatTextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      return new AudioControlPanelBinding((LinearLayout) rootView, btnClose, btnToggle, ivAlbumArt,
          tvAudioTitle);
    }
    // Reports the full resource name of the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
