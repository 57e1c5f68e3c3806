/*
 * Gives typed access to the fragment_live_audio2 layout, whose LinearLayout root holds an image
 * view, a shapeable image view, two progress views, a seek bar and five text views. inflate
 * creates the tree, and bind resolves ten of the eleven public fields by id; the remaining one,
 * rootLiveAudio, is the root itself. A returned binding has every field non-null, and bind throws
 * on the first absent view instead of returning a partial binding.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentLiveAudio2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final ShapeableImageView ivPodcastCover;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBuffering;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, so
   * getRoot() and this field return one instance.
   */
  @NonNull
  public final LinearLayout rootLiveAudio;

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

  private FragmentLiveAudio2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnPlayPause, @NonNull ShapeableImageView ivPodcastCover,
      @NonNull LinearProgressIndicator progress, @NonNull ProgressBar progressBuffering,
      @NonNull LinearLayout rootLiveAudio, @NonNull AppCompatSeekBar sbVolume,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvEpisodeDescription, @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.ivPodcastCover = ivPodcastCover;
    this.progress = progress;
    this.progressBuffering = progressBuffering;
    this.rootLiveAudio = rootLiveAudio;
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
  public static FragmentLiveAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, since attaching would make inflate return the parent. The root is
    // added by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_audio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAudio2Binding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order, btn_play_pause first and tv_series_title last, and the first
    // absent view ends the block with id still holding its identifier.
    missingId: {
      id = R.id.btn_play_pause;
      AppCompatImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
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

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the root's children and would not find the root's own id. This step never changes id, so
      // it cannot be named as the missing view, but a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootLiveAudio = (LinearLayout) rootView;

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

      // Casting rootView again yields the same object as rootLiveAudio, so both constructor
      // arguments refer to one view.
      return new FragmentLiveAudio2Binding((LinearLayout) rootView, btnPlayPause, ivPodcastCover,
          progress, progressBuffering, rootLiveAudio, sbVolume, tvDate, tvDuration,
          tvEpisodeDescription, tvPosition, tvSeriesTitle);
    }
    // Resolves the last assigned id to its full resource name, so the message names the first view
    // the lookups could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
