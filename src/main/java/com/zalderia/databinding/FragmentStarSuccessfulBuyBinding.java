/*
 * Collects six required children of a ConstraintLayout-rooted screen. One of them is an include
 * that is wrapped as a nested StarsGoodBinding. bind checks the IDs in a fixed order, builds the
 * card binding as soon as its root is found, and constructs this binding only when all six exist.
 * A missing ID ends in a NullPointerException naming that resource.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import com.zalderia.binding.StarsGoodBinding;

/**
 * The root must be a ConstraintLayout. The good card include is exposed as a nested
 * StarsGoodBinding.
 */
public final class FragmentStarSuccessfulBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding of the card include; the include's own children are validated by
   * StarsGoodBinding.bind, not by this class.
   */
  @NonNull
  public final StarsGoodBinding starsSuccessfulBuyGoodCard;

  @NonNull
  public final TextView toMyGoodsButton;

  /**
   * Typed MaterialButton, so the layout view must be that class or a subclass of it.
   */
  @NonNull
  public final MaterialButton toShowcaseButton;

  private FragmentStarSuccessfulBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull ImageView closeButton,
      @NonNull StarsGoodBinding goodCard, @NonNull TextView titleText,
      @NonNull TextView toMyGoodsButton, @NonNull MaterialButton toShowcaseButton) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.closeButton = closeButton;
    this.starsSuccessfulBuyGoodCard = goodCard;
    this.toMyGoodsButton = toMyGoodsButton;
    this.toShowcaseButton = toShowcaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first absent ID, in the order back layout, close, good card, title, to my goods,
   * to showcase. For example, with only the title missing, the card binding is already built when
   * the title lookup returns null, and the message names the title ID.
   */
  @NonNull
  public static FragmentStarSuccessfulBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stars_successful_buy_back_layout;
      // The explicit cast narrows the View result; a view of another class under this ID throws
      // ClassCastException.
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.stars_successful_buy_close;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Only the include's root is checked here before it is handed to StarsGoodBinding.bind.
      id = R.id.stars_successful_buy_good_card;
      View goodCard = rootView.findViewById(id);
      if (goodCard == null) {
        break missingId;
      }
      // An exception from StarsGoodBinding.bind escapes here, so the title and both navigation IDs
      // are never checked.
      StarsGoodBinding binding_goodCard = StarsGoodBinding.bind(goodCard);

      id = R.id.stars_successful_buy_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stars_successful_buy_to_my_goods;
      // Typed as TextView although the field name says button. The layout view must be a TextView
      // or subclass, or the cast fails.
      TextView toMyGoodsButton = (TextView) rootView.findViewById(id);
      if (toMyGoodsButton == null) {
        break missingId;
      }

      id = R.id.stars_successful_buy_to_showcase;
      MaterialButton toShowcaseButton = (MaterialButton) rootView.findViewById(id);
      if (toShowcaseButton == null) {
        break missingId;
      }

      // titleText and toMyGoodsButton are adjacent TextView parameters. Keep this argument order
      // or the two views trade places without a compile error.
      return new FragmentStarSuccessfulBuyBinding((ConstraintLayout) rootView, backLayout, closeButton,
          binding_goodCard, titleText, toMyGoodsButton, toShowcaseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
