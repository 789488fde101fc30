/*
 * Binds the cheque QR payment layout to typed fields. The static bind method looks up eight child
 * views by resource id under a given root, and only when all of them are found does it build an
 * instance. That instance exposes the root, the email input layout and its edit text, and the open
 * and send buttons. No inflate method is offered, so the caller must already hold the inflated
 * root, and that root must be a ConstraintLayout.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChequeQrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayoutWithRightAlignError emailLayout;

  @NonNull
  public final TextInputEditText emailTextInputQrPayment;

  @NonNull
  public final MaterialButton openChequeButton;

  @NonNull
  public final MaterialButton sendCheque;

  private ChequeQrPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dottedDelimit1, @NonNull ImageView dottedDelimit2,
      @NonNull TextInputLayoutWithRightAlignError emailLayout,
      @NonNull TextInputEditText emailInput, @NonNull MaterialButton openChequeButton,
      @NonNull TextView qrScannerInfoCheck, @NonNull MaterialButton sendChequeButton,
      @NonNull TextView titleCheque) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailTextInputQrPayment = emailInput;
    this.openChequeButton = openChequeButton;
    this.sendCheque = sendChequeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChequeQrPaymentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the first view that was not found.
    int id;
    // Lookups run in a fixed order, and the first null breaks out. For example, if dottedDelimit1
    // and dottedDelimit2 exist but emailQrPayment does not, id equals R.id.emailQrPayment when the
    // exception is built.
    missingId: {
      id = R.id.dottedDelimit1;
      ImageView dottedDelimit1 = rootView.findViewById(id);
      if (dottedDelimit1 == null) {
        break missingId;
      }

      id = R.id.dottedDelimit2;
      ImageView dottedDelimit2 = rootView.findViewById(id);
      if (dottedDelimit2 == null) {
        break missingId;
      }

      id = R.id.emailQrPayment;
      TextInputLayoutWithRightAlignError emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextInputQrPayment;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.openCheque;
      MaterialButton openChequeButton = rootView.findViewById(id);
      if (openChequeButton == null) {
        break missingId;
      }

      id = R.id.qrScannerInfoCheck;
      TextView qrScannerInfoCheck = rootView.findViewById(id);
      if (qrScannerInfoCheck == null) {
        break missingId;
      }

      id = R.id.sendCheque;
      MaterialButton sendChequeButton = rootView.findViewById(id);
      if (sendChequeButton == null) {
        break missingId;
      }

      id = R.id.titleCheque;
      TextView titleCheque = rootView.findViewById(id);
      if (titleCheque == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ChequeQrPaymentBinding((ConstraintLayout) rootView, dottedDelimit1, dottedDelimit2,
          emailLayout, emailInput, openChequeButton, qrScannerInfoCheck, sendChequeButton,
          titleCheque);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
