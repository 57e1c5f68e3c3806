/*
 * Binds fragment_edit_profile: a FrameLayout root with two text views named as buttons, an upload
 * button, four edit fields, a profile image and a FrameLayout named progress. Both inflate
 * overloads inflate the layout and pass it to bind, which can also bind a tree inflated elsewhere.
 * bind resolves all nine children in alphabetical order of their id names and calls the private
 * constructor only once every one is found, so each public field of a returned binding is
 * non-null. The first missing id ends the call with a NullPointerException carrying that id's
 * resource name.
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

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatTextView, not a button, so the layout must declare a view of that class
   * under btn_delete_photo, and btnSaveProfile likewise.
   */
  @NonNull
  public final AppCompatTextView btnDeletePhoto;

  @NonNull
  public final AppCompatTextView btnSaveProfile;

  @NonNull
  public final AppCompatButton btnUploadPhoto;

  @NonNull
  public final AppCompatEditText etBirthday;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatImageView ivProfilePhoto;

  /**
   * A FrameLayout here, while fragment_h_profile binds a CircularProgressIndicator under the same
   * id name; each binding casts to its own declared type.
   */
  @NonNull
  public final FrameLayout progress;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private FragmentEditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnDeletePhoto, @NonNull AppCompatTextView btnSaveProfile,
      @NonNull AppCompatButton btnUploadPhoto, @NonNull AppCompatEditText etBirthday,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatImageView ivProfilePhoto,
      @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnSaveProfile = btnSaveProfile;
    this.btnUploadPhoto = btnUploadPhoto;
    this.etBirthday = etBirthday;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivProfilePhoto = ivProfilePhoto;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes the root's layout params, and attaching
    // happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the order below, so a layout missing both et_email and progress reports
    // et_email, and the lookups after it never run.
    missingId: {
      id = R.id.btn_delete_photo;
      AppCompatTextView btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btn_save_profile;
      AppCompatTextView btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.btn_upload_photo;
      AppCompatButton btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      AppCompatEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      AppCompatImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById returns the view cast to the variable's type, so an id that exists on a
      // different view class fails with ClassCastException rather than through this null check.
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentEditProfileBinding((FrameLayout) rootView, btnDeletePhoto, btnSaveProfile,
          btnUploadPhoto, etBirthday, etEmail, etFirstName, etLastName, ivProfilePhoto, progress);
    }
    // With et_birthday absent, id still equals R.id.et_birthday, and the message ends in
    // id/et_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
