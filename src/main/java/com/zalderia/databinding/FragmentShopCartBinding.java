/*
 * Binds the shop cart screen's views into typed final fields. These are the order title,
 * description, prices and delivery info, a discount text, a cutlery switch with an included amount
 * stepper, a continue button and the cart list. bind looks up each required ID on the root in a
 * fixed order and throws NullPointerException naming the first one missing. Several other views
 * must exist for bind to succeed but are not kept: labels, delimiters, a guideline and the scroll
 * container. The included stepper becomes a nested AmountStepperBinding, built in the middle of
 * the lookups.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.zalderia.binding.AmountStepperBinding;

/**
 * Binding for the shop cart screen. bind must receive a FrameLayout root, and every view listed in
 * bind must exist.
 */
public final class FragmentShopCartBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. bind fills it by casting the root it received, so the
   * layout's root element must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * A nested binding for an included layout, not a view. Its root is the view found under
   * cutlery_counter.
   */
  @NonNull
  public final AmountStepperBinding cutleryCounter;

  @NonNull
  public final SwitchCompat cutlerySwitch;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView orderDeliveryPrice;

  @NonNull
  public final TextView orderDeliveryTime;

  @NonNull
  public final TextView orderDescription;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderTitle;

  /**
   * The cart list. bind only finds it, so its adapter and layout manager must come from elsewhere.
   */
  @NonNull
  public final RecyclerView shopCartRecycler;

  /**
   * cutleryTitle, both delimiters, discountTitle, guideline and shopCartScroll are passed here but
   * not stored. bind still requires each of them to exist.
   */
  private FragmentShopCartBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton continueButton,
      @NonNull AmountStepperBinding cutleryCounter, @NonNull SwitchCompat cutlerySwitch,
      @NonNull TextView cutleryTitle, @NonNull View delimit1, @NonNull View delimit2,
      @NonNull TextView discountText, @NonNull TextView discountTitle,
      @NonNull Guideline guideline, @NonNull TextView orderDeliveryPrice,
      @NonNull TextView orderDeliveryTime, @NonNull TextView orderDescription,
      @NonNull TextView orderPrice, @NonNull TextView orderTitle,
      @NonNull RecyclerView shopCartRecycler, @NonNull NestedScrollView shopCartScroll) {
    // Eleven of the seventeen arguments are assigned, and the other six end as discarded
    // parameters once bind has verified them.
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.cutleryCounter = cutleryCounter;
    this.cutlerySwitch = cutlerySwitch;
    this.discountText = discountText;
    this.orderDeliveryPrice = orderDeliveryPrice;
    this.orderDeliveryTime = orderDeliveryTime;
    this.orderDescription = orderDescription;
    this.orderPrice = orderPrice;
    this.orderTitle = orderTitle;
    this.shopCartRecycler = shopCartRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and the first null ends the block. The root cast to FrameLayout
   * happens only after every child was found.
   */
  @NonNull
  public static FragmentShopCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.continue_button;
      // The explicit cast does what assigning the generic result would do. A view of another class
      // under this ID throws ClassCastException at this step, not the missing-view error.
      MaterialButton continueButton = (MaterialButton) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // The include's own id is checked first, so a missing include is reported by this id rather
      // than by one of its children.
      id = R.id.cutlery_counter;
      View cutleryCounter = rootView.findViewById(id);
      if (cutleryCounter == null) {
        break missingId;
      }
      // The nested binding is built before any later view is looked up. Any exception from it
      // propagates at once, ahead of a missing switch, text or recycler further down.
      AmountStepperBinding binding_cutleryCounter = AmountStepperBinding.bind(cutleryCounter);

      id = R.id.cutlery_switch;
      SwitchCompat cutlerySwitch = (SwitchCompat) rootView.findViewById(id);
      if (cutlerySwitch == null) {
        break missingId;
      }

      id = R.id.cutlery_title;
      TextView cutleryTitle = (TextView) rootView.findViewById(id);
      if (cutleryTitle == null) {
        break missingId;
      }

      id = R.id.delimit1;
      // Found as a plain View, so any widget type under delimit1 passes; only its presence is
      // checked.
      View delimit1 = rootView.findViewById(id);
      if (delimit1 == null) {
        break missingId;
      }

      id = R.id.delimit2;
      View delimit2 = rootView.findViewById(id);
      if (delimit2 == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = (TextView) rootView.findViewById(id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Only the presence and class of this ConstraintLayout helper are verified. Nothing keeps it
      // after construction.
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.order_delivery_price;
      TextView orderDeliveryPrice = (TextView) rootView.findViewById(id);
      if (orderDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.order_delivery_time;
      TextView orderDeliveryTime = (TextView) rootView.findViewById(id);
      if (orderDeliveryTime == null) {
        break missingId;
      }

      id = R.id.order_description;
      TextView orderDescription = (TextView) rootView.findViewById(id);
      if (orderDescription == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = (TextView) rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = (TextView) rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.shop_cart_recycler;
      RecyclerView shopCartRecycler = (RecyclerView) rootView.findViewById(id);
      if (shopCartRecycler == null) {
        break missingId;
      }

      id = R.id.shop_cart_scroll;
      // The sixteenth and last lookup. A missing shop_cart_scroll is reported only if every
      // earlier ID was found.
      NestedScrollView shopCartScroll = (NestedScrollView) rootView.findViewById(id);
      if (shopCartScroll == null) {
        break missingId;
      }

      return new FragmentShopCartBinding((FrameLayout) rootView, continueButton, binding_cutleryCounter,
          cutlerySwitch, cutleryTitle, delimit1, delimit2, discountText, discountTitle, guideline,
          orderDeliveryPrice, orderDeliveryTime, orderDescription, orderPrice, orderTitle,
          shopCartRecycler, shopCartScroll);
    }
    // Reached only through a break. id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break ends here, so bind either returns a fully built binding or throws; it never
    // returns a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
