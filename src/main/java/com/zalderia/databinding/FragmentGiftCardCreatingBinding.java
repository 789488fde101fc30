/*
 * Binds the gift card creation screen's views to typed fields. bind looks up fourteen ids in a
 * fixed order with explicit casts, stops at the first null and throws NullPointerException with
 * that id's resource name. When all are found, the root is cast to FrameLayout and the private
 * constructor keeps eleven views in public final fields, dropping the barrier, the guideline and
 * the background caption. Fields are final and set once, so a binding always reflects the views
 * found at bind time.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.zalderia.ui.widgets.cardwidget.GiftCardWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the gift card creation screen. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. That root must be a FrameLayout.
 */
public final class FragmentGiftCardCreatingBinding implements ViewBinding {
  /**
   * Held as the FrameLayout cast of the view passed to bind. getRoot returns it as is.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * From gift_card_creating_button_amounts. continueButton and giftCardCreatingButtonEnterAmount
   * are MaterialButtons too, so the three are told apart only by name.
   */
  @NonNull
  public final MaterialButton giftCardCreatingButtonAmounts;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * The text input layout from gift_card_creating_text_input_amount, which is the last id looked
   * up.
   */
  @NonNull
  public final TextInputLayoutWithRightAlignError giftCardCreatingTextInputAmount;

  /**
   * From gift_card_creating_edit_text_amount. Unlike most other fields here, its name drops the
   * giftCardCreating prefix.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final MaterialButton giftCardCreatingButtonEnterAmount;

  @NonNull
  public final ViewPager2 giftCardCreatingCardBackgrounds;

  @NonNull
  public final MaterialCardView giftCardCreatingCardViewBalance;

  /**
   * A ConstraintLayout found below the FrameLayout root under gift_card_creating_layout_container.
   * It is a child, not the root.
   */
  @NonNull
  public final ConstraintLayout giftCardCreatingLayoutContainer;

  @NonNull
  public final GiftCardWidget giftCardWidget;

  @NonNull
  public final RecyclerView giftCardCreatingRecyclerAmounts;

  /**
   * From gift_card_creating_text_balance. gift_card_creating_text_choose_gift_card_background is
   * also a TextView, but no field keeps it.
   */
  @NonNull
  public final TextView giftCardCreatingTextBalance;

  /**
   * Constructor parameters are not in field order: amountInput comes last here. barrierAmount,
   * guidelineAmount and textChooseGiftCardBackground are checked by bind but not kept in fields.
   */
  private FragmentGiftCardCreatingBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierAmount,
      @NonNull MaterialButton amountsButton, @NonNull MaterialButton continueButton,
      @NonNull MaterialButton enterAmountButton, @NonNull ViewPager2 backgroundsPager,
      @NonNull MaterialCardView cardViewBalance, @NonNull TextInputEditText amountEditText,
      @NonNull GiftCardWidget giftCardWidget, @NonNull Guideline guidelineAmount,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView amountsRecycler,
      @NonNull TextView balanceText, @NonNull TextView textChooseGiftCardBackground,
      @NonNull TextInputLayoutWithRightAlignError amountInput) {
    // Each field is set from the parameter for its own view, not by position. Several parameters
    // share a type, so swapping two arguments in bind would compile and bind the wrong view.
    this.rootView = rootView;
    this.giftCardCreatingButtonAmounts = amountsButton;
    this.continueButton = continueButton;
    this.giftCardCreatingTextInputAmount = amountInput;
    this.amountEditText = amountEditText;
    this.giftCardCreatingButtonEnterAmount = enterAmountButton;
    this.giftCardCreatingCardBackgrounds = backgroundsPager;
    this.giftCardCreatingCardViewBalance = cardViewBalance;
    this.giftCardCreatingLayoutContainer = containerLayout;
    this.giftCardWidget = giftCardWidget;
    this.giftCardCreatingRecyclerAmounts = amountsRecycler;
    this.giftCardCreatingTextBalance = balanceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Views are looked up in the order of their id names. When several are missing, only the first
   * in this order shows up in the error.
   */
  @NonNull
  public static FragmentGiftCardCreatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id keeps the last id tried, so the exception below names the view whose lookup returned
    // null.
    missingId: {
      id = R.id.gift_card_creating_barrier_amount;
      // The explicit cast runs before the null check, so a view of another class under this id
      // throws ClassCastException here. A null result passes the cast without error and reaches
      // the check.
      Barrier barrierAmount = (Barrier) rootView.findViewById(id);
      if (barrierAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_amounts;
      MaterialButton amountsButton = (MaterialButton) rootView.findViewById(id);
      if (amountsButton == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_continue;
      MaterialButton continueButton = (MaterialButton) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_enter_amount;
      MaterialButton enterAmountButton = (MaterialButton) rootView.findViewById(id);
      if (enterAmountButton == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_card_backgrounds;
      ViewPager2 backgroundsPager = (ViewPager2) rootView.findViewById(id);
      if (backgroundsPager == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_card_view_balance;
      MaterialCardView cardViewBalance = (MaterialCardView) rootView.findViewById(id);
      if (cardViewBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_edit_text_amount;
      TextInputEditText amountEditText = (TextInputEditText) rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      // GiftCardWidget and TextInputLayoutWithRightAlignError are app widgets. The layout must
      // declare these classes, or subclasses of them, under these ids, or the cast throws
      // ClassCastException.
      id = R.id.gift_card_creating_gift_card_widget;
      GiftCardWidget giftCardWidget = (GiftCardWidget) rootView.findViewById(id);
      if (giftCardWidget == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_guideline_amount;
      // A Guideline shows no content but is still a View with an id, so findViewById finds it and
      // bind requires it like the others.
      Guideline guidelineAmount = (Guideline) rootView.findViewById(id);
      if (guidelineAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_layout_container;
      ConstraintLayout containerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_recycler_amounts;
      // If the recycler is missing but the text views are present, the message names
      // gift_card_creating_recycler_amounts, because the lookups after it never run.
      RecyclerView amountsRecycler = (RecyclerView) rootView.findViewById(id);
      if (amountsRecycler == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_balance;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_choose_gift_card_background;
      TextView textChooseGiftCardBackground = (TextView) rootView.findViewById(id);
      if (textChooseGiftCardBackground == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_input_amount;
      TextInputLayoutWithRightAlignError amountInput =
          (TextInputLayoutWithRightAlignError) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      // Every required view was found, so the root is cast to FrameLayout here. A root of another
      // class fails at this point, after all the lookups.
      return new FragmentGiftCardCreatingBinding((FrameLayout) rootView, barrierAmount, amountsButton,
          continueButton, enterAmountButton, backgroundsPager, cardViewBalance, amountEditText,
          giftCardWidget, guidelineAmount, containerLayout, amountsRecycler, balanceText,
          textChooseGiftCardBackground, amountInput);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name. For example, it ends in
    // gift_card_creating_guideline_amount when only the guideline is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
