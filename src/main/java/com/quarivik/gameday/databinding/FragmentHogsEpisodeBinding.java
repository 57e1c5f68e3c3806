/*
 * Gives typed access to the views of the episode layout. inflate() creates the view tree and
 * passes its root to bind(). bind() looks up twelve children by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. If every child is
 * found, it passes them all to the private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_hogs_episode: one episode with its watch and download controls and the recommendations. The root is also episodeRoot.
 */
public final class FragmentHogsEpisodeBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView btnDownload;

  @NonNull
  public final LinearLayout btnWatchNow;

  @NonNull
  public final CoordinatorLayout episodeRoot;

  @NonNull
  public final LinearLayout infoGroup;

  @NonNull
  public final AppCompatImageView ivBtnIcon;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Typed as a text view, not an image view, despite the prefix.
   */
  @NonNull
  public final AppCompatTextView ivDownloadStatus;

  @NonNull
  public final AppCompatTextView labelAlsoLike;

  @NonNull
  public final RecyclerView listRecs;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CircularProgressIndicator progressDownload;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: instances come only from bind(), which has already checked that every argument is
   * non-null.
   */
  private FragmentHogsEpisodeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView btnDownload, @NonNull LinearLayout btnWatchNow, @NonNull CoordinatorLayout episodeRoot, @NonNull LinearLayout infoGroup, @NonNull AppCompatImageView ivBtnIcon, @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView ivDownloadStatus, @NonNull AppCompatTextView labelAlsoLike, @NonNull RecyclerView listRecs, @NonNull CircularProgressIndicator progress, @NonNull CircularProgressIndicator progressDownload, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnWatchNow = btnWatchNow;
    this.episodeRoot = episodeRoot;
    this.infoGroup = infoGroup;
    this.ivBtnIcon = ivBtnIcon;
    this.ivCover = ivCover;
    this.ivDownloadStatus = ivDownloadStatus;
    this.labelAlsoLike = labelAlsoLike;
    this.listRecs = listRecs;
    this.progress = progress;
    this.progressDownload = progressDownload;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHogsEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not generated against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHogsEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the returned view is the layout's
    // root rather than the parent; the next line then adds it by hand.
    View root = inflater.inflate(R.layout.fragment_hogs_episode, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHogsEpisodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed.
    int id;
    // Labelled block: the normal path returns from inside it, and any break falls through to the
    // throw below.
    missingId: {
      id = R.id.btn_download;
      // findChildViewById looks below rootView, not at rootView itself, and returns null rather
      // than throwing when nothing matches.
      AppCompatTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_watch_now;
      LinearLayout btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.info_group;
      LinearLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.iv_btn_icon;
      AppCompatImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_download_status;
      AppCompatTextView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.label_also_like;
      AppCompatTextView labelAlsoLike = ViewBindings.findChildViewById(rootView, id);
      if (labelAlsoLike == null) {
        break missingId;
      }

      id = R.id.list_recs;
      RecyclerView listRecs = ViewBindings.findChildViewById(rootView, id);
      if (listRecs == null) {
        break missingId;
      }

      // Ids are resolved within this tree only, so the shared name progress does not clash with
      // other layouts.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_download;
      CircularProgressIndicator progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A child search cannot find the root, so episodeRoot is the root cast; a root of another
      // class throws ClassCastException.
      CoordinatorLayout episodeRoot = (CoordinatorLayout) rootView;

      return new FragmentHogsEpisodeBinding((CoordinatorLayout) rootView, btnDownload, btnWatchNow, episodeRoot, infoGroup, ivBtnIcon, ivCover, ivDownloadStatus, labelAlsoLike, listRecs, progress, progressDownload, tvDesc, tvTitle);
    }
    // getResourceName gives the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
