/*
 * Binds the fragment_settings layout, whose root is a NestedScrollView, to its buttons, dividers,
 * switches, push-topic list and three included blocks. inflate creates the tree and passes the
 * root to bind, which finds each child by id in a fixed order. For the three includes, bind finds
 * the included root view and then hands it to that layout's own binding class, so the fields hold
 * nested bindings rather than raw views. The scroll view is also exposed as settingsRootView,
 * which is the same object as the root and needs no lookup. The first missing id aborts the
 * lookups with a NullPointerException naming it.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BlockAuthBinding blockAuth;

  @NonNull
  public final BlockNonAuthBinding blockNonAuth;

  @NonNull
  public final LinearLayout btnHomeOption;

  @NonNull
  public final AppCompatTextView btnLoginTickets;

  @NonNull
  public final AppCompatTextView btnMyTeams;

  @NonNull
  public final AppCompatTextView btnPolicy;

  @NonNull
  public final AppCompatTextView btnTerms;

  @NonNull
  public final ItemWmtMenuWhiteBinding btnWmt;

  @NonNull
  public final View dividerLoginTickets;

  @NonNull
  public final View dividerPolicy;

  @NonNull
  public final View dividerTerms;

  @NonNull
  public final RecyclerView listPushTopics;

  @NonNull
  public final SwitchCompat locationToggle;

  @NonNull
  public final NestedScrollView settingsRootView;

  @NonNull
  public final SwitchCompat switchNotifications;

  @NonNull
  public final AppCompatTextView tvHomeOption;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull BlockAuthBinding blockAuth, @NonNull BlockNonAuthBinding blockNonAuth,
      @NonNull LinearLayout btnHomeOption, @NonNull AppCompatTextView btnLoginTickets,
      @NonNull AppCompatTextView btnMyTeams, @NonNull AppCompatTextView btnPolicy,
      @NonNull AppCompatTextView btnTerms, @NonNull ItemWmtMenuWhiteBinding btnWmt,
      @NonNull View dividerLoginTickets, @NonNull View dividerPolicy, @NonNull View dividerTerms,
      @NonNull RecyclerView listPushTopics, @NonNull SwitchCompat locationToggle,
      @NonNull NestedScrollView settingsRootView, @NonNull SwitchCompat switchNotifications,
      @NonNull AppCompatTextView tvHomeOption) {
    this.rootView = rootView;
    this.blockAuth = blockAuth;
    this.blockNonAuth = blockNonAuth;
    this.btnHomeOption = btnHomeOption;
    this.btnLoginTickets = btnLoginTickets;
    this.btnMyTeams = btnMyTeams;
    this.btnPolicy = btnPolicy;
    this.btnTerms = btnTerms;
    this.btnWmt = btnWmt;
    this.dividerLoginTickets = dividerLoginTickets;
    this.dividerPolicy = dividerPolicy;
    this.dividerTerms = dividerTerms;
    this.listPushTopics = listPushTopics;
    this.locationToggle = locationToggle;
    this.settingsRootView = settingsRootView;
    this.switchNotifications = switchNotifications;
    this.tvHomeOption = tvHomeOption;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to addView, which is called on parent directly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Fourteen lookups in field order; any miss breaks out of the block with id still set, and
    // only the first miss is reported.
    missingId: {
      id = R.id.block_auth;
      View blockAuth = ViewBindings.findChildViewById(rootView, id);
      if (blockAuth == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the included root,
      // never null.
      BlockAuthBinding binding_blockAuth = BlockAuthBinding.bind(blockAuth);

      id = R.id.block_non_auth;
      View blockNonAuth = ViewBindings.findChildViewById(rootView, id);
      if (blockNonAuth == null) {
        break missingId;
      }
      // Same two-step pattern as block_auth: find the included root, then bind its contents.
      BlockNonAuthBinding binding_blockNonAuth = BlockNonAuthBinding.bind(blockNonAuth);

      id = R.id.btn_home_option;
      LinearLayout btnHomeOption = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeOption == null) {
        break missingId;
      }

      id = R.id.btn_login_tickets;
      AppCompatTextView btnLoginTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTickets == null) {
        break missingId;
      }

      id = R.id.btn_my_teams;
      AppCompatTextView btnMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTeams == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      AppCompatTextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      AppCompatTextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btn_wmt;
      View btnWmt = ViewBindings.findChildViewById(rootView, id);
      if (btnWmt == null) {
        break missingId;
      }
      // Third and last include, wrapped the same way before the plain lookups that follow.
      ItemWmtMenuWhiteBinding binding_btnWmt = ItemWmtMenuWhiteBinding.bind(btnWmt);

      id = R.id.divider_login_tickets;
      View dividerLoginTickets = ViewBindings.findChildViewById(rootView, id);
      if (dividerLoginTickets == null) {
        break missingId;
      }

      id = R.id.divider_policy;
      View dividerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPolicy == null) {
        break missingId;
      }

      id = R.id.divider_terms;
      View dividerTerms = ViewBindings.findChildViewById(rootView, id);
      if (dividerTerms == null) {
        break missingId;
      }

      id = R.id.list_push_topics;
      RecyclerView listPushTopics = ViewBindings.findChildViewById(rootView, id);
      if (listPushTopics == null) {
        break missingId;
      }

      id = R.id.location_toggle;
      SwitchCompat locationToggle = ViewBindings.findChildViewById(rootView, id);
      if (locationToggle == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; id still holds location_toggle, but
      // it is reassigned before any later break.
      NestedScrollView settingsRootView = (NestedScrollView) rootView;

      id = R.id.switch_notifications;
      SwitchCompat switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.tv_home_option;
      AppCompatTextView tvHomeOption = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeOption == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as settingsRootView, so both fields
      // name one view.
      return new FragmentSettingsBinding((NestedScrollView) rootView, binding_blockAuth,
          binding_blockNonAuth, btnHomeOption, btnLoginTickets, btnMyTeams, btnPolicy, btnTerms,
          binding_btnWmt, dividerLoginTickets, dividerPolicy, dividerTerms, listPushTopics,
          locationToggle, settingsRootView, switchNotifications, tvHomeOption);
    }
    // Reached only through a break; the message names the id that was last assigned, for example a
    // missing tv_home_option is reported as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
