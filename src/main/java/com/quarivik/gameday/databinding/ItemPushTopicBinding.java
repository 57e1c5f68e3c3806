/*
 * Binds the item_push_topic layout, whose single view is the root switch. bind checks for null,
 * casts, and stores that one object in both fields.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.quarivik.gameday.R;

public final class ItemPushTopicBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat swCustomPushTopic;

  private ItemPushTopicBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat swCustomPushTopic) {
    this.rootView = rootView;
    this.swCustomPushTopic = swCustomPushTopic;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_push_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushTopicBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so this guard is what keeps a null root from producing a holder
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SwitchCompat.
    SwitchCompat swCustomPushTopic = (SwitchCompat) rootView;

    return new ItemPushTopicBinding((SwitchCompat) rootView, swCustomPushTopic);
  }
}
