/*
 * Binds fragment_pick_teams, a LinearLayout holding a Material continue button and a RecyclerView
 * of teams. bind looks up the button, then the list, and builds the binding through the private
 * constructor only when both are present, so no instance has a null field. Both inflate overloads
 * inflate the layout and then call bind.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPickTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Same field name as in FragmentMyTeamsBinding, but here the list is a child of the root rather
   * than the root itself.
   */
  @NonNull
  public final RecyclerView listMyTeams;

  private FragmentPickTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull RecyclerView listMyTeams) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.listMyTeams = listMyTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickTeamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.list_my_teams;
      RecyclerView listMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (listMyTeams == null) {
        break missingId;
      }

      return new FragmentPickTeamsBinding((LinearLayout) rootView, btnContinue, listMyTeams);
    }
    // id holds whichever of the two lookups failed first. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
