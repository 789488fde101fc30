/*
 * Binds one payment-type row and exposes its image, Material radio button and label. inflate
 * creates the row from item_payment_type detached, attaches it when asked and hands it to bind.
 * bind checks four children in order and throws a NullPointerException naming the first one
 * absent. After all are found, it casts the root to ConstraintLayout and builds the binding.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one item_payment_type row. The delimit view is required by bind but not stored.
 */
public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final MaterialRadioButton paymentRadioButton;

  @NonNull
  public final TextView paymentTypeText;

  /**
   * delimit arrives from bind but is not assigned. After construction, it can be reached only by
   * looking it up on getRoot().
   */
  private ItemPaymentTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View delimit,
      @NonNull ImageView paymentImage, @NonNull MaterialRadioButton paymentRadioButton,
      @NonNull TextView paymentTypeText) {
    this.rootView = rootView;
    this.paymentImage = paymentImage;
    this.paymentRadioButton = paymentRadioButton;
    this.paymentTypeText = paymentTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. inflate runs with false so that the row
   * root, not parent, reaches bind.
   */
  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with delimit, payment_image, payment_radio_button and
   * payment_type_text, searched in that order.
   */
  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips to the error path with id still naming the failed lookup.
    missingId: {
      id = R.id.delimit;
      // delimit is looked up as a plain View, so a view of any class with this ID passes the
      // check.
      View delimit = rootView.findViewById(id);
      if (delimit == null) {
        break missingId;
      }

      id = R.id.payment_image;
      ImageView paymentImage = rootView.findViewById(id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.payment_radio_button;
      // MaterialRadioButton comes from the Material Components library. A plain RadioButton with
      // this ID would fail the implicit cast with ClassCastException.
      MaterialRadioButton paymentRadioButton = rootView.findViewById(id);
      if (paymentRadioButton == null) {
        break missingId;
      }

      id = R.id.payment_type_text;
      TextView paymentTypeText = rootView.findViewById(id);
      if (paymentTypeText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new ItemPaymentTypeBinding((ConstraintLayout) rootView, delimit, paymentImage,
          paymentRadioButton, paymentTypeText);
    }
    // Names the missing view, for example "<package>:id/payment_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
