/*
 * Binds the item_home_block_video layout: a LinearLayout root holding a play button, a sport info
 * container, a cover image, a sport icon and two text views. inflate creates the layout and calls
 * bind, and bind looks up all six children by ID in field order. If all are found it builds the
 * binding through the private constructor; the first one missing stops the lookup with a
 * NullPointerException naming that ID.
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

public final class ItemHomeBlockVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnPlay;

  /**
   * A LinearLayout inside the root, separate from rootView, which getRoot returns.
   */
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
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private ItemHomeBlockVideoBinding(@NonNull LinearLayout rootView,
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
  public static ItemHomeBlockVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; when attachToParent is true, parent must be
    // non-null because of the addView call.
    View root = inflater.inflate(R.layout.item_home_block_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Six lookups run in a fixed order, and the first null breaks out; if btn_play and
    // tv_sport_name are both missing, only btn_play is reported.
    missingId: {
      id = R.id.btn_play;
      FloatingActionButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.container_sport_info;
      // Assigned to LinearLayout, so a container_sport_info view of another class throws
      // ClassCastException here.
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

      // The root cast runs only after all six lookups pass, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemHomeBlockVideoBinding((LinearLayout) rootView, btnPlay, containerSportInfo,
          ivNewsCover, ivSportIcon, tvNewsTitle, tvSportName);
    }
    // id holds the ID that failed, since each lookup sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
