/*
 * Binds an already-inflated counter layout whose LinearLayout root holds an amount label and minus
 * and plus buttons. bind looks up each child by id in turn. At the first one not found, it throws
 * a NullPointerException naming that id's resource name. Once all are found, it casts the root and
 * builds the immutable binding.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

public final class AmountStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final MaterialButton plusButton;

  /** The cutlery counter's names for minusButton and plusButton. */
  @NonNull
  public final MaterialButton cutleryDecrement;

  @NonNull
  public final MaterialButton cutleryIncrement;

  private AmountStepperBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull LinearLayout container, @NonNull MaterialButton minusButton,
      @NonNull MaterialButton plusButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.counterLayout = container;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    // Both pairs of names point at the same two button objects, so a click listener set through
    // one name replaces a listener set through the other.
    this.cutleryDecrement = minusButton;
    this.cutleryIncrement = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountStepperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, and the message below names that id.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // counterLayout is the root itself rather than a child, so it and getRoot() return the same
      // view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.minus;
      MaterialButton minusButton = (MaterialButton) rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus;
      MaterialButton plusButton = (MaterialButton) rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      return new AmountStepperBinding((LinearLayout) rootView, amountText, container, minusButton,
          plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
