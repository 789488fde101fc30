/*
 * Binds the delivery address popup: an address text, four text inputs for comment, entrance, flat
 * and floor, and delete and save buttons, all under a ConstraintLayout root. bind walks fifteen
 * ids in order through a labelled block and records each id first, so a missing view ends in a
 * NullPointerException naming it. It casts the root to ConstraintLayout part way through the
 * lookups. inflate builds popup_delivery_address detached, optionally adds it to parent, and then
 * binds it. The hint and title texts, the input layouts, the guideline and the puller image are
 * required by bind but are not kept by the constructor.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the delivery address popup. contentLayout is the root view itself, not a separate
 * child.
 */
public final class PopupDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Only the edit texts are kept. The constructor drops their enclosing TextInputLayouts, so error
   * or hint settings on those layouts cannot be reached from this binding.
   */
  @NonNull
  public final TextInputEditText commentText;

  @NonNull
  public final MaterialButton deleteAddress;

  @NonNull
  public final TextInputEditText entranceText;

  @NonNull
  public final TextInputEditText flatText;

  @NonNull
  public final TextInputEditText floorText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton saveAddress;

  /**
   * Of the seventeen arguments, nine are stored: the root, addressText, the four edit texts, both
   * buttons and contentLayout. The other eight serve only to prove the views exist.
   */
  private PopupDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressHint, @NonNull TextView addressText, @NonNull TextView addressTitle,
      @NonNull TextInputLayout commentLayout, @NonNull TextInputEditText commentText,
      @NonNull MaterialButton deleteAddress, @NonNull TextInputLayout entranceLayout,
      @NonNull TextInputEditText entranceText, @NonNull TextInputLayout flatLayout,
      @NonNull TextInputEditText flatText, @NonNull TextInputLayout floorLayout,
      @NonNull TextInputEditText floorText, @NonNull Guideline guideline, @NonNull ImageView puller,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton saveAddress) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.commentText = commentText;
    this.deleteAddress = deleteAddress;
    this.entranceText = entranceText;
    this.flatText = flatText;
    this.floorText = floorText;
    this.contentLayout = contentLayout;
    this.saveAddress = saveAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks fifteen child ids in order and throws NullPointerException naming the first one
   * missing. Each text field and its enclosing input layout are checked separately.
   */
  @NonNull
  public static PopupDeliveryAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_hint;
      // A view with this id that is not a TextView throws ClassCastException here rather than
      // breaking out of the block.
      TextView addressHint = rootView.findViewById(id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      // The layout and the text of each input pair have separate ids. A popup that has
      // comment_layout but lacks comment_text fails at the next lookup, with id set to
      // comment_text.
      id = R.id.comment_layout;
      TextInputLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextInputEditText commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.delete_address;
      MaterialButton deleteAddress = rootView.findViewById(id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.entrance_layout;
      TextInputLayout entranceLayout = rootView.findViewById(id);
      if (entranceLayout == null) {
        break missingId;
      }

      id = R.id.entrance_text;
      TextInputEditText entranceText = rootView.findViewById(id);
      if (entranceText == null) {
        break missingId;
      }

      id = R.id.flat_layout;
      TextInputLayout flatLayout = rootView.findViewById(id);
      if (flatLayout == null) {
        break missingId;
      }

      id = R.id.flat_text;
      TextInputEditText flatText = rootView.findViewById(id);
      if (flatText == null) {
        break missingId;
      }

      id = R.id.floor_layout;
      TextInputLayout floorLayout = rootView.findViewById(id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.floor_text;
      TextInputEditText floorText = rootView.findViewById(id);
      if (floorText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.puller;
      ImageView puller = rootView.findViewById(id);
      if (puller == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A wrong root type therefore surfaces as
      // ClassCastException only if every earlier id was found, and before save_address is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.save_address;
      // save_address is the last lookup, so a missing save button is reported only when all
      // fourteen earlier ids exist and the root is a ConstraintLayout.
      MaterialButton saveAddress = rootView.findViewById(id);
      if (saveAddress == null) {
        break missingId;
      }

      // The root field receives this cast and contentLayout receives the earlier one; both refer
      // to the same object.
      return new PopupDeliveryAddressBinding((ConstraintLayout) rootView, addressHint, addressText,
          addressTitle, commentLayout, commentText, deleteAddress, entranceLayout, entranceText,
          flatLayout, flatText, floorLayout, floorText, guideline, puller, contentLayout,
          saveAddress);
    }
    // Example: if flat_layout is absent, the eight lookups before it pass and id holds
    // R.id.flat_layout, so the message names flat_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static PopupDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the call returns the popup root for bind. Passing parent still
    // lets the inflater generate layout params for that root.
    View root = inflater.inflate(R.layout.popup_delivery_address, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a popup whose bind throws is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
