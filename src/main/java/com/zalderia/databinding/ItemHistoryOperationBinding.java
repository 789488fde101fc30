/*
 * Binds one history operation row: a LinearLayout holding an earn group, a spent group and a date
 * text. inflate creates item_history_operation without attaching, optionally adds it to parent,
 * and passes the root to bind. bind fetches the seven children in a fixed order and leaves each id
 * in a shared local, so the first missing one can be named in a NullPointerException. Only after
 * every lookup succeeds does it cast the root and call the private constructor. The binding then
 * holds direct references to those views and does no further lookups.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Row binding for item_history_operation. The earn and spent groups each have a RelativeLayout
 * container plus separate label and value TextViews.
 */
public final class ItemHistoryOperationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout amountEarnLayout;

  @NonNull
  public final TextView amountEarnText;

  @NonNull
  public final TextView amountEarnValue;

  @NonNull
  public final RelativeLayout amountSpentLayout;

  @NonNull
  public final TextView amountSpentText;

  @NonNull
  public final TextView amountSpentValue;

  @NonNull
  public final TextView dateOperation;

  /**
   * Each field is assigned once here and never reassigned, so a bound row always points at the
   * same views.
   */
  private ItemHistoryOperationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout amountEarnLayout, @NonNull TextView amountEarnText,
      @NonNull TextView amountEarnValue, @NonNull RelativeLayout amountSpentLayout,
      @NonNull TextView amountSpentText, @NonNull TextView amountSpentValue,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.amountEarnLayout = amountEarnLayout;
    this.amountEarnText = amountEarnText;
    this.amountEarnValue = amountEarnValue;
    this.amountSpentLayout = amountSpentLayout;
    this.amountSpentText = amountSpentText;
    this.amountSpentValue = amountSpentValue;
    this.dateOperation = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the parent's layout params apply, then attaches only on request.
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ItemHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so an attached row whose lookup fails is already in parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOperationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Lookups follow field order. The first missing view breaks out, and its ID is the one named
    // in the exception.
    missingId: {
      id = R.id.amountEarnLayout;
      // A view carrying this id that is not a RelativeLayout fails here with ClassCastException,
      // not through the labelled block.
      RelativeLayout amountEarnLayout = rootView.findViewById(id);
      if (amountEarnLayout == null) {
        break missingId;
      }

      id = R.id.amountEarnText;
      TextView amountEarnText = rootView.findViewById(id);
      if (amountEarnText == null) {
        break missingId;
      }

      id = R.id.amountEarnValue;
      TextView amountEarnValue = rootView.findViewById(id);
      if (amountEarnValue == null) {
        break missingId;
      }

      id = R.id.amountSpentLayout;
      RelativeLayout amountSpentLayout = rootView.findViewById(id);
      if (amountSpentLayout == null) {
        break missingId;
      }

      id = R.id.amountSpentText;
      TextView amountSpentText = rootView.findViewById(id);
      if (amountSpentText == null) {
        break missingId;
      }

      id = R.id.amountSpentValue;
      TextView amountSpentValue = rootView.findViewById(id);
      if (amountSpentValue == null) {
        break missingId;
      }

      // The field name and the ID differ: dateText is found by date_operation. Renaming that ID in
      // the layout requires changing this line.
      id = R.id.date_operation;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemHistoryOperationBinding((LinearLayout) rootView, amountEarnLayout,
          amountEarnText, amountEarnValue, amountSpentLayout, amountSpentText, amountSpentValue,
          dateText);
    }
    // Example: if amountSpentText is absent, the four earlier lookups pass and id holds
    // R.id.amountSpentText. The message then ends with that id's resource name, such as
    // <package>:id/amountSpentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
