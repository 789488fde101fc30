/*
 * Wraps one inflated delivery-time row and exposes its text view and radio button as typed fields.
 * inflate builds the row from item_delivery_time and hands it to bind. bind casts the root, finds
 * both children by ID and passes them to the private constructor. A missing child ends bind with a
 * NullPointerException naming that ID, so no binding is ever built with a null field.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for one delivery-time row. The root ConstraintLayout is also passed in as the row
 * layout.
 */
public final class ItemDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryTimeItem;

  @NonNull
  public final RadioButton deliveryTimeRadio;

  /**
   * rootLayout is accepted but not stored, and bind passes the same object for it and for
   * rootView, so callers reach it through getRoot.
   */
  private ItemDeliveryTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView deliveryTimeItem,
      @NonNull RadioButton deliveryTimeRadio) {
    this.rootView = rootView;
    this.deliveryTimeItem = deliveryTimeItem;
    this.deliveryTimeRadio = deliveryTimeRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Reaching the
    // return means both views were found.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before missing views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The lookup order decides which ID is reported: with both children absent,
      // delivery_time_item is the one named.
      id = R.id.delivery_time_item;
      TextView deliveryTimeItem = rootView.findViewById(id);
      if (deliveryTimeItem == null) {
        break missingId;
      }

      id = R.id.delivery_time_radio;
      RadioButton deliveryTimeRadio = rootView.findViewById(id);
      if (deliveryTimeRadio == null) {
        break missingId;
      }

      return new ItemDeliveryTimeBinding((ConstraintLayout) rootView, rootLayout, deliveryTimeItem,
          deliveryTimeRadio);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching and then adds the view by hand. Inflating with attach set to true
   * would return the parent, not the row root that bind needs. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
