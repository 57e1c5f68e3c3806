/*
 * Binds the item_home_section_events layout, whose root is itself a RecyclerView with no child
 * views bound. inflate inflates the layout and calls bind, which only checks the root for null and
 * casts it.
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

public final class ItemHomeSectionEventsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemHomeSectionEventsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RecyclerView root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_section_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionEventsBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null would not throw, so this check keeps
    // a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a RecyclerView.
    return new ItemHomeSectionEventsBinding((RecyclerView) rootView);
  }
}
