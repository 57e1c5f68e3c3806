/*
 * Binds the fragment_webtab layout, giving direct access to its FrameLayout root, the
 * CircularProgressIndicator with ID progress and the WebView with ID webview. Both static inflate
 * methods inflate R.layout.fragment_webtab and pass the result to bind. bind resolves the two
 * children and throws a NullPointerException naming the first missing ID.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentWebtabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final WebView webview;

  private FragmentWebtabBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebtabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webtab, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // layout's own view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebtabBinding bind(@NonNull View rootView) {
    int id;
    // progress is checked before webview, so when both are missing the error names progress.
    missingId: {
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }
      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new FragmentWebtabBinding((FrameLayout) rootView, progress, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
