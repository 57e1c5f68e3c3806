/*
 * Binds the block_auth layout, giving typed access to two text views inside a LinearLayout root.
 * Either inflate overload produces the tree and forwards it to bind. bind checks both children and
 * only then builds the instance through the private constructor, so every instance holds two
 * non-null views.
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

/**
 * This class holds a reference to the block_auth XML layout.
 */
@SuppressWarnings("unused")
public final class BlockAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnEditProfile;

  @NonNull
  public final AppCompatTextView btnSignOut;

  private BlockAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnEditProfile, @NonNull AppCompatTextView btnSignOut) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.btnSignOut = btnSignOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.block_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // btn_edit_profile is checked before btn_sign_out, so if both are missing the error names
      // btn_edit_profile.
      id = R.id.btn_edit_profile;
      AppCompatTextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      AppCompatTextView btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      return new BlockAuthBinding((LinearLayout) rootView, btnEditProfile, btnSignOut);
    }
    // The message names the id in effect when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
