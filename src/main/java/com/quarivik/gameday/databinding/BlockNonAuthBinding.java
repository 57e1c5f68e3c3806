/*
 * Binds the block_non_auth layout: two text views and two plain View elements under a LinearLayout
 * root, all required. inflate builds the tree and hands it to bind. bind resolves the four ids in
 * order and constructs the instance only if each one is found; otherwise it throws, naming the
 * first id that was absent.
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
 * This class holds a reference to the block_non_auth XML layout.
 */
@SuppressWarnings("unused")
public final class BlockNonAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnSignup;

  /**
   * Held only as a View, so callers get base View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View dividerLogin;

  @NonNull
  public final View dividerSignup;

  private BlockNonAuthBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnLogin,
      @NonNull AppCompatTextView btnSignup, @NonNull View dividerLogin,
      @NonNull View dividerSignup) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.dividerLogin = dividerLogin;
    this.dividerSignup = dividerSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockNonAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockNonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.block_non_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNonAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_login;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // fails with ClassCastException at the assignment, not with the missing-view error.
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatTextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      // Typed as a View, so any view carrying this id passes the lookup, whatever its class.
      id = R.id.divider_login;
      View dividerLogin = ViewBindings.findChildViewById(rootView, id);
      if (dividerLogin == null) {
        break missingId;
      }

      id = R.id.divider_signup;
      View dividerSignup = ViewBindings.findChildViewById(rootView, id);
      if (dividerSignup == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BlockNonAuthBinding((LinearLayout) rootView, btnLogin, btnSignup, dividerLogin,
          dividerSignup);
    }
    // Names the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
