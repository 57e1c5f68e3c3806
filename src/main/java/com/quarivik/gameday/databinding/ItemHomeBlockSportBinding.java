/*
 * Binds the item_home_block_sport layout, whose root is a SportBlockContainerView holding a sport
 * icon and a sport name text view. inflate inflates the layout and passes the root to bind, and
 * bind finds the icon and then the name by ID. On success it builds the binding through the
 * private constructor; otherwise it throws a NullPointerException that names the missing ID.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;
import com.quarivik.gameday.utils.SportBlockContainerView;

public final class ItemHomeBlockSportBinding implements ViewBinding {
  @NonNull
  private final SportBlockContainerView rootView;

  @NonNull
  public final AppCompatImageView ivSportIcon;

  @NonNull
  public final AppCompatTextView tvSportName;

  private ItemHomeBlockSportBinding(@NonNull SportBlockContainerView rootView,
      @NonNull AppCompatImageView ivSportIcon, @NonNull AppCompatTextView tvSportName) {
    this.rootView = rootView;
    this.ivSportIcon = ivSportIcon;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public SportBlockContainerView getRoot() {
    // Returns the root as SportBlockContainerView, so callers can use that type without casting.
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.item_home_block_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockSportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing, the error names
      // iv_sport_icon.
      id = R.id.iv_sport_icon;
      AppCompatImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      AppCompatTextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a SportBlockContainerView; this is
      // checked only after both lookups pass.
      return new ItemHomeBlockSportBinding((SportBlockContainerView) rootView, ivSportIcon,
          tvSportName);
    }
    // id holds the ID whose lookup failed, and getResourceName turns it into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
