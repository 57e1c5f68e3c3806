/*
 * Binds fragment_paciolan_tab, a LinearLayout with two AppCompatButton views, btn_buy_tickets and
 * btn_manage_tickets, and exposes them as final fields. inflate creates the tree and hands it to
 * bind. bind looks the buttons up by ID and builds the binding only when both are found. A missing
 * button ends in a NullPointerException carrying its resource name.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentPaciolanTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyTickets;

  @NonNull
  public final AppCompatButton btnManageTickets;

  private FragmentPaciolanTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBuyTickets, @NonNull AppCompatButton btnManageTickets) {
    this.rootView = rootView;
    this.btnBuyTickets = btnBuyTickets;
    this.btnManageTickets = btnManageTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaciolanTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaciolanTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true, addView below does
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_paciolan_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaciolanTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_buy_tickets is checked first, so if both buttons are missing the error names
      // btn_buy_tickets only.
      id = R.id.btn_buy_tickets;
      AppCompatButton btnBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTickets == null) {
        break missingId;
      }

      id = R.id.btn_manage_tickets;
      AppCompatButton btnManageTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnManageTickets == null) {
        break missingId;
      }

      return new FragmentPaciolanTabBinding((LinearLayout) rootView, btnBuyTickets,
          btnManageTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
