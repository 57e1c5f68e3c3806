/*
 * Binds fragment_my_teams, whose root view is itself the RecyclerView, so no child lookup is done.
 * bind checks the root for null, casts it and stores it in both fields.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class FragmentMyTeamsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listMyTeams;

  private FragmentMyTeamsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listMyTeams) {
    this.rootView = rootView;
    this.listMyTeams = listMyTeams;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes. A null root throws here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listMyTeams and rootView end up as the same object. A root of any other View type throws
    // ClassCastException on this cast.
    RecyclerView listMyTeams = (RecyclerView) rootView;

    return new FragmentMyTeamsBinding((RecyclerView) rootView, listMyTeams);
  }
}
