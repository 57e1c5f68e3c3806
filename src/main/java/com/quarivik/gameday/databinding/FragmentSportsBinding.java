/*
 * Binds the fragment_sports layout, with a FrameLayout root, to a sports list, a circular progress
 * indicator and an empty-state text view. inflate creates the tree and passes the root to bind,
 * which finds the three children by id in order, builds the holder once all are found, and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class FragmentSportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listSports;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentSportsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listSports,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listSports = listSports;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView, which is called on parent directly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Three lookups in field order; a miss breaks out with id holding that view's id, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.list_sports;
      RecyclerView listSports = ViewBindings.findChildViewById(rootView, id);
      if (listSports == null) {
        break missingId;
      }

      // If list_sports was found but progress was not, id is R.id.progress on exit and tv_empty is
      // never searched.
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

      // Only reached when all three views were found, so every field of the binding is non-null.
      return new FragmentSportsBinding((FrameLayout) rootView, listSports, progress, tvEmpty);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
