/*
 * Wraps an already inflated, LinearLayout-rooted restaurant details view. bind looks up twelve
 * child ids in a fixed order and throws NullPointerException naming the first missing one.
 * Otherwise it hands every view to the constructor, which keeps the root, the recycler, the order
 * sum text, the restaurant image and the phone button. The phone button is exposed as callButton.
 * Nothing here inflates the layout, so bind takes a root that already exists.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.loopeer.shadow.ShadowView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a LinearLayout-rooted restaurant details layout. Only the five fields below
 * can be reached after bind.
 */
public final class DeliveryMainAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextView orderSum;

  @NonNull
  public final ImageView restaurantImage;

  /**
   * Holds the view found at restaurant_phone_number, so the field name differs from its id.
   */
  @NonNull
  public final MaterialButton callButton;

  /**
   * bind has already checked every view passed in for null. Views without a matching field are not
   * stored.
   */
  private DeliveryMainAppBarBinding(@NonNull LinearLayout rootView, @NonNull View delimit1,
      @NonNull View delimit2, @NonNull RecyclerView mainRecyclerView,
      @NonNull TextView orderDeliveryTitle, @NonNull TextView orderSum,
      @NonNull TextView orderSumTitle, @NonNull TextView restaurantDescription,
      @NonNull ImageView restaurantImage, @NonNull ShadowView restaurantInfoCard,
      @NonNull MaterialButton restaurantPhoneNumber, @NonNull TextView restaurantTitle,
      @NonNull TextView restaurantWorkTime, @NonNull LinearLayout restaurantsDetails) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
    this.orderSum = orderSum;
    this.restaurantImage = restaurantImage;
    // The phone number button is stored as callButton, so there is no restaurantPhoneNumber field.
    this.callButton = restaurantPhoneNumber;
  }

  /**
   * Returns the root given to bind, typed as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that contains every id below. The first missing id stops the
   * lookups, so later ids are never searched.
   */
  @NonNull
  public static DeliveryMainAppBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id still naming the failed lookup. Only a complete set of
    // views reaches the return.
    missingId: {
      // delimit1 and delimit2 are typed as plain View, so any view class passes. bind checks them
      // but the constructor never stores them.
      id = R.id.delimit1;
      View delimit1 = rootView.findViewById(id);
      if (delimit1 == null) {
        break missingId;
      }

      id = R.id.delimit2;
      View delimit2 = rootView.findViewById(id);
      if (delimit2 == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      // The generic findViewById has no explicit cast here, but the assignment still casts, so a
      // view of another class at this id throws ClassCastException.
      RecyclerView mainRecyclerView = rootView.findViewById(id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_delivery_title;
      TextView orderDeliveryTitle = rootView.findViewById(id);
      if (orderDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.order_sum;
      TextView orderSum = rootView.findViewById(id);
      if (orderSum == null) {
        break missingId;
      }

      id = R.id.order_sum_title;
      TextView orderSumTitle = rootView.findViewById(id);
      if (orderSumTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_description;
      TextView restaurantDescription = rootView.findViewById(id);
      if (restaurantDescription == null) {
        break missingId;
      }

      id = R.id.restaurant_image;
      ImageView restaurantImage = rootView.findViewById(id);
      if (restaurantImage == null) {
        break missingId;
      }

      id = R.id.restaurant_info_card;
      // ShadowView is the loopeer shadow library's view. This card must be present but is not kept
      // in a field.
      ShadowView restaurantInfoCard = rootView.findViewById(id);
      if (restaurantInfoCard == null) {
        break missingId;
      }

      id = R.id.restaurant_phone_number;
      MaterialButton restaurantPhoneNumber = rootView.findViewById(id);
      if (restaurantPhoneNumber == null) {
        break missingId;
      }

      id = R.id.restaurant_title;
      TextView restaurantTitle = rootView.findViewById(id);
      if (restaurantTitle == null) {
        break missingId;
      }

      // If only restaurant_work_time is missing, all eleven earlier lookups succeed, the error
      // names restaurant_work_time, and the root cast below never runs.
      id = R.id.restaurant_work_time;
      TextView restaurantWorkTime = rootView.findViewById(id);
      if (restaurantWorkTime == null) {
        break missingId;
      }

      // The root itself is passed as restaurantsDetails, so it needs no lookup. The cast throws
      // ClassCastException for any other root type.
      LinearLayout restaurantsDetails = (LinearLayout) rootView;

      // rootView passed the same LinearLayout cast just above, so this cast cannot fail.
      return new DeliveryMainAppBarBinding((LinearLayout) rootView, delimit1, delimit2,
          mainRecyclerView, orderDeliveryTitle, orderSum, orderSumTitle, restaurantDescription,
          restaurantImage, restaurantInfoCard, restaurantPhoneNumber, restaurantTitle,
          restaurantWorkTime, restaurantsDetails);
    }
    // Produces a message such as "Missing required view with ID: <package>:id/order_sum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
