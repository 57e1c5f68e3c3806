/*
 * Binds the activity_main layout, a RelativeLayout root whose toolbar area, bottom navigation,
 * toggle and image views are exposed as final fields. The audio control panel is exposed as its
 * own nested AudioControlPanelBinding rather than as a raw view. bind resolves the panel's
 * container view first and delegates to AudioControlPanelBinding.bind for its children, then
 * checks the remaining six views. Only when all of them succeed does it call the private
 * constructor. Either inflate overload ends in bind, so the same checks apply whether the tree is
 * freshly inflated or supplied by the caller.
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
import com.quarivik.gameday.utils.GamedayToggle;
import com.quarivik.gameday.utils.WMTBottomNavigationView;

/**
 * This class holds a reference to the activity_main XML layout.
 */
@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, so the panel's children are reached as audioControlPanel.btnToggle and
   * so on, and audioControlPanel.getRoot() returns the panel's LinearLayout.
   */
  @NonNull
  public final AudioControlPanelBinding audioControlPanel;

  @NonNull
  public final WMTBottomNavigationView bottomNavigation;

  @NonNull
  public final GamedayToggle gamedayToggle;

  /**
   * Uses the same iv_action_profile id as ActionProfileLayoutBinding, so one R.id value identifies
   * the view in both layouts.
   */
  @NonNull
  public final AppCompatImageView ivActionProfile;

  @NonNull
  public final AppCompatImageView ivHomeLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContent;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioControlPanelBinding audioControlPanel,
      @NonNull WMTBottomNavigationView bottomNavigation, @NonNull GamedayToggle gamedayToggle,
      @NonNull AppCompatImageView ivActionProfile, @NonNull AppCompatImageView ivHomeLogo,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarContent) {
    this.rootView = rootView;
    this.audioControlPanel = audioControlPanel;
    this.bottomNavigation = bottomNavigation;
    this.gamedayToggle = gamedayToggle;
    this.ivActionProfile = ivActionProfile;
    this.ivHomeLogo = ivHomeLogo;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's root; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.audio_control_panel;
      // Located first as a plain View, so that a missing container is reported under
      // audio_control_panel's own id.
      View audioControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (audioControlPanel == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if one of the panel's children is
      // missing, before any later view here is checked. For example, a missing btn_close is
      // reported even when bottom_navigation is also absent.
      AudioControlPanelBinding binding_audioControlPanel = AudioControlPanelBinding.bind(audioControlPanel);

      id = R.id.bottom_navigation;
      WMTBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.gameday_toggle;
      GamedayToggle gamedayToggle = ViewBindings.findChildViewById(rootView, id);
      if (gamedayToggle == null) {
        break missingId;
      }

      id = R.id.iv_action_profile;
      AppCompatImageView ivActionProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivActionProfile == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      AppCompatImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the panel's container view is
      // stored only inside the nested binding.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_audioControlPanel,
          bottomNavigation, gamedayToggle, ivActionProfile, ivHomeLogo, toolbar, toolbarContent);
    }
    // The message names whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
