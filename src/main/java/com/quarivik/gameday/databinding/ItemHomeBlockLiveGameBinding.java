/*
 * Binds the item_home_block_live_game layout, rooted at a LinearLayout, to typed fields for a
 * cover image, two team images, and texts for channel, both scores, period, both team names and
 * time. The two inflate overloads create the view tree and pass it to bind. bind finds each child
 * in turn and either returns a fully populated binding or throws, naming the first absent view.
 * After binding, callers read and set views directly through the public final fields.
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

public final class ItemHomeBlockLiveGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivGameCover;

  @NonNull
  public final AppCompatImageView ivTeam1;

  @NonNull
  public final AppCompatImageView ivTeam2;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvHomeScore;

  @NonNull
  public final AppCompatTextView tvOpponentScore;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvTeam1;

  @NonNull
  public final AppCompatTextView tvTeam2;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantees
   * all ten children are non-null.
   */
  private ItemHomeBlockLiveGameBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivGameCover, @NonNull AppCompatImageView ivTeam1,
      @NonNull AppCompatImageView ivTeam2, @NonNull AppCompatTextView tvChannel,
      @NonNull AppCompatTextView tvHomeScore, @NonNull AppCompatTextView tvOpponentScore,
      @NonNull AppCompatTextView tvPeriod, @NonNull AppCompatTextView tvTeam1,
      @NonNull AppCompatTextView tvTeam2, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
    this.tvChannel = tvChannel;
    this.tvHomeScore = tvHomeScore;
    this.tvOpponentScore = tvOpponentScore;
    this.tvPeriod = tvPeriod;
    this.tvTeam1 = tvTeam1;
    this.tvTeam2 = tvTeam2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockLiveGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockLiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching happens only through the
    // explicit addView below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_home_block_live_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockLiveGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in a fixed order. For example, with iv_team2 absent, id is R.id.iv_team2
    // when the block is left, so later views such as tv_time are never searched.
    missingId: {
      id = R.id.iv_game_cover;
      ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.iv_team1;
      AppCompatImageView ivTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1 == null) {
        break missingId;
      }

      id = R.id.iv_team2;
      AppCompatImageView ivTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2 == null) {
        break missingId;
      }

      // tv_channel and tv_time are id names also bound by the event2 layout. Because the search is
      // scoped to rootView, only views inside this tree can match.
      id = R.id.tv_channel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_home_score;
      AppCompatTextView tvHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeScore == null) {
        break missingId;
      }

      id = R.id.tv_opponent_score;
      AppCompatTextView tvOpponentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentScore == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_team1;
      AppCompatTextView tvTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam1 == null) {
        break missingId;
      }

      id = R.id.tv_team2;
      AppCompatTextView tvTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ItemHomeBlockLiveGameBinding((LinearLayout) rootView, ivGameCover, ivTeam1,
          ivTeam2, tvChannel, tvHomeScore, tvOpponentScore, tvPeriod, tvTeam1, tvTeam2, tvTime);
    }
    // The id left over from the block is converted to its resource name, so the exception message
    // identifies which required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
