/*
 * Binds fragment_h_profile: a FrameLayout root holding five profile rows (affiliation, email,
 * first name, last name, phone), each with a label, a value and a divider. It also binds a
 * sign-out button with its divider, a LinearLayout group, a ShapeableImageView photo and a
 * CircularProgressIndicator. Both inflate overloads inflate the layout and hand it to bind, which
 * can also take a tree inflated elsewhere. bind looks up all twenty children in alphabetical order
 * of id name and calls the private constructor only when every one is present, so a returned
 * binding never has a null field. The first missing id ends the call with a NullPointerException
 * carrying its resource name, and the lookups after it never run.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentHProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Divider fields are typed as plain View, so any view class under these ids passes the lookup;
   * only an absent id fails.
   */
  @NonNull
  public final View affiliationDivider;

  /**
   * Each row contributes a label, value and divider, and bind requires all three, so removing a
   * single row's divider from the layout makes binding of the whole screen throw.
   */
  @NonNull
  public final AppCompatTextView affiliationLabel;

  @NonNull
  public final AppCompatTextView affiliationValue;

  @NonNull
  public final View btnDivider;

  @NonNull
  public final AppCompatButton btnSignOut;

  /**
   * The group is bound as one view in addition to the rows, letting code act on the group as a
   * whole.
   */
  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView emailValue;

  @NonNull
  public final View firstNameDivider;

  @NonNull
  public final AppCompatTextView firstNameLabel;

  @NonNull
  public final AppCompatTextView firstNameValue;

  /**
   * A Material ShapeableImageView, unlike the AppCompatImageView bound under iv_profile_photo in
   * fragment_edit_profile; each binding casts to its own field type, so each layout must keep its
   * matching class.
   */
  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final View lastNameDivider;

  @NonNull
  public final AppCompatTextView lastNameLabel;

  @NonNull
  public final AppCompatTextView lastNameValue;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final AppCompatTextView phoneLabel;

  @NonNull
  public final AppCompatTextView phoneValue;

  /**
   * A CircularProgressIndicator, while fragment_edit_profile binds a FrameLayout under the same id
   * name; swapping the classes between layouts would throw ClassCastException in bind.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Takes twenty views besides the root, in the same order bind resolves them; it is private, so
   * only bind calls it, after every argument has been checked for null.
   */
  private FragmentHProfileBinding(@NonNull FrameLayout rootView, @NonNull View affiliationDivider,
      @NonNull AppCompatTextView affiliationLabel, @NonNull AppCompatTextView affiliationValue,
      @NonNull View btnDivider, @NonNull AppCompatButton btnSignOut,
      @NonNull LinearLayout contentGroup, @NonNull View emailDivider,
      @NonNull AppCompatTextView emailLabel, @NonNull AppCompatTextView emailValue,
      @NonNull View firstNameDivider, @NonNull AppCompatTextView firstNameLabel,
      @NonNull AppCompatTextView firstNameValue, @NonNull ShapeableImageView ivProfilePhoto,
      @NonNull View lastNameDivider, @NonNull AppCompatTextView lastNameLabel,
      @NonNull AppCompatTextView lastNameValue, @NonNull View phoneDivider,
      @NonNull AppCompatTextView phoneLabel, @NonNull AppCompatTextView phoneValue,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.affiliationDivider = affiliationDivider;
    this.affiliationLabel = affiliationLabel;
    this.affiliationValue = affiliationValue;
    this.btnDivider = btnDivider;
    this.btnSignOut = btnSignOut;
    this.contentGroup = contentGroup;
    this.emailDivider = emailDivider;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.firstNameDivider = firstNameDivider;
    this.firstNameLabel = firstNameLabel;
    this.firstNameValue = firstNameValue;
    this.ivProfilePhoto = ivProfilePhoto;
    this.lastNameDivider = lastNameDivider;
    this.lastNameLabel = lastNameLabel;
    this.lastNameValue = lastNameValue;
    this.phoneDivider = phoneDivider;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
    this.progress = progress;
  }

  /**
   * Returns the root narrowed to FrameLayout, the class bind cast it to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent, when given, only supplies the root's layout
    // params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_h_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order below. If phone_value is missing, the first eighteen lookups
    // succeed, the nineteenth fails, and progress is never looked up.
    missingId: {
      id = R.id.affiliation_divider;
      View affiliationDivider = ViewBindings.findChildViewById(rootView, id);
      if (affiliationDivider == null) {
        break missingId;
      }

      id = R.id.affiliation_label;
      AppCompatTextView affiliationLabel = ViewBindings.findChildViewById(rootView, id);
      if (affiliationLabel == null) {
        break missingId;
      }

      id = R.id.affiliation_value;
      AppCompatTextView affiliationValue = ViewBindings.findChildViewById(rootView, id);
      if (affiliationValue == null) {
        break missingId;
      }

      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      AppCompatButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_value;
      AppCompatTextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.first_name_divider;
      View firstNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstNameDivider == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      AppCompatTextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.first_name_value;
      AppCompatTextView firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.last_name_divider;
      View lastNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastNameDivider == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      AppCompatTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name_value;
      AppCompatTextView lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phone_label;
      AppCompatTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_value;
      AppCompatTextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.progress;
      // The variable's type fixes the cast applied to the found view, so a view of another class
      // under progress throws ClassCastException here instead of reaching the null check.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new FragmentHProfileBinding((FrameLayout) rootView, affiliationDivider, affiliationLabel,
          affiliationValue, btnDivider, btnSignOut, contentGroup, emailDivider, emailLabel,
          emailValue, firstNameDivider, firstNameLabel, firstNameValue, ivProfilePhoto,
          lastNameDivider, lastNameLabel, lastNameValue, phoneDivider, phoneLabel, phoneValue,
          progress);
    }
    // id still holds the last id tried, so a missing email_label gives a message ending in
    // id/email_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
