/*
 * Binds the activity_test layout, exposing its single required WMTBottomNavigationView under a
 * FrameLayout root. inflate creates the tree and passes it to bind, which checks that one child
 * and then constructs the instance; the constructor is private, so bind is the only way to create
 * one.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.quarivik.gameday.utils.WMTBottomNavigationView;

/**
 * This class holds a reference to the activity_test XML layout.
 */
@SuppressWarnings("unused")
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WMTBottomNavigationView bottomMenu;

  private ActivityTestBinding(@NonNull FrameLayout rootView,
      @NonNull WMTBottomNavigationView bottomMenu) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      WMTBottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with ClassCastException.
      return new ActivityTestBinding((FrameLayout) rootView, bottomMenu);
    }
    // Reached only when bottom_menu was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
