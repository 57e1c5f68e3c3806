/*
 * Holds typed references to the views of the fragment_teams layout: a LinearLayout root and the
 * RecyclerView with ID list_teams. Both inflate overloads end in bind. bind looks up the list
 * under the root and throws if it is absent, so a returned binding has non-null fields.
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

public final class FragmentTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTeams;

  private FragmentTeamsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTeams) {
    this.rootView = rootView;
    this.listTeams = listTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so root stays the layout's own LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_teams, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit: the missing view's ID is stored in
    // id, and control breaks to the exception below.
    missingId: {
      RecyclerView listTeams = ViewBindings.findChildViewById(rootView, R.id.list_teams);
      if (listTeams == null) {
        id = R.id.list_teams;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTeamsBinding((LinearLayout) rootView, listTeams);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
