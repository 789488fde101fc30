/*
 * Collects the views of a payment screen into one object through a single call to bind: amount
 * text, pay buttons, email input, payment-type radio buttons, a refresh container and a bonus
 * card. bind looks up each required ID on the given root in a fixed order and jumps out of a
 * labelled block at the first null. It then throws NullPointerException carrying that ID's
 * resource name. An included radio-group layout gets its own nested RadioGroupBinding, built
 * partway through the sequence, so any failure inside it surfaces before the remaining lookups
 * run. The finished object never changes and is tied to the root passed in, which getRoot hands
 * back.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.SubTextRadioButton;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.zalderia.ui.widgets.balance.BalanceCard;
import com.zalderia.ui.widgets.cheque.PaymentCheque;
import com.zalderia.ui.widgets.payments.PaymentsPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalderia.binding.RadioGroupBinding;

/**
 * Holds typed references to the payment screen's views, resolved once by bind. Every exposed field
 * is final and non-null, so callers need not re-check them after bind returns.
 */
public final class FragmentQrPaymentToPayBinding implements ViewBinding {
  /**
   * Returned by getRoot, so callers reach the root through the ViewBinding interface rather than
   * this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amountLeftToPay;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final PaymentCheque cheque;

  @NonNull
  public final ConstraintLayout containerContentQrToPay;

  @NonNull
  public final TextInputLayoutWithRightAlignError emailQrScanner;

  @NonNull
  public final TextInputEditText emailTextInputQrScanner;

  @NonNull
  public final TextView extraInfoLoginToPay;

  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final PaymentsPicker paymentsWidget;

  @NonNull
  public final RadioGroup radioGroupQrScanner;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final SubTextRadioButton toPayTypeBonuses;

  @NonNull
  public final SubTextRadioButton toPayTypeStars;

  /**
   * A nested binding for the included toggle layout, not a view. Its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final RadioGroupBinding toggleToPay;

  @NonNull
  public final BalanceCard widgetBonuses;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private FragmentQrPaymentToPayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amountLeftToPay, @NonNull MaterialButton btnGooglePay,
      @NonNull MaterialButton btnPay, @NonNull PaymentCheque cheque,
      @NonNull ConstraintLayout containerContentQrToPay,
      @NonNull TextInputLayoutWithRightAlignError emailQrScanner,
      @NonNull TextInputEditText emailTextInputQrScanner, @NonNull TextView extraInfoLoginToPay,
      @NonNull SegmentedLoader loader, @NonNull PaymentsPicker paymentsWidget,
      @NonNull TextView qrScannerInfoCheck, @NonNull RadioGroup radioGroupQrScanner,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull TextView titlePayment,
      @NonNull SubTextRadioButton toPayTypeBonuses, @NonNull SubTextRadioButton toPayTypeStars,
      @NonNull RadioGroupBinding toggleToPay, @NonNull BalanceCard widgetBonuses) {
    // qrScannerInfoCheck and titlePayment are accepted but never assigned. bind therefore requires
    // both views to exist, while callers get no field for either.
    this.rootView = rootView;
    this.amountLeftToPay = amountLeftToPay;
    this.btnGooglePay = btnGooglePay;
    this.btnPay = btnPay;
    this.cheque = cheque;
    this.containerContentQrToPay = containerContentQrToPay;
    this.emailQrScanner = emailQrScanner;
    this.emailTextInputQrScanner = emailTextInputQrScanner;
    this.extraInfoLoginToPay = extraInfoLoginToPay;
    this.loader = loader;
    this.paymentsWidget = paymentsWidget;
    this.radioGroupQrScanner = radioGroupQrScanner;
    this.refreshContainer = refreshContainer;
    this.toPayTypeBonuses = toPayTypeBonuses;
    this.toPayTypeStars = toPayTypeStars;
    this.toggleToPay = toggleToPay;
    this.widgetBonuses = widgetBonuses;
  }

  /**
   * Returns the same view object that was passed to bind, cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child in a fixed order and throws NullPointerException naming the first
   * one not found. A root that is not a CoordinatorLayout fails with ClassCastException, but only
   * after every lookup has passed.
   */
  @NonNull
  public static FragmentQrPaymentToPayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id must be assigned before each lookup. The failure path after the block reports whatever
      // id holds when the break happens.
      id = R.id.amountLeftToPay;
      // The lookup order fixes which ID is reported when several are missing. With both
      // amountLeftToPay and btnPay absent, only amountLeftToPay is named, because the first break
      // ends the block.
      TextView amountLeftToPay = rootView.findViewById(id);
      if (amountLeftToPay == null) {
        break missingId;
      }

