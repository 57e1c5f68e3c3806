/*
 * Binds the item_home_block_live_game_statbroadcast layout, rooted at a LinearLayout, to four
 * typed children: a cover image, two logo images and an event title text. inflate creates the tree
 * and delegates to bind. bind checks each child in order and returns a binding only when all four
 * exist; otherwise it throws naming the first one missing.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBlockLiveGameStatbroadcastBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivGameCover;

  @NonNull
  public final AppCompatImageView ivHomeLogo;

  @NonNull
  public final AppCompatImageView ivOpponentLogo;

  @NonNull
  public final AppCompatTextView tvEventTitle;

  /**
   * Private, so every instance comes from bind with all four views already confirmed non-null.
   */
  private ItemHomeBlockLiveGameStatbroadcastBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivGameCover, @NonNull AppCompatImageView ivHomeLogo,
      @NonNull AppCompatImageView ivOpponentLogo, @NonNull AppCompatTextView tvEventTitle) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivHomeLogo = ivHomeLogo;
    this.ivOpponentLogo = ivOpponentLogo;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockLiveGameStatbroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockLiveGameStatbroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params. Attaching is done by addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_block_live_game_statbroadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockLiveGameStatbroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with only tv_event_title missing, three lookups pass, id ends as
    // R.id.tv_event_title, and the exception reports that view.
    missingId: {
      // iv_game_cover is the same id name bound in the live game layout; each binding resolves it
      // only inside its own root.
      id = R.id.iv_game_cover;
      ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      AppCompatImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.iv_opponent_logo;
      AppCompatImageView ivOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOpponentLogo == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      AppCompatTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemHomeBlockLiveGameStatbroadcastBinding((LinearLayout) rootView, ivGameCover,
          ivHomeLogo, ivOpponentLogo, tvEventTitle);
    }
    // Converts the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
