/*
 * Collects six required children of an inflated view tree rooted at a ConstraintLayout, so callers
 * reach them through typed fields instead of repeated lookups. The static bind method does all the
 * work. It looks up each child by ID in a fixed order and wraps the card include in a
 * StarsGoodBinding as soon as its root is found. It then passes everything to the private
 * constructor, which only stores references. getRoot hands back the same view given to bind, and a
 * missing child ends bind with a NullPointerException naming that child's resource.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.zalderia.binding.StarsGoodBinding;

/**
 * Holds the views of a layout whose root is a ConstraintLayout. Every field is set once in bind
 * and never reassigned.
 */
public final class FragmentStarGetGoodBinding implements ViewBinding {
  /**
   * Same object as the View passed to bind, held under its ConstraintLayout type so getRoot needs
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final MaterialButton cantGetButton;

  /**
   * Nested binding for the included card, not a plain view; its own children are reached through
   * its fields.
   */
  @NonNull
  public final StarsGoodBinding card;

  @NonNull
  public final TextView howToGet;

  private FragmentStarGetGoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull FrameLayout backLayout, @NonNull MaterialButton cantGetButton,
      @NonNull StarsGoodBinding card, @NonNull TextView howToGet, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backLayout = backLayout;
    this.cantGetButton = cantGetButton;
    this.card = card;
    this.howToGet = howToGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass a view inflated from the matching layout. findViewById searches rootView and all
   * its descendants, so a matching ID anywhere in the tree is accepted.
   */
  @NonNull
  public static FragmentStarGetGoodBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the first missing
    // view.
    missingId: {
      id = R.id.stars_get_good_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.stars_get_good_back_layout;
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.stars_get_good_cant_get;
      MaterialButton cantGetButton = (MaterialButton) rootView.findViewById(id);
      if (cantGetButton == null) {
        break missingId;
      }

      id = R.id.stars_get_good_card;
      View card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }
      // The included card layout is bound by its own binding class before the remaining lookups
      // run.
      StarsGoodBinding bindingCard = StarsGoodBinding.bind(card);

      id = R.id.stars_get_good_how_to_get;
      TextView howToGet = (TextView) rootView.findViewById(id);
      if (howToGet == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentStarGetGoodBinding((ConstraintLayout) rootView, backImage, backLayout,
          cantGetButton, bindingCard, howToGet, root);
    }
    // Reached only through a break, so id is an ID that was actually looked up and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
