/*
 * Binds the item_home_block_podcast layout: a LinearLayout root holding a cover image and a title
 * text view. inflate creates the layout and then delegates to bind, and bind finds both children
 * by ID. The private constructor is reached only from bind after both lookups succeed, so both
 * public fields are non-null on every instance.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBlockPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivPodcastCover;

  @NonNull
  public final AppCompatTextView tvPodcastTitle;

  private ItemHomeBlockPodcastBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivPodcastCover, @NonNull AppCompatTextView tvPodcastTitle) {
    this.rootView = rootView;
    this.ivPodcastCover = ivPodcastCover;
    this.tvPodcastTitle = tvPodcastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; when attachToParent is true, parent
    // must be non-null and receives the root through addView.
    View root = inflater.inflate(R.layout.item_home_block_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockPodcastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The cover is checked before the title, so if both are missing, the error names
    // iv_podcast_cover.
    missingId: {
      id = R.id.iv_podcast_cover;
      ShapeableImageView ivPodcastCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastCover == null) {
        break missingId;
      }

      id = R.id.tv_podcast_title;
      AppCompatTextView tvPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcastTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; this runs only after
      // both children were found.
      return new ItemHomeBlockPodcastBinding((LinearLayout) rootView, ivPodcastCover,
          tvPodcastTitle);
    }
    // id still holds the ID whose lookup returned null, and that ID becomes the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
