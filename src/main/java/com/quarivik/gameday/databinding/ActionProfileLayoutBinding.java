/*
 * Wraps the action_profile_layout view tree in typed fields so callers reach its image view
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind checks the
 * required child and only then calls the private constructor, so a constructed instance always
 * holds a non-null image view.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

/**
 * This class holds a reference to the action_profile_layout XML layout.
 */
@SuppressWarnings("unused")
public final class ActionProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionProfile;

  /**
   * Private so that every instance passes through the checks in bind.
   */
  private ActionProfileLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivActionProfile) {
    this.rootView = rootView;
    this.ivActionProfile = ivActionProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than the parent,
    // which is what bind needs. The parent, if given, still supplies layout parameters, and the
    // add happens separately below.
    View root = inflater.inflate(R.layout.action_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionProfileLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_action_profile;
      AppCompatImageView ivActionProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivActionProfile == null) {
        break missingId;
      }

      return new ActionProfileLayoutBinding((FrameLayout) rootView, ivActionProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
