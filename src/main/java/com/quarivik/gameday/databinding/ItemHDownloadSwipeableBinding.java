/*
 * Holds the views of the item_h_download_swipeable layout, whose root is a SwipeRevealLayout with
 * seven views found by id: cover and done images, a progress indicator, duration and title texts,
 * a viewBackground text and a viewForeground LinearLayout. The root is exposed twice, through
 * getRoot() and as swRoot. inflate builds the tree and hands its root to bind, which throws
 * NullPointerException naming the first child it cannot find.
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemHDownloadSwipeableBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRevealLayout swRoot;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView viewBackground;

  @NonNull
  public final LinearLayout viewForeground;

  private ItemHDownloadSwipeableBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivDone,
      @NonNull CircularProgressIndicator progress, @NonNull SwipeRevealLayout swRoot,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView viewBackground, @NonNull LinearLayout viewForeground) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDone = ivDone;
    this.progress = progress;
    this.swRoot = swRoot;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHDownloadSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHDownloadSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only guides layout params; the addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_h_download_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHDownloadSwipeableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress so that the error path after this block can name it; for
    // example, a missing view_background is reported as that resource even though the five lookups
    // before it succeeded.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup is needed for swRoot because it is the root itself; this cast throws
      // ClassCastException for a root of another type before the remaining lookups run, and it
      // leaves id unchanged.
      SwipeRevealLayout swRoot = (SwipeRevealLayout) rootView;

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      AppCompatTextView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // All eight fields are set, and both the root and swRoot receive the same SwipeRevealLayout.
      return new ItemHDownloadSwipeableBinding((SwipeRevealLayout) rootView, ivCover, ivDone,
          progress, swRoot, tvDuration, tvTitle, viewBackground, viewForeground);
    }
    // getResourceName maps the stored id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
