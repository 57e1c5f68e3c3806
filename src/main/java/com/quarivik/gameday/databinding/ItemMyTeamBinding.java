/*
 * Binds the item_my_team layout, whose root view is itself the switch, so bind needs no child
 * lookup and only casts the given view.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemMyTeamBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat swMyTeam;

  private ItemMyTeamBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat swMyTeam) {
    this.rootView = rootView;
    this.swMyTeam = swMyTeam;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTeamBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so without this guard a null root would produce a holder
    // with both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and swMyTeam end up as the same object; a root that is not a SwitchCompat throws
    // ClassCastException here.
    SwitchCompat swMyTeam = (SwitchCompat) rootView;

    return new ItemMyTeamBinding((SwitchCompat) rootView, swMyTeam);
  }
}