      id = R.id.btnGooglePay;
      MaterialButton btnGooglePay = rootView.findViewById(id);
      if (btnGooglePay == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cheque;
      PaymentCheque cheque = rootView.findViewById(id);
      if (cheque == null) {
        break missingId;
      }

      id = R.id.containerContentQrToPay;
      ConstraintLayout containerContentQrToPay = rootView.findViewById(id);
      if (containerContentQrToPay == null) {
        break missingId;
      }

      id = R.id.emailQrScanner;
      // findViewById is generic, so assigning its result to this custom type inserts a cast. A
      // view of another class under this ID throws ClassCastException rather than the missing-view
      // error.
      TextInputLayoutWithRightAlignError emailQrScanner = rootView.findViewById(id);
      if (emailQrScanner == null) {
        break missingId;
      }

      id = R.id.emailTextInputQrScanner;
      TextInputEditText emailTextInputQrScanner = rootView.findViewById(id);
      if (emailTextInputQrScanner == null) {
        break missingId;
      }

      id = R.id.extraInfoLoginToPay;
      TextView extraInfoLoginToPay = rootView.findViewById(id);
      if (extraInfoLoginToPay == null) {
        break missingId;
      }

      id = R.id.loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.paymentsWidget;
      PaymentsPicker paymentsWidget = rootView.findViewById(id);
      if (paymentsWidget == null) {
        break missingId;
      }

      // Must be present for bind to succeed, though the constructor drops it.
      id = R.id.qrScannerInfoCheck;
      TextView qrScannerInfoCheck = rootView.findViewById(id);
      if (qrScannerInfoCheck == null) {
        break missingId;
      }

      id = R.id.radioGroupQrScanner;
      RadioGroup radioGroupQrScanner = rootView.findViewById(id);
      if (radioGroupQrScanner == null) {
        break missingId;
      }

      // The resource name is refresh_container while the field is refreshContainer, so an
      // exception message shows the underscore form.
      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      // Like qrScannerInfoCheck, this view is required but not kept after construction.
      id = R.id.titlePayment;
      TextView titlePayment = rootView.findViewById(id);
      if (titlePayment == null) {
        break missingId;
      }

      id = R.id.toPayTypeBonuses;
      SubTextRadioButton toPayTypeBonuses = rootView.findViewById(id);
      if (toPayTypeBonuses == null) {
        break missingId;
      }

      id = R.id.toPayTypeStars;
      SubTextRadioButton toPayTypeStars = rootView.findViewById(id);
      if (toPayTypeStars == null) {
        break missingId;
      }

      // This is an included layout. It is fetched as a plain View and wrapped in its own binding
      // rather than cast to a widget type.
      id = R.id.toggleToPay;
      View toggleToPay = rootView.findViewById(id);
      if (toggleToPay == null) {
        break missingId;
      }
      // Runs before widgetBonuses is looked up, so an exception thrown inside
      // RadioGroupBinding.bind surfaces ahead of a missing widgetBonuses.
      RadioGroupBinding binding_toggleToPay = RadioGroupBinding.bind(toggleToPay);

      id = R.id.widgetBonuses;
      BalanceCard widgetBonuses = rootView.findViewById(id);
      if (widgetBonuses == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a missing view is reported ahead of a wrong
      // root type.
      return new FragmentQrPaymentToPayBinding((CoordinatorLayout) rootView, amountLeftToPay, btnGooglePay,
          btnPay, cheque, containerContentQrToPay, emailQrScanner, emailTextInputQrScanner,
          extraInfoLoginToPay, loader, paymentsWidget, qrScannerInfoCheck, radioGroupQrScanner,
          refreshContainer, titlePayment, toPayTypeBonuses, toPayTypeStars, binding_toggleToPay,
          widgetBonuses);
    }
    // The block label and this local share a name without clashing, because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into a readable
    // "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the readable resource name, so the failing ID can be read
    // directly from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
