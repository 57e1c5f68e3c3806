/*
 * Holds typed references to the podcast player layout's views: a LinearLayout root with three
 * transport controls, a cover image, three progress widgets, a volume seek bar and five text
 * views. Callers either call inflate, which builds the view tree and passes it on to bind, or pass
 * an already built tree straight to bind. bind looks up each of the thirteen required children by
 * id, in a fixed order. It builds the object only when every lookup succeeds, and otherwise throws
 * an exception naming the first id it could not find.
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

public final class FragmentPodcastBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind casts the incoming view to LinearLayout,
   * so a tree with a root of any other type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFf;

  /**
   * Declared as an AppCompatImageView, unlike the two skip controls, which are image buttons, so
   * code using this field sees only the image view type.
   */
  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final AppCompatImageButton btnRew;

  @NonNull
  public final ShapeableImageView ivPodcastCover;

  /**
   * In this layout the id progress belongs to a LinearProgressIndicator; other layouts reuse the
   * same id for other view types, so this field's type holds for this layout only.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBuffering;

  @NonNull
  public final ProgressBar progressUpdate;

  @NonNull
  public final AppCompatSeekBar sbVolume;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEpisodeDescription;

  @NonNull
  public final AppCompatTextView tvEpisodeTitle;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private FragmentPodcastBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnFf,
      @NonNull AppCompatImageView btnPlayPause, @NonNull AppCompatImageButton btnRew,
      @NonNull ShapeableImageView ivPodcastCover, @NonNull LinearProgressIndicator progress,
      @NonNull ProgressBar progressBuffering, @NonNull ProgressBar progressUpdate,
      @NonNull AppCompatSeekBar sbVolume, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvEpisodeDescription, @NonNull AppCompatTextView tvEpisodeTitle,
      @NonNull AppCompatTextView tvPosition, @NonNull AppCompatTextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnFf = btnFf;
    this.btnPlayPause = btnPlayPause;
    this.btnRew = btnRew;
    this.ivPodcastCover = ivPodcastCover;
    this.progress = progress;
    this.progressBuffering = progressBuffering;
    this.progressUpdate = progressUpdate;
    this.sbVolume = sbVolume;
    this.tvDuration = tvDuration;
    this.tvEpisodeDescription = tvEpisodeDescription;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvPosition = tvPosition;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for that container type, but
    // attachment is left false here so that inflate returns the layout's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: the first null lookup breaks out to the throw below, and only a full pass
    // through all thirteen lookups reaches the return.
    missingId: {
      id = R.id.btn_ff;
      // findChildViewById searches the views below rootView; a null result means no view with this
      // id exists in the tree.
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

      id = R.id.progress_update;
      ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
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

      id = R.id.tv_episode_title;
      AppCompatTextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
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

      return new FragmentPodcastBinding((LinearLayout) rootView, btnFf, btnPlayPause, btnRew,
          ivPodcastCover, progress, progressBuffering, progressUpdate, sbVolume, tvDuration,
          tvEpisodeDescription, tvEpisodeTitle, tvPosition, tvSeriesTitle);
    }
    // Reached only through a break. For example, if tv_duration is absent, the first eight lookups
    // succeed, id is left as R.id.tv_duration, the later views are never looked up, and the
    // message ends in id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that catches only other
    // exception types will not handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
