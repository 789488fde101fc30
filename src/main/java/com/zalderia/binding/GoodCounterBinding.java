/*
 * Holds typed references to the children of a ConstraintLayout: amount, crossed-out price, price
 * and weight texts, plus minus and plus buttons. bind looks up each child by ID in a fixed order
 * and stops at the first one that is absent. A single failed call therefore reports only one
 * missing view, even when several are gone. All references are final and set once in the
 * constructor.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

public final class GoodCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodAmount;

  @NonNull
  public final TextView goodCrossedPrice;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final MaterialButton plusButton;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final TextView goodWeight;

  private GoodCounterBinding(@NonNull ConstraintLayout rootView, @NonNull View delimit,
      @NonNull TextView goodAmount,
      @NonNull TextView goodCrossedPrice, @NonNull MaterialButton minusButton,
      @NonNull MaterialButton plusButton, @NonNull TextView goodPrice, @NonNull TextView goodWeight) {
    this.rootView = rootView;
    this.goodAmount = goodAmount;
    this.goodCrossedPrice = goodCrossedPrice;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.goodPrice = goodPrice;
    this.goodWeight = goodWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodCounterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // delimit must be found for binding to succeed, even though no field keeps it.
      id = R.id.delimit;
      View delimit = rootView.findViewById(id);
      if (delimit == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so each child may be nested at
      // any depth under the root.
      id = R.id.good_amount;
      TextView goodAmount = rootView.findViewById(id);
      if (goodAmount == null) {
        break missingId;
      }

      id = R.id.good_crossed_price;
      TextView goodCrossedPrice = rootView.findViewById(id);
      if (goodCrossedPrice == null) {
        break missingId;
      }

      // The lookup uses the ID good_minus_button, not the field name, so renaming minusButton
      // leaves the layout match unchanged.
      id = R.id.good_minus_button;
      MaterialButton minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.good_plus_button;
      MaterialButton plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = rootView.findViewById(id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.good_weight;
      TextView goodWeight = rootView.findViewById(id);
      if (goodWeight == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ConstraintLayout itself, not a parent
      // or child of it.
      return new GoodCounterBinding((ConstraintLayout) rootView, delimit, goodAmount,
          goodCrossedPrice, minusButton, plusButton, goodPrice, goodWeight);
    }
    // id still holds the last ID tried when the break happens. If good_price is missing, for
    // example, id equals R.id.good_price here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
