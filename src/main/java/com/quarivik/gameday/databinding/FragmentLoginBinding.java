/*
 * Holds typed references to the login form inflated from fragment_login under a LinearLayout root.
 * The form has two AppCompatEditText inputs, a login button, a text view used as the
 * reset-password button, an error text and a FrameLayout named progress. The inflate overloads
 * delegate to bind, which looks up the six views in a fixed order and builds the binding only when
 * all are present. The first view not found stops the lookup, and its resource name goes into a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatTextView btnResetPwd;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Typed as a FrameLayout container rather than a progress indicator widget, unlike the progress
   * fields of the other bindings here.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final AppCompatTextView tvError;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatTextView btnResetPwd, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull FrameLayout progress,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnResetPwd = btnResetPwd;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.progress = progress;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if btn_login exists but btn_reset_pwd does not, the
    // block is left at the second check with id still holding R.id.btn_reset_pwd, and et_email and
    // the rest are never searched.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_reset_pwd;
      AppCompatTextView btnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwd == null) {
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

      return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, btnResetPwd, etEmail,
          etPassword, progress, tvError);
    }
    // getResourceName gives the package:type/name form of the failed ID, so the message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
