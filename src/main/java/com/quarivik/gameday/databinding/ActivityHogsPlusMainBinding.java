/*
 * Holds typed references to the four required views of the activity_hogs_plus_main layout: a
 * WMTBottomNavigationView, a Toolbar, an image view and a plain View, under a RelativeLayout root.
 * Both inflate overloads build the tree and delegate to bind, which looks up each child in a fixed
 * order and then either constructs the instance or throws. The fields are final and set once, so
 * the binding reflects the tree as it was when bound.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.quarivik.gameday.utils.WMTBottomNavigationView;

/**
 * This class holds a reference to the activity_hogs_plus_main XML layout.
 */
@SuppressWarnings("unused")
public final class ActivityHogsPlusMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WMTBottomNavigationView hogsBottomNavigation;

  @NonNull
  public final Toolbar hogsToolbar;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  @NonNull
  public final View topGradient;

  /**
   * Only reachable from bind, after all four lookups have returned non-null views.
   */
  private ActivityHogsPlusMainBinding(@NonNull RelativeLayout rootView,
      @NonNull WMTBottomNavigationView hogsBottomNavigation, @NonNull Toolbar hogsToolbar,
      @NonNull AppCompatImageView sponsorLogo, @NonNull View topGradient) {
    this.rootView = rootView;
    this.hogsBottomNavigation = hogsBottomNavigation;
    this.hogsToolbar = hogsToolbar;
    this.sponsorLogo = sponsorLogo;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHogsPlusMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree stays detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHogsPlusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_hogs_plus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHogsPlusMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first is
      // reported; the bottom navigation is checked before the toolbar.
      id = R.id.hogs_bottom_navigation;
      WMTBottomNavigationView hogsBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (hogsBottomNavigation == null) {
        break missingId;
      }

      id = R.id.hogs_toolbar;
      Toolbar hogsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hogsToolbar == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails with
      // ClassCastException rather than with the missing-view error.
      return new ActivityHogsPlusMainBinding((RelativeLayout) rootView, hogsBottomNavigation,
          hogsToolbar, sponsorLogo, topGradient);
    }
    // At this point id still holds the id of the lookup that failed, so the message names that
    // view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
