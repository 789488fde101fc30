/*
 * Checks the empty delivery address item. bind requires add_address_image and new_address_text
 * under a ShadowView root, and throws NullPointerException naming the first missing id. Only the
 * root is kept, so callers reach the children through getRoot rather than through fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.loopeer.shadow.ShadowView;

@SuppressWarnings("unused")
public final class ItemDeliveryEmptyAddressBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  /**
   * deliveryEmptyAddressCard is the same instance as rootView, and none of the three child
   * arguments is stored.
   */
  private ItemDeliveryEmptyAddressBinding(@NonNull ShadowView rootView,
      @NonNull AppCompatImageView addAddressImage, @NonNull ShadowView deliveryEmptyAddressCard,
      @NonNull TextView newAddressText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryEmptyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps root as the item's own ShadowView, which bind
    // casts. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_delivery_empty_address, parent, false);
    // parent must be non-null when attachToParent is true, as its @NonNull annotation states.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryEmptyAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so with both children missing the message names add_address_image and the
      // root cast never runs.
      id = R.id.add_address_image;
      AppCompatImageView addAddressImage = rootView.findViewById(id);
      if (addAddressImage == null) {
        break missingId;
      }

      // The card is the root itself. A root that is not a ShadowView throws ClassCastException
      // here, after the image lookup.
      ShadowView deliveryEmptyAddressCard = (ShadowView) rootView;

      id = R.id.new_address_text;
      TextView newAddressText = rootView.findViewById(id);
      if (newAddressText == null) {
        break missingId;
      }

      // rootView was already proved a ShadowView by the cast above, so this second cast cannot
      // fail.
      return new ItemDeliveryEmptyAddressBinding((ShadowView) rootView, addAddressImage,
          deliveryEmptyAddressCard, newAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
