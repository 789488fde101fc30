/*
 * Wraps the inflated receipt QR scanner layout so callers get typed fields for its texts, its
 * shimmer placeholders and five included sub-layouts. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind walks twenty-two ids
 * in a fixed order and turns each included layout into its own nested binding as it goes. It then
 * either throws for the first missing id or passes everything to the private constructor. The
 * constructor keeps the root and sixteen of the received objects, and the other six only have to
 * exist.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Typed handles to the views of layout_receipt_qr_scanner. An instance exists only after bind has
 * found every required view, so no public field is ever null.
 */
public final class LayoutReceiptQrScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored from the constructor's addressText, which bind fills from the addressCheck id. The
   * field names follow the ids, while the parameter names do not.
   */
  @NonNull
  public final TextView addressCheck;

  @NonNull
  public final TextView amountExtraInfoCheckToPay;

  @NonNull
  public final TextView dateQrScannerCheck;

  /**
   * Holds a nested binding built by CheckExtraInfoBinding.bind from the view found under the
   * extraInfoCheckAmount id, not a view itself. The three fields after it use the same binding
   * class for different included views.
   */
  @NonNull
  public final CheckExtraInfoBinding extraInfoCheckAmount;

  @NonNull
  public final CheckExtraInfoBinding extraInfoCheckBonuses;

  @NonNull
  public final CheckExtraInfoBinding extraInfoCheckDiscount;

  @NonNull
  public final CheckExtraInfoBinding extraInfoCheckPayBonuses;

  /**
   * Built by StarsHeaderBinding.bind from the view found under the layoutTitleCheck id, unlike the
   * four extra-info fields, which use CheckExtraInfoBinding.
   */
  @NonNull
  public final StarsHeaderBinding layoutTitleCheck;

  @NonNull
  public final ShimmerFrameLayout shimmerAddressCheck;

  @NonNull
  public final ShimmerFrameLayout shimmerContentBottomCheque;

  @NonNull
  public final ShimmerFrameLayout shimmerContentCheque;

  @NonNull
  public final ShimmerFrameLayout shimmerDateQrScanner;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutTitleCheck;

  @NonNull
  public final ShimmerFrameLayout shimmerTimeQrScanner;

  @NonNull
  public final TextView timeQrScannerCheck;

  @NonNull
  public final TextView titleExtraInfoCheckToPay;

  /**
   * Receives every view that bind requires, in the order bind looks them up. All of them must
   * exist in the layout, or bind throws before this constructor runs.
   */
  private LayoutReceiptQrScannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull TextView amountExtraInfoText,
      @NonNull ConstraintLayout contentCheckQrScanner, @NonNull TextView dateText,
      @NonNull ImageView dottedDelimit1, @NonNull ImageView dottedDelimit2,
      @NonNull CheckExtraInfoBinding extraInfoCheckAmount,
      @NonNull CheckExtraInfoBinding extraInfoCheckBonuses,
      @NonNull CheckExtraInfoBinding extraInfoCheckDiscount,
      @NonNull CheckExtraInfoBinding extraInfoCheckPayBonuses,
      @NonNull StarsHeaderBinding layoutTitleCheck, @NonNull LinearLayout rootContentCheque,
      @NonNull ShimmerFrameLayout shimmerAddressCheck,
      @NonNull ShimmerFrameLayout shimmerContentBottomCheque,
      @NonNull ShimmerFrameLayout shimmerContentCheque,
      @NonNull ShimmerFrameLayout shimmerDateQrScanner,
      @NonNull ShimmerFrameLayout shimmerLayoutTitleCheck,
      @NonNull ShimmerFrameLayout shimmerTimeQrScanner, @NonNull TextView timeText,
      @NonNull TextView titleExtraInfoText, @NonNull View viewCheckBottom,
      @NonNull View viewQrScannerCheckTop) {
    // Six received views are not stored: contentCheckQrScanner, both dotted delimiters,
    // rootContentCheque, viewCheckBottom and viewQrScannerCheckTop. Removing any of them from the
    // layout still makes bind throw.
    this.rootView = rootView;
    this.addressCheck = addressText;
    this.amountExtraInfoCheckToPay = amountExtraInfoText;
    this.dateQrScannerCheck = dateText;
    this.extraInfoCheckAmount = extraInfoCheckAmount;
    this.extraInfoCheckBonuses = extraInfoCheckBonuses;
    this.extraInfoCheckDiscount = extraInfoCheckDiscount;
    this.extraInfoCheckPayBonuses = extraInfoCheckPayBonuses;
    this.layoutTitleCheck = layoutTitleCheck;
    this.shimmerAddressCheck = shimmerAddressCheck;
    this.shimmerContentBottomCheque = shimmerContentBottomCheque;
    this.shimmerContentCheque = shimmerContentCheque;
    this.shimmerDateQrScanner = shimmerDateQrScanner;
    this.shimmerLayoutTitleCheck = shimmerLayoutTitleCheck;
    this.shimmerTimeQrScanner = shimmerTimeQrScanner;
    this.timeQrScannerCheck = timeText;
    this.titleExtraInfoCheckToPay = titleExtraInfoText;
  }

  /**
   * Returns the same object bind was given, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so the inflated root
    // is what gets bound. Passing true to inflate would return the parent instead. The parent is
    // still passed so that its layout params are generated for the root.
    View root = inflater.inflate(R.layout.layout_receipt_qr_scanner, parent, false);
    // The view joins parent before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptQrScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before its lookup. Breaking out of this block
    // therefore leaves id at the first view that was not found, and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.addressCheck;
      // No cast is written because findViewById is generic. The target type is inferred from the
      // variable and checked at this assignment, so a view of another class under this id throws
      // ClassCastException.
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.amountExtraInfoCheckToPay;
      TextView amountExtraInfoText = rootView.findViewById(id);
      if (amountExtraInfoText == null) {
        break missingId;
      }

      id = R.id.contentCheckQrScanner;
      ConstraintLayout contentCheckQrScanner = rootView.findViewById(id);
      if (contentCheckQrScanner == null) {
        break missingId;
      }

      id = R.id.dateQrScannerCheck;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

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

      id = R.id.extraInfoCheckAmount;
      // Included layouts are fetched as plain Views and wrapped in their own binding. That bind
      // runs immediately and can throw for its own missing ids before the remaining lookups here
      // run.
      View extraInfoCheckAmount = rootView.findViewById(id);
      if (extraInfoCheckAmount == null) {
        break missingId;
      }
      // This nested binding is built before the remaining lookups. If a later id is missing, it is
      // thrown away along with everything else when bind throws.
      CheckExtraInfoBinding binding_extraInfoCheckAmount = CheckExtraInfoBinding.bind(extraInfoCheckAmount);

      id = R.id.extraInfoCheckBonuses;
      View extraInfoCheckBonuses = rootView.findViewById(id);
      if (extraInfoCheckBonuses == null) {
        break missingId;
      }
      CheckExtraInfoBinding binding_extraInfoCheckBonuses = CheckExtraInfoBinding.bind(extraInfoCheckBonuses);

      id = R.id.extraInfoCheckDiscount;
      View extraInfoCheckDiscount = rootView.findViewById(id);
      if (extraInfoCheckDiscount == null) {
        break missingId;
      }
      CheckExtraInfoBinding binding_extraInfoCheckDiscount = CheckExtraInfoBinding.bind(extraInfoCheckDiscount);

      id = R.id.extraInfoCheckPayBonuses;
      View extraInfoCheckPayBonuses = rootView.findViewById(id);
      if (extraInfoCheckPayBonuses == null) {
        break missingId;
      }
      CheckExtraInfoBinding binding_extraInfoCheckPayBonuses = CheckExtraInfoBinding.bind(extraInfoCheckPayBonuses);

      id = R.id.layoutTitleCheck;
      View layoutTitleCheck = rootView.findViewById(id);
      if (layoutTitleCheck == null) {
        break missingId;
      }
      StarsHeaderBinding binding_layoutTitleCheck = StarsHeaderBinding.bind(layoutTitleCheck);

      id = R.id.root_content_cheque;
      // A second LinearLayout inside the tree, separate from the root that getRoot returns. It is
      // required but not kept.
      LinearLayout rootContentCheque = rootView.findViewById(id);
      if (rootContentCheque == null) {
        break missingId;
      }

      id = R.id.shimmerAddressCheck;
      ShimmerFrameLayout shimmerAddressCheck = rootView.findViewById(id);
      if (shimmerAddressCheck == null) {
        break missingId;
      }

      id = R.id.shimmerContentBottomCheque;
      ShimmerFrameLayout shimmerContentBottomCheque = rootView.findViewById(id);
      if (shimmerContentBottomCheque == null) {
        break missingId;
      }

      id = R.id.shimmerContentCheque;
      ShimmerFrameLayout shimmerContentCheque = rootView.findViewById(id);
      if (shimmerContentCheque == null) {
        break missingId;
      }

      id = R.id.shimmerDateQrScannerCheck;
      // The local is named shimmerDateQrScanner, but the id it reads is shimmerDateQrScannerCheck.
      // The time shimmer below follows the same pattern.
      ShimmerFrameLayout shimmerDateQrScanner = rootView.findViewById(id);
      if (shimmerDateQrScanner == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutTitleCheck;
      ShimmerFrameLayout shimmerLayoutTitleCheck = rootView.findViewById(id);
      if (shimmerLayoutTitleCheck == null) {
        break missingId;
      }

      id = R.id.shimmerTimeQrScannerCheck;
      ShimmerFrameLayout shimmerTimeQrScanner = rootView.findViewById(id);
      if (shimmerTimeQrScanner == null) {
        break missingId;
      }

      id = R.id.timeQrScannerCheck;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleExtraInfoCheckToPay;
      TextView titleExtraInfoText = rootView.findViewById(id);
      if (titleExtraInfoText == null) {
        break missingId;
      }

      id = R.id.viewCheckBottom;
      // Declared as plain View, so a view of any class satisfies this lookup and only its presence
      // is checked.
      View viewCheckBottom = rootView.findViewById(id);
      if (viewCheckBottom == null) {
        break missingId;
      }

      id = R.id.viewQrScannerCheckTop;
      View viewQrScannerCheckTop = rootView.findViewById(id);
      if (viewQrScannerCheckTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of any other type
      // throws ClassCastException here, not the missing-view error.
      return new LayoutReceiptQrScannerBinding((LinearLayout) rootView, addressText, amountExtraInfoText,
          contentCheckQrScanner, dateText, dottedDelimit1, dottedDelimit2,
          binding_extraInfoCheckAmount, binding_extraInfoCheckBonuses,
          binding_extraInfoCheckDiscount, binding_extraInfoCheckPayBonuses,
          binding_layoutTitleCheck, rootContentCheque, shimmerAddressCheck,
          shimmerContentBottomCheque, shimmerContentCheque, shimmerDateQrScanner,
          shimmerLayoutTitleCheck, shimmerTimeQrScanner, timeText, titleExtraInfoText,
          viewCheckBottom, viewQrScannerCheckTop);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.zalderia.myautoservice:id/addressCheck, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at runtime, not as a checked
    // exception the caller must handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
