/*
 * Gives typed access to the fragment_live_audio layout: two image buttons, an image view, a
 * shapeable image view, two progress views, a seek bar and five text views under a LinearLayout
 * root. inflate creates the tree, and bind looks up all twelve public fields by id, building the
 * binding only when every one is found. Unlike FragmentLiveAudio2Binding, it exposes the root only
 * through getRoot() and has no public field for it.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentLiveAudioBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(); every public field below is a descendant found by
   * id, never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFf;

  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final AppCompatImageButton btnRew;

  @NonNull
  public final ShapeableImageView ivPodcastCover;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBuffering;

  @NonNull
  public final AppCompatSeekBar sbVolume;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEpisodeDescription;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  private FragmentLiveAudioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnFf, @NonNull AppCompatImageView btnPlayPause,
      @NonNull AppCompatImageButton btnRew, @NonNull ShapeableImageView ivPodcastCover,
      @NonNull LinearProgressIndicator progress, @NonNull ProgressBar progressBuffering,
      @NonNull AppCompatSeekBar sbVolume, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvEpisodeDescription,
      @NonNull AppCompatTextView tvPosition, @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnFf = btnFf;
    this.btnPlayPause = btnPlayPause;
    this.btnRew = btnRew;
    this.ivPodcastCover = ivPodcastCover;
    this.progress = progress;
    this.progressBuffering = progressBuffering;
    this.sbVolume = sbVolume;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvEpisodeDescription = tvEpisodeDescription;
    this.tvPosition = tvPosition;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and remains detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root rather than the parent. The root is
    // then added manually, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_live_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAudioBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in field order, btn_ff first and tv_series_title last. Each failure
    // breaks out with id set to that view, so a layout lacking both btn_rew and tv_date reports
    // btn_rew.
    missingId: {
      id = R.id.btn_ff;
      AppCompatImageButton btnFf = ViewBindings.findChildViewById(rootView, id);
      if (btnFf == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      AppCompatImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_rew;
      AppCompatImageButton btnRew = ViewBindings.findChildViewById(rootView, id);
      if (btnRew == null) {
        break missingId;
      }

      id = R.id.iv_podcast_cover;
      ShapeableImageView ivPodcastCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastCover == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_buffering;
      ProgressBar progressBuffering = ViewBindings.findChildViewById(rootView, id);
      if (progressBuffering == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_episode_description;
      AppCompatTextView tvEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.tv_position;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here even
      // after all twelve children were found.
      return new FragmentLiveAudioBinding((LinearLayout) rootView, btnFf, btnPlayPause, btnRew,
          ivPodcastCover, progress, progressBuffering, sbVolume, tvDate, tvDuration,
          tvEpisodeDescription, tvPosition, tvSeriesTitle);
    }
    // Maps the id to its full resource name so the NullPointerException message names the missing
    // view, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
