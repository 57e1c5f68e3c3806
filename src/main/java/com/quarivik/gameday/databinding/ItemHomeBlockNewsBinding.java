/*
 * Holds typed references to the views of the item_home_block_news layout: a LinearLayout root with
 * an ad FrameLayout, a WebView, a play button, a cover image and three text views. Callers get an
 * instance from inflate, which inflates the layout and passes the new root to bind, or they call
 * bind on a view that is already inflated. bind looks up every required child by ID and either
 * builds the object or throws. The fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBlockNewsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final WebView adView;

  @NonNull
  public final FloatingActionButton btnPlay;

  @NonNull
  public final ShapeableImageView ivNewsCover;

  @NonNull
  public final AppCompatTextView tvNewsDate;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvSportName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemHomeBlockNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull WebView adView,
      @NonNull FloatingActionButton btnPlay, @NonNull ShapeableImageView ivNewsCover,
      @NonNull AppCompatTextView tvNewsDate, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull AppCompatTextView tvSportName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adView = adView;
    this.btnPlay = btnPlay;
    this.ivNewsCover = ivNewsCover;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the layout root rather than parent; attaching
    // is done by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_home_block_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. Throws NullPointerException
   * naming the first missing ID, for example "com.quarivik.gameday:id/ad_view".
   */
  @NonNull
  public static ItemHomeBlockNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Each failed check breaks out of this block to the error path below; reaching the return
    // means all seven children were found.
    missingId: {
      id = R.id.ad_container;
      // The lookup result is assigned to the declared view type, so an ID that belongs to a
      // different view class throws ClassCastException here instead of yielding null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_view;
      WebView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_play;
      FloatingActionButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_news_cover;
      ShapeableImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.tv_news_date;
      AppCompatTextView tvNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDate == null) {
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

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ItemHomeBlockNewsBinding((LinearLayout) rootView, adContainer, adView, btnPlay,
          ivNewsCover, tvNewsDate, tvNewsTitle, tvSportName);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
