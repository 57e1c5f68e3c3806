/*
 * Binds fragment_menu, a LinearLayout that holds a RecyclerView list and an included item wrapped
 * in a nested ItemWmtMenuBinding. bind finds the include's root by its ID and hands it to
 * ItemWmtMenuBinding.bind, then finds the list. It either returns a complete binding or throws
 * naming the first ID not found.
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

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain View, so the included item's own child views are reached
   * through this object.
   */
  @NonNull
  public final ItemWmtMenuBinding btnWmt;

  @NonNull
  public final RecyclerView listMenu;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull ItemWmtMenuBinding btnWmt,
      @NonNull RecyclerView listMenu) {
    this.rootView = rootView;
    this.btnWmt = btnWmt;
    this.listMenu = listMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_wmt;
      View btnWmt = ViewBindings.findChildViewById(rootView, id);
      if (btnWmt == null) {
        break missingId;
      }
      // The nested binding is built before list_menu is looked up, so an exception thrown by this
      // call ends bind without the list being checked.
      ItemWmtMenuBinding binding_btnWmt = ItemWmtMenuBinding.bind(btnWmt);

      id = R.id.list_menu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      return new FragmentMenuBinding((LinearLayout) rootView, binding_btnWmt, listMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
