/*
 * Holds typed references to the password reset layout's views: a LinearLayout root with a reset
 * button, an email field, a logo, an inner LinearLayout, a FrameLayout under the id progress, and
 * an error text. inflate creates the tree and passes it to bind, and callers may also pass an
 * existing tree to bind directly. bind requires all six children and throws on the first one it
 * cannot find.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * A LinearLayout below the root, found by id like the other children; it is never the root view
   * itself.
   */
  @NonNull
  public final LinearLayout loginContent;

  /**
   * Under the id progress this layout has a plain FrameLayout rather than a progress widget, so
   * this field offers only FrameLayout methods.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private FragmentResetPwdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout loginContent, @NonNull FrameLayout progress,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etEmail = etEmail;
    this.ivLogo = ivLogo;
    this.loginContent = loginContent;
    this.progress = progress;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params for that container
    // while still returning the root itself; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPwdBinding bind(@NonNull View rootView) {
    // Left at the id being looked up when the block exits, so the error names that view.
    int id;
    missingId: {
      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The lookup searches all views below the root, not only direct children, so views nested
      // inside other containers are found as well.
      id = R.id.login_content;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after every child
      // was found.
      return new FragmentResetPwdBinding((LinearLayout) rootView, btnReset, etEmail, ivLogo,
          loginContent, progress, tvError);
    }
    // For example, if et_email is missing, btn_reset is found, the block exits at the second
    // lookup, and the message ends in id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
