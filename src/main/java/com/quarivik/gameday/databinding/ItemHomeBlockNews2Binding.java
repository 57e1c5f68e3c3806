/*
 * Binds the item_home_block_news2 layout, rooted at a LinearLayout, to typed fields for a play
 * button, a sport info container, a cover image, a sport icon, and title and sport name texts.
 * inflate builds the view tree and passes it to bind. bind resolves each child in order and
 * returns a binding only if none is missing; otherwise it throws with the first missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBlockNews2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material FloatingActionButton, so its button-specific methods are available
   * without a cast.
   */
  @NonNull
  public final FloatingActionButton btnPlay;

  @NonNull
  public final LinearLayout containerSportInfo;

  @NonNull
  public final ShapeableImageView ivNewsCover;

  @NonNull
  public final AppCompatImageView ivSportIcon;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvSportName;

  /**
   * Private; bind is the only caller and passes six views already checked for null.
   */
  private ItemHomeBlockNews2Binding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnPlay, @NonNull LinearLayout containerSportInfo,
      @NonNull ShapeableImageView ivNewsCover, @NonNull AppCompatImageView ivSportIcon,
      @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvSportName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.containerSportInfo = containerSportInfo;
    this.ivNewsCover = ivNewsCover;
    this.ivSportIcon = ivSportIcon;
    this.tvNewsTitle = tvNewsTitle;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockNews2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build the root's layout params for that container, while
    // attaching stays under attachToParent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_block_news2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockNews2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if iv_news_cover is missing, btn_play and container_sport_info are found first,
    // then the break leaves id as R.id.iv_news_cover, and the icon and text lookups are skipped.
    missingId: {
      id = R.id.btn_play;
      FloatingActionButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.container_sport_info;
      LinearLayout containerSportInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerSportInfo == null) {
        break missingId;
      }

      id = R.id.iv_news_cover;
      ShapeableImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_sport_icon;
      AppCompatImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      AppCompatTextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ItemHomeBlockNews2Binding((LinearLayout) rootView, btnPlay, containerSportInfo,
          ivNewsCover, ivSportIcon, tvNewsTitle, tvSportName);
    }
    // Reported as a NullPointerException whose message ends with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
