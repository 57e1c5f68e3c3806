/*
 * Gives typed access to the player layout's children, one of which is itself an included layout
 * with its own binding. bind() looks up info_container, layout_next_video, player_view, progress,
 * tv_excerpt and tv_title in that order. The included view is wrapped by its binding class before
 * the lookups continue. A missing id throws a NullPointerException that names it.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_hogs_player: the player, its title overlay and the included next-video overlay.
 */
public final class FragmentHogsPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Held as a nested binding, so its children are reached through it rather than directly.
   */
  @NonNull
  public final LayoutHogsNextVideoBinding layoutNextVideo;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentHogsPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout infoContainer, @NonNull LayoutHogsNextVideoBinding layoutNextVideo, @NonNull PlayerView playerView, @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView tvExcerpt, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.layoutNextVideo = layoutNextVideo;
    this.playerView = playerView;
    this.progress = progress;
    this.tvExcerpt = tvExcerpt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHogsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHogsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind() receives the layout root; attaching to parent happens
    // on the next line.
    View root = inflater.inflate(R.layout.fragment_hogs_player, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHogsPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.layout_next_video;
      // Found as a plain View, since only its binding class knows its inner views.
      View layoutNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextVideo == null) {
        break missingId;
      }
      // Runs before player_view is looked up, so any exception from the nested bind surfaces
      // before a later id is checked.
      LayoutHogsNextVideoBinding binding_layoutNextVideo = LayoutHogsNextVideoBinding.bind(layoutNextVideo);

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_excerpt;
      AppCompatTextView tvExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view; the root cast assumes a FrameLayout.
      return new FragmentHogsPlayerBinding((FrameLayout) rootView, infoContainer, binding_layoutNextVideo, playerView, progress, tvExcerpt, tvTitle);
    }
    // Reached only by a break; id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
