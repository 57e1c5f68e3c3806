/*
 * Binds item_home_section_shop to a FrameLayout root, a see-all text view, a RecyclerView of shop
 * items and a title text view. Both inflate overloads end in bind. bind finds the three children
 * in a fixed order and throws with the name of the first missing one, so every field of a returned
 * binding is non-null.
 */
package com.quarivik.gameday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarivik.gameday.R;

public final class ItemHomeSectionShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final RecyclerView listShop;

  @NonNull
  public final AppCompatTextView tvShopTitle;

  private ItemHomeSectionShopBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnSeeAll, @NonNull RecyclerView listShop,
      @NonNull AppCompatTextView tvShopTitle) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.listShop = listShop;
    this.tvShopTitle = tvShopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params here; the explicit addView below attaches
    // the view when asked.
    View root = inflater.inflate(R.layout.item_home_section_shop, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionShopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The lookup order is btn_see_all, list_shop, then tv_shop_title; only the first absent one
      // is reported.
      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.list_shop;
      RecyclerView listShop = ViewBindings.findChildViewById(rootView, id);
      if (listShop == null) {
        break missingId;
      }

      // Reached only when both earlier views exist, so a missing title leaves id equal to
      // tv_shop_title.
      id = R.id.tv_shop_title;
      AppCompatTextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemHomeSectionShopBinding((FrameLayout) rootView, btnSeeAll, listShop,
          tvShopTitle);
    }
    // The missing id is turned into its package:type/entry resource name to make the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
