/*
 * Binds item_home_section_welcome, whose root view is itself the welcome text view, so no child
 * lookup is needed and the root and tvWelcome are the same object.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemHomeSectionWelcomeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private ItemHomeSectionWelcomeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_home_section_welcome, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionWelcomeBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this explicit check gives a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not an AppCompatTextView.
    AppCompatTextView tvWelcome = (AppCompatTextView) rootView;

    return new ItemHomeSectionWelcomeBinding((AppCompatTextView) rootView, tvWelcome);
  }
}
