/*
 * Wraps a payment amount entry layout rooted at a CoordinatorLayout and exposes eleven of its
 * child views, among them the amount field, a pay button, a loader, a swipe-refresh container and
 * a BalanceCard widget. bind looks up thirteen IDs in sequence, recording each in id before the
 * lookup and breaking out of the labelled block on the first null. The private constructor
 * receives all thirteen views plus the cast root and keeps eleven. After a failed lookup, the code
 * past the block turns id into a resource name for the NullPointerException message.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.zalderia.ui.widgets.balance.BalanceCard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View references for one inflated layout whose root is a CoordinatorLayout. Every field is set
 * once in the constructor, and bind only reaches the constructor when each lookup returned a
 * non-null view.
 */
public final class FragmentQrPaymentInputAmountBinding implements ViewBinding {
  /**
   * Set from the cast view and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressInputAmountQrScanner;

  /**
   * Exposed, while amountQrScanner, the TextInputLayoutWithRightAlignError looked up just before
   * it, is not.
   */
  @NonNull
  public final TextInputEditText amountTextInputQrScanner;

  @NonNull
  public final MaterialButton btnToPayInputAmount;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * An ImageView, so any ImageView subclass under dottedDelimit passes the assignment in bind.
   */
  @NonNull
  public final ImageView dottedDelimit;

  @NonNull
  public final TextView extraInfoInputAmountQrScanner;

  @NonNull
  public final TextView extraInfoLoginInputAmount;

  /**
   * SegmentedLoader and BalanceCard are classes from com.zalderia.ui.widgets. bind needs the views
   * under loader and widgetBonuses to be assignable to them.
   */
  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final TextView pointNameInputAmountQrScanner;

  /**
   * A SwipeRefreshLayout from androidx. This class attaches no refresh listener to it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final BalanceCard widgetBonuses;

  /**
   * amountQrScanner and titleInputAmountSum are passed in because bind requires them, but no field
   * keeps them. Callers cannot reach those two views through this object.
   */
  private FragmentQrPaymentInputAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addressInputAmountQrScanner,
      @NonNull TextInputLayoutWithRightAlignError amountQrScanner,
      @NonNull TextInputEditText amountTextInputQrScanner,
      @NonNull MaterialButton btnToPayInputAmount, @NonNull ConstraintLayout containerContent,
      @NonNull ImageView dottedDelimit, @NonNull TextView extraInfoInputAmountQrScanner,
      @NonNull TextView extraInfoLoginInputAmount, @NonNull SegmentedLoader loader,
      @NonNull TextView pointNameInputAmountQrScanner,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull TextView titleInputAmountSum,
      @NonNull BalanceCard widgetBonuses) {
    // The constructor copies references only and runs no checks. It relies on bind for non-null
    // arguments.
    this.rootView = rootView;
    this.addressInputAmountQrScanner = addressInputAmountQrScanner;
    this.amountTextInputQrScanner = amountTextInputQrScanner;
    this.btnToPayInputAmount = btnToPayInputAmount;
    this.containerContent = containerContent;
    this.dottedDelimit = dottedDelimit;
    this.extraInfoInputAmountQrScanner = extraInfoInputAmountQrScanner;
    this.extraInfoLoginInputAmount = extraInfoLoginInputAmount;
    this.loader = loader;
    this.pointNameInputAmountQrScanner = pointNameInputAmountQrScanner;
    this.refreshContainer = refreshContainer;
    this.widgetBonuses = widgetBonuses;
  }

  /**
   * Narrows ViewBinding's return type to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout. A root of another type throws
   * ClassCastException at the return below, and only after every child lookup has succeeded.
   * findViewById also matches rootView itself, not just its descendants.
   */
  @NonNull
  public static FragmentQrPaymentInputAmountBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    // The lookups run in this order. When several views are missing, the exception names only the
    // first one in this list.
    missingId: {
      id = R.id.addressInputAmountQrScanner;
      TextView addressInputAmountQrScanner = rootView.findViewById(id);
      if (addressInputAmountQrScanner == null) {
        break missingId;
      }

      // Each lookup assigns to a typed local. A view of the wrong type under an ID throws
      // ClassCastException at that assignment, not the missing-view exception.
      id = R.id.amountQrScanner;
      TextInputLayoutWithRightAlignError amountQrScanner = rootView.findViewById(id);
      if (amountQrScanner == null) {
        break missingId;
      }

      // The edit text is searched from rootView, not from amountQrScanner, so bind succeeds even
      // if it is not a child of that layout.
      id = R.id.amountTextInputQrScanner;
      TextInputEditText amountTextInputQrScanner = rootView.findViewById(id);
      if (amountTextInputQrScanner == null) {
        break missingId;
      }

      id = R.id.btnToPayInputAmount;
      MaterialButton btnToPayInputAmount = rootView.findViewById(id);
      if (btnToPayInputAmount == null) {
        break missingId;
      }

      id = R.id.containerContent;
      ConstraintLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.dottedDelimit;
      ImageView dottedDelimit = rootView.findViewById(id);
      if (dottedDelimit == null) {
        break missingId;
      }

      id = R.id.extraInfoInputAmountQrScanner;
      TextView extraInfoInputAmountQrScanner = rootView.findViewById(id);
      if (extraInfoInputAmountQrScanner == null) {
        break missingId;
      }

      id = R.id.extraInfoLoginInputAmount;
      TextView extraInfoLoginInputAmount = rootView.findViewById(id);
      if (extraInfoLoginInputAmount == null) {
        break missingId;
      }

      // Example: with loader and widgetBonuses both absent, the walk breaks at this lookup with id
      // set to R.id.loader. pointNameInputAmountQrScanner and later views are never searched, and
      // the message names loader.
      id = R.id.loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pointNameInputAmountQrScanner;
      TextView pointNameInputAmountQrScanner = rootView.findViewById(id);
      if (pointNameInputAmountQrScanner == null) {
        break missingId;
      }

      // The layout ID is refresh_container, with an underscore, while the field is
      // refreshContainer. Renaming one does not rename the other.
      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.titleInputAmountSum;
      TextView titleInputAmountSum = rootView.findViewById(id);
      if (titleInputAmountSum == null) {
        break missingId;
      }

      id = R.id.widgetBonuses;
      // widgetBonuses is last, so reaching the return below means all thirteen lookups returned
      // views.
      BalanceCard widgetBonuses = rootView.findViewById(id);
      if (widgetBonuses == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several TextView parameters
      // sit next to each other, so a swap would compile.
      return new FragmentQrPaymentInputAmountBinding((CoordinatorLayout) rootView, addressInputAmountQrScanner,
          amountQrScanner, amountTextInputQrScanner, btnToPayInputAmount, containerContent,
          dottedDelimit, extraInfoInputAmountQrScanner, extraInfoLoginInputAmount, loader,
          pointNameInputAmountQrScanner, refreshContainer, titleInputAmountSum, widgetBonuses);
    }
    // getResourceName returns "package:id/entry", so the message ends like ":id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching a different type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
