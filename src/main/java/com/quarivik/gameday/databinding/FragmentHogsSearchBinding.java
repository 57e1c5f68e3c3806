/*
 * Gives typed access to the search layout's five children under a LinearLayout root: the text
 * field, the list, two spinners and an empty-state text. bind() checks each id in a fixed order
 * and throws a NullPointerException that names the first one that is absent. Both inflate()
 * overloads end in bind().
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds R.layout.fragment_hogs_search: the query field over the paged results.
 */
public final class FragmentHogsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * A second indicator with its own id, progress_more, distinct from progress.
   */
  @NonNull
  public final CircularProgressIndicator progressMore;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; bind() constructs it only after every lookup has returned a view.
   */
  private FragmentHogsSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etSearch, @NonNull RecyclerView listSearch, @NonNull CircularProgressIndicator progress, @NonNull CircularProgressIndicator progressMore, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.listSearch = listSearch;
    this.progress = progress;
    this.progressMore = progressMore;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHogsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHogsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind()
    // expects.
    View root = inflater.inflate(R.layout.fragment_hogs_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHogsSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the failed lookup.
    missingId: {
      id = R.id.et_search;
      // Searches rootView's descendants only; null means the layout lacks this id.
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.list_search;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_more;
      CircularProgressIndicator progressMore = ViewBindings.findChildViewById(rootView, id);
      if (progressMore == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // class.
      return new FragmentHogsSearchBinding((LinearLayout) rootView, etSearch, listSearch, progress, progressMore, tvEmpty);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
