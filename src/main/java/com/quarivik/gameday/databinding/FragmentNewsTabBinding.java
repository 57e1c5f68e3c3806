/*
 * Binds fragment_news_tab, a FrameLayout with a news RecyclerView, a Material circular indicator,
 * a ProgressBar at the bottom and an empty-state text view, and exposes each as a final field. It
 * has the same fields and lookup order as FragmentNewsBinding but reads its own layout resource,
 * so a change to one layout does not affect the other binding. Each inflate call ends in bind,
 * which either returns a binding with all four views or throws.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentNewsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listNews;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentNewsTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listNews,
      @NonNull CircularProgressIndicator progress, @NonNull ProgressBar progressBottom,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.listNews = listNews;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id pointing at it. For instance, a layout that lacks
    // both progress and tv_empty reports only progress, because the search stops at the first gap.
    missingId: {
      id = R.id.list_news;
      RecyclerView listNews = ViewBindings.findChildViewById(rootView, id);
      if (listNews == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one.
      return new FragmentNewsTabBinding((FrameLayout) rootView, listNews, progress, progressBottom,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
