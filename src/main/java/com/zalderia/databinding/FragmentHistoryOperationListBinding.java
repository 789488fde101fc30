/*
 * Exposes six descendants of a LinearLayout root: four amount TextViews, a RecyclerView and a
 * SwipeRefreshLayout. bind finds each one by ID in a fixed order inside a labeled block; the first
 * null result breaks out, and that ID is turned into a NullPointerException message. When all six
 * exist, the root is cast and everything is handed to the private constructor, which stores each
 * argument in the field of the same name. getRoot hands back that same root.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for the balance summary, with a LinearLayout root. It holds four amount TextViews, the
 * list and the swipe-to-refresh container.
 */
public final class FragmentHistoryOperationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accruedAmount;

  @NonNull
  public final TextView availableAmount;

  @NonNull
  public final TextView availableLaterAmount;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView spentAmount;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind. Four of
   * them are TextView, so a swap in the call would still compile and bind the wrong amount view.
   */
  private FragmentHistoryOperationListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accruedAmount, @NonNull TextView availableAmount,
      @NonNull TextView availableLaterAmount, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresher, @NonNull TextView spentAmount) {
    this.rootView = rootView;
    this.accruedAmount = accruedAmount;
    this.availableAmount = availableAmount;
    this.availableLaterAmount = availableLaterAmount;
    this.recycler = recycler;
    this.refresher = refresher;
    this.spentAmount = spentAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryOperationListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Views are looked up in this order. The first one not found ends the block, and only its ID
    // reaches the exception.
    missingId: {
      id = R.id.accrued_amount;
      // The assignment from the generic findViewById casts to TextView. A view of another class
      // under this ID therefore throws ClassCastException instead of being reported as missing.
      TextView accruedAmount = rootView.findViewById(id);
      if (accruedAmount == null) {
        break missingId;
      }

      id = R.id.available_amount;
      TextView availableAmount = rootView.findViewById(id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.available_later_amount;
      TextView availableLaterAmount = rootView.findViewById(id);
      if (availableLaterAmount == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is found by ID like any child. It is not the root, whose type is
      // LinearLayout.
      id = R.id.refresher;
      SwipeRefreshLayout refresher = rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.spent_amount;
      TextView spentAmount = rootView.findViewById(id);
      if (spentAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHistoryOperationListBinding((LinearLayout) rootView, accruedAmount, availableAmount,
          availableLaterAmount, recycler, refresher, spentAmount);
    }
    // Resolves the failed ID to its full resource name. For example, if only spent_amount is
    // absent, every earlier lookup passes and the message ends in id/spent_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
