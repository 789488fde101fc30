/*
 * Resolves the views of a payment-result screen into typed final fields in one static pass. bind
 * walks a fixed list of IDs on the given root and stops at the first lookup that returns null. It
 * then throws NullPointerException naming that ID; otherwise it builds the binding through the
 * private constructor. One entry is an included layout, which is handed to
 * ChequeQrPaymentBinding.bind and stored as a nested binding rather than a view. getRoot returns
 * the root that was passed to bind, and no field changes after construction, so a binding stays
 * tied to that one view tree.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.cheque.PaymentCheque;
import com.google.android.material.button.MaterialButton;
import com.zalderia.binding.ChequeQrPaymentBinding;

/**
 * Binding for a success screen with a CoordinatorLayout root. containerContent is a LinearLayout
 * here but a ConstraintLayout in InputAmountBinding: each field type follows its own layout
 * despite the shared ID name.
 */
public final class FragmentQrPaymentOperationInfoBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which is how the ViewBinding interface exposes the
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAuth;

  @NonNull
  public final MaterialButton btnBottomAuth;

  @NonNull
  public final PaymentCheque cheque;

  @NonNull
  public final ImageView closeImageQrScanner;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final TextView extraInfoBonuses;

  @NonNull
  public final ImageView icSuccessOperation;

  /**
   * This field wraps the view found under layout_send_cheque; no view has an ID named sendCheque.
   */
  @NonNull
  public final ChequeQrPaymentBinding layoutSendCheque;

  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final TextView textCodeSuccessOperation;

  @NonNull
  public final TextView textTitleSuccessOperation;

  /**
   * Private, so bind is its only caller and every argument has already passed bind's null checks.
   * The nested binding arrives as the parameter sendCheque and is kept in the field
   * layoutSendCheque.
   */
  private FragmentQrPaymentOperationInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAuth,
      @NonNull MaterialButton btnBottomAuth, @NonNull PaymentCheque cheque,
      @NonNull ImageView closeImageQrScanner, @NonNull LinearLayout containerContent,
      @NonNull TextView extraInfoBonuses, @NonNull ImageView icSuccessOperation,
      @NonNull ChequeQrPaymentBinding sendCheque, @NonNull SegmentedLoader loader,
      @NonNull TextView textCodeSuccessOperation, @NonNull TextView textTitleSuccessOperation) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnBottomAuth = btnBottomAuth;
    this.cheque = cheque;
    this.closeImageQrScanner = closeImageQrScanner;
    this.containerContent = containerContent;
    this.extraInfoBonuses = extraInfoBonuses;
    this.icSuccessOperation = icSuccessOperation;
    this.layoutSendCheque = sendCheque;
    this.loader = loader;
    this.textCodeSuccessOperation = textCodeSuccessOperation;
    this.textTitleSuccessOperation = textTitleSuccessOperation;
  }

  /**
   * Returns the same object bind received, already typed as CoordinatorLayout, so callers need no
   * further cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and its descendants, so each ID must exist inside this subtree;
   * an ID present only elsewhere in the window still counts as missing. On success every field
   * references a view inside that subtree.
   */
  @NonNull
  public static FragmentQrPaymentOperationInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // Example: if btnAuth exists but btnBottomAuth does not, id is left at R.id.btnBottomAuth
      // when the break fires, and that name is the one that appears in the exception.
      id = R.id.btnAuth;
      MaterialButton btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnBottomAuth;
      MaterialButton btnBottomAuth = rootView.findViewById(id);
      if (btnBottomAuth == null) {
        break missingId;
      }

      id = R.id.cheque;
      PaymentCheque cheque = rootView.findViewById(id);
      if (cheque == null) {
        break missingId;
      }

      id = R.id.closeImageQrScanner;
      ImageView closeImageQrScanner = rootView.findViewById(id);
      if (closeImageQrScanner == null) {
        break missingId;
      }

      // The same ID, containerContent, is bound with a different type here than in
      // InputAmountBinding. Changing the type in one layout must not be mirrored into the other
      // binding.
      id = R.id.containerContent;
      // Assigning the generic findViewById result to LinearLayout inserts a cast, so a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      LinearLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.extraInfoBonuses;
      TextView extraInfoBonuses = rootView.findViewById(id);
      if (extraInfoBonuses == null) {
        break missingId;
      }

      id = R.id.icSuccessOperation;
      ImageView icSuccessOperation = rootView.findViewById(id);
      if (icSuccessOperation == null) {
        break missingId;
      }

      // The whole included view is handed to ChequeQrPaymentBinding.bind. That call runs before
      // the loader and text lookups, so anything it throws comes first.
      id = R.id.layout_send_cheque;
      View layout_send_cheque = rootView.findViewById(id);
      if (layout_send_cheque == null) {
        break missingId;
      }
      ChequeQrPaymentBinding binding_sendCheque = ChequeQrPaymentBinding.bind(layout_send_cheque);

      id = R.id.loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.textCodeSuccessOperation;
      TextView textCodeSuccessOperation = rootView.findViewById(id);
      if (textCodeSuccessOperation == null) {
        break missingId;
      }

      id = R.id.textTitleSuccessOperation;
      TextView textTitleSuccessOperation = rootView.findViewById(id);
      if (textTitleSuccessOperation == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bind, has returned. The root must be
      // a CoordinatorLayout or this cast throws.
      return new FragmentQrPaymentOperationInfoBinding((CoordinatorLayout) rootView, btnAuth, btnBottomAuth, cheque,
          closeImageQrScanner, containerContent, extraInfoBonuses, icSuccessOperation,
          binding_sendCheque, loader, textCodeSuccessOperation, textTitleSuccessOperation);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break leads to this throw, so bind either returns a fully populated binding or fails;
    // it never returns a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
