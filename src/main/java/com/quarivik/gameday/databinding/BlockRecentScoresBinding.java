/*
 * Binds the block_recent_scores layout: a title text view and a RecyclerView under a LinearLayout
 * root. inflate inflates the layout and delegates to bind. bind requires both children before
 * constructing the binding, so callers can use both fields without null checks.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

/**
 * This class holds a reference to the block_recent_scores XML layout.
 */
@SuppressWarnings("unused")
public final class BlockRecentScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView blockTitle;

  /**
   * Exposed as the RecyclerView itself; its adapter and layout manager are not set here and are
   * left to the caller.
   */
  @NonNull
  public final RecyclerView listScores;

  private BlockRecentScoresBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView blockTitle, @NonNull RecyclerView listScores) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.listScores = listScores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockRecentScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockRecentScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return this layout's root, which bind casts to
    // LinearLayout; the parent is added to separately and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.block_recent_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockRecentScoresBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // block_title is checked first, so if both views are missing the error names block_title.
      id = R.id.block_title;
      AppCompatTextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.list_scores;
      RecyclerView listScores = ViewBindings.findChildViewById(rootView, id);
      if (listScores == null) {
        break missingId;
      }

      return new BlockRecentScoresBinding((LinearLayout) rootView, blockTitle, listScores);
    }
    // Builds the error text from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
