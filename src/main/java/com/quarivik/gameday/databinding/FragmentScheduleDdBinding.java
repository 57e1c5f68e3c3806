/*
 * Binds the fragment_schedule_dd layout to typed references: inflate builds the view tree and
 * passes its root to bind, which finds a FrameLayout container and a spinner by id and stores them
 * with the root in final fields. Both entry points end in the same lookups, and a missing view
 * ends in a NullPointerException that names its id.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentScheduleDdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final AppCompatSpinner spinnerNavigation;

  private FragmentScheduleDdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nestedFragmentContainer, @NonNull AppCompatSpinner spinnerNavigation) {
    this.rootView = rootView;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.spinnerNavigation = spinnerNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching is done by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so only the first missing
    // view is reported; if spinner_navigation is absent the message ends with a name of the form
    // package:id/spinner_navigation.
    missingId: {
      id = R.id.nested_fragment_container;
      FrameLayout nestedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.spinner_navigation;
      AppCompatSpinner spinnerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNavigation == null) {
        break missingId;
      }

      return new FragmentScheduleDdBinding((LinearLayout) rootView, nestedFragmentContainer,
          spinnerNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
