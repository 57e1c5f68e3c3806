/*
 * Gives typed access to the fragment_live_audios layout: a list, a circular progress indicator and
 * an empty-state text view under a FrameLayout root. inflate creates the tree and bind resolves
 * the three views by id, returning a binding only when all are present.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentLiveAudiosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listLiveAudios;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentLiveAudiosBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listLiveAudios, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listLiveAudios = listLiveAudios;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout root for bind. Attaching by hand
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAudiosBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    // Order is list_live_audios, progress, tv_empty; the first absent view stops the search, so a
    // later absent view goes unreported.
    missingId: {
      id = R.id.list_live_audios;
      RecyclerView listLiveAudios = ViewBindings.findChildViewById(rootView, id);
      if (listLiveAudios == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even after all three
      // children were found.
      return new FragmentLiveAudiosBinding((FrameLayout) rootView, listLiveAudios, progress,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
