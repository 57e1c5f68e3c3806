/*
 * Binds the fragment_webpage layout: a FrameLayout root holding a CircularProgressIndicator
 * (progress), a second FrameLayout (progress_first_load) and a WebView (webview). bind checks the
 * three IDs in that order and throws on the first one that is absent, naming it by resource name;
 * otherwise every field of the result is non-null. The inflate overloads build the view tree and
 * then call bind, so a layout that drops any of these IDs fails at inflation time.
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

public final class FragmentWebpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final FrameLayout progressFirstLoad;

  @NonNull
  public final WebView webview;

  private FragmentWebpageBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull FrameLayout progressFirstLoad,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressFirstLoad = progressFirstLoad;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own FrameLayout. Passing true
    // would return the parent instead, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebpageBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout that has progress and webview but lacks progress_first_load stops at the
    // second check. webview is never searched, and the message names progress_first_load.
    missingId: {
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      FrameLayout progressFirstLoad = ViewBindings.findChildViewById(rootView, R.id.progress_first_load);
      if (progressFirstLoad == null) {
        id = R.id.progress_first_load;
        break missingId;
      }
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentWebpageBinding((FrameLayout) rootView, progress, progressFirstLoad,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
