/*
 * Wraps the views of one address list item so callers reach them through typed fields instead of
 * repeated lookups. inflate builds the item_addresses_viewholder_constraint layout and hands its
 * root to bind. bind finds each child by id in a fixed order, then either returns a binding
 * holding them or throws, naming the first id it could not find. The fields are final and set once
 * in the private constructor, so a binding exists only after every lookup has succeeded.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

public final class AddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressItemButtonBookTable;

  @NonNull
  public final ImageView addresseCallIcon;

  @NonNull
  public final TextView addressesPlaceAddress;

  @NonNull
  public final TextView addressesPlaceBonus;

  @NonNull
  public final TextView addressesPlaceName;

  @NonNull
  public final TextView addressesRadiusText;

  @NonNull
  public final ImageView imageView4;

  private AddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressItemButtonBookTable, @NonNull ImageView addresseCallIcon,
      @NonNull TextView addressesPlaceAddress, @NonNull TextView addressesPlaceBonus,
      @NonNull TextView addressesPlaceName, @NonNull TextView addressesRadiusText,
      @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.addressItemButtonBookTable = addressItemButtonBookTable;
    this.addresseCallIcon = addresseCallIcon;
    this.addressesPlaceAddress = addressesPlaceAddress;
    this.addressesPlaceBonus = addressesPlaceBonus;
    this.addressesPlaceName = addressesPlaceName;
    this.addressesRadiusText = addressesRadiusText;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_addresses_viewholder_constraint, parent, false);
    // Attaching after inflation keeps the returned root the item view; with attachToParent true,
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before calling findViewById, so a break from this block leaves id on the
    // view that was null; e.g. if addressesPlaceBonus is absent, the first three lookups pass and
    // id ends as R.id.addressesPlaceBonus.
    missingId: {
      id = R.id.address_item_button_book_table;
      TextView addressItemButtonBookTable = rootView.findViewById(id);
      if (addressItemButtonBookTable == null) {
        break missingId;
      }

      id = R.id.addresseCallIcon;
      ImageView addresseCallIcon = rootView.findViewById(id);
      if (addresseCallIcon == null) {
        break missingId;
      }

      id = R.id.addressesPlaceAddress;
      TextView addressesPlaceAddress = rootView.findViewById(id);
      if (addressesPlaceAddress == null) {
        break missingId;
      }

      id = R.id.addressesPlaceBonus;
      TextView addressesPlaceBonus = rootView.findViewById(id);
      if (addressesPlaceBonus == null) {
        break missingId;
      }

      id = R.id.addressesPlaceName;
      TextView addressesPlaceName = rootView.findViewById(id);
      if (addressesPlaceName == null) {
        break missingId;
      }

      id = R.id.addressesRadiusText;
      TextView addressesRadiusText = rootView.findViewById(id);
      if (addressesRadiusText == null) {
        break missingId;
      }

      // The two barriers get no fields, yet bind still fails if either is absent from the layout.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast needs the passed root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new AddressItemBinding((ConstraintLayout) rootView, addressItemButtonBookTable,
          addresseCallIcon, addressesPlaceAddress, addressesPlaceBonus, addressesPlaceName,
          addressesRadiusText, barrier, barrier2, imageView4);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
