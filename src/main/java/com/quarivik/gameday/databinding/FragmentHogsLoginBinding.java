/*
 * Gives typed access to the sign-in layout's seven child views and its FrameLayout root. bind()
 * resolves btn_close through tv_error one by one and fails with a NullPointerException that names
 * the first missing id. If all are found, it casts the root and builds the instance through the
 * private constructor. Both inflate() overloads end in bind().
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_hogs_login: the Hogs+ sign-in form over the splash image.
 */
public final class FragmentHogsLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Only bind() calls this, after its null checks, so every public field is non-null.
   */
  private FragmentHogsLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword, @NonNull AppCompatImageView ivSplash, @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivSplash = ivSplash;
    this.progress = progress;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHogsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHogsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root; attaching, if requested, is
    // done on the next line.
    View root = inflater.inflate(R.layout.fragment_hogs_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHogsLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Returns null when no view below rootView has this id, which triggers the break.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      AppCompatImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other class throws
      // ClassCastException.
      return new FragmentHogsLoginBinding((FrameLayout) rootView, btnClose, btnLogin, etEmail, etPassword, ivSplash, progress, tvError);
    }
    // Reached only through a break; the resource name of id identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
