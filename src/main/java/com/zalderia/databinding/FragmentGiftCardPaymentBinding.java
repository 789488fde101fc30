/*
 * Wraps an already inflated view tree whose root is a NestedScrollView and exposes nine of its
 * descendants as final fields for a gift card payment form. The static bind method looks up twelve
 * children by resource ID in a fixed order, stops at the first one not found, and otherwise passes
 * all of them, plus the cast root, to the private constructor. The constructor keeps only nine of
 * these; the congratulation label, the congratulation input layout and the phone label are checked
 * for presence and then dropped. getRoot returns the same root object that bind received.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding whose root is a NestedScrollView. All fields are set once in bind and never reassigned.
 */
public final class FragmentGiftCardPaymentBinding implements ViewBinding {
  /**
   * Holds the same object bind was given, cast to NestedScrollView in its return statement.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText congratulationEdit;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final ConstraintLayout giftCardPaymentLayoutContainer;

  /**
   * Holds the input layout found under gift_card_payment_text_input_phone. The matching
   * congratulation input layout is looked up but gets no field.
   */
  @NonNull
  public final TextInputLayoutWithRightAlignError giftCardPaymentTextInputPhone;

  @NonNull
  public final TextView giftCardPaymentTextSurchargeMethodMessage;

  @NonNull
  public final TextView giftCardPaymentTextSurchargeMethodTitle;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final MaterialButton giftCardPaymentButtonContinue;

  @NonNull
  public final CheckBox giftCardPaymentCheckBoxByBankCard;

  /**
   * Arguments arrive in the order bind looks the views up, which differs from the field order.
   * Several are plain TextViews, so swapping two of them would still compile but bind the wrong
   * view.
   */
  private FragmentGiftCardPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull CheckBox checkBoxByBankCard,
      @NonNull TextInputEditText congratulationEdit, @NonNull TextInputEditText phoneEdit,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView congratulationText,
      @NonNull TextInputLayoutWithRightAlignError congratulationInputLayout,
      @NonNull TextInputLayoutWithRightAlignError phoneInputLayout,
      @NonNull TextView phoneText, @NonNull TextView surchargeMethodMessage,
      @NonNull TextView surchargeMethodTitle, @NonNull FrameLayout loader) {
    // Each stored parameter goes to one field by meaning rather than by position, for example
    // phoneInputLayout becomes giftCardPaymentTextInputPhone. The three unstored parameters are
    // never read after bind proves they exist.
    this.rootView = rootView;
    this.giftCardPaymentButtonContinue = continueButton;
    this.giftCardPaymentCheckBoxByBankCard = checkBoxByBankCard;
    this.congratulationEdit = congratulationEdit;
    this.phoneEdit = phoneEdit;
    this.giftCardPaymentLayoutContainer = layoutContainer;
    this.giftCardPaymentTextInputPhone = phoneInputLayout;
    this.giftCardPaymentTextSurchargeMethodMessage = surchargeMethodMessage;
    this.giftCardPaymentTextSurchargeMethodTitle = surchargeMethodTitle;
    this.layoutLoader = loader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup casts explicitly, so a view with the right ID but another class throws
   * ClassCastException before its null check runs. The root is cast to NestedScrollView only in
   * the final return, after all twelve lookups succeed, so a missing child is reported ahead of a
   * wrong root type.
   */
  @NonNull
  public static FragmentGiftCardPaymentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just attempted, so after a break it names the view that
    // came back null.
    int id;
    missingId: {
      id = R.id.gift_card_payment_button_continue;
      MaterialButton continueButton = (MaterialButton) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_check_box_by_bank_card;
      CheckBox checkBoxByBankCard = (CheckBox) rootView.findViewById(id);
      if (checkBoxByBankCard == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_edit_text_congratulation;
      TextInputEditText congratulationEdit = (TextInputEditText) rootView.findViewById(id);
      if (congratulationEdit == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_edit_text_phone;
      TextInputEditText phoneEdit = (TextInputEditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_layout_container;
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // congratulationText, congratulationInputLayout and phoneText are required by bind even
      // though no field exposes them.
      id = R.id.gift_card_payment_text_congratulation;
      TextView congratulationText = (TextView) rootView.findViewById(id);
      if (congratulationText == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_input_congratulation;
      TextInputLayoutWithRightAlignError congratulationInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(id);
      if (congratulationInputLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_input_phone;
      TextInputLayoutWithRightAlignError phoneInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_phone;
      TextView phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_surcharge_method_message;
      TextView surchargeMethodMessage = (TextView) rootView.findViewById(id);
      if (surchargeMethodMessage == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_surcharge_method_title;
      TextView surchargeMethodTitle = (TextView) rootView.findViewById(id);
      if (surchargeMethodTitle == null) {
        break missingId;
      }

      // This id lacks the gift_card_payment prefix. findViewById returns the first view under this
      // root that carries R.id.layout_loader.
      id = R.id.layout_loader;
      FrameLayout loader = (FrameLayout) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views. Any root that is not a
      // NestedScrollView throws ClassCastException here.
      return new FragmentGiftCardPaymentBinding((NestedScrollView) rootView, continueButton,
          checkBoxByBankCard, congratulationEdit, phoneEdit, layoutContainer, congratulationText,
          congratulationInputLayout, phoneInputLayout, phoneText, surchargeMethodMessage,
          surchargeMethodTitle, loader);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name. For example, if
    // the phone edit text is absent, the four earlier lookups pass and the message ends in
    // id/gift_card_payment_edit_text_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
