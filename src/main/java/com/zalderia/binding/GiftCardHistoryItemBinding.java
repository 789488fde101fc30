/*
 * Binds one gift card history row. inflate creates the row layout and hands it to bind, which
 * finds the date text, the image and the phone text by id and wraps them with the root
 * ConstraintLayout. A missing child view makes bind throw a NullPointerException naming that
 * view's resource.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class GiftCardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyGiftCardDate;

  @NonNull
  public final ImageView historyGiftCardImage;

  @NonNull
  public final TextView historyGiftCardPhone;

  private GiftCardHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull ImageView image, @NonNull TextView phoneText,
      @NonNull ConstraintLayout cardsContainer) {
    this.rootView = rootView;
    this.historyGiftCardDate = dateText;
    this.historyGiftCardImage = image;
    this.historyGiftCardPhone = phoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row's own root rather than parent, and that
    // root is the tree bind must search. The parent still supplies layout parameters, and the view
    // is added to it afterwards only when requested.
    View root = inflater.inflate(R.layout.gift_card_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the first lookup that returns null, so the message after the block names
    // that view.
    missingId: {
      id = R.id.history_gift_card_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.history_gift_card_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.history_gift_card_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The root itself is passed as the container, so rootView and this argument are the same
      // object; the cast requires a ConstraintLayout root.
      ConstraintLayout cardsContainer = (ConstraintLayout) rootView;

      return new GiftCardHistoryItemBinding((ConstraintLayout) rootView, dateText, image, phoneText,
          cardsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
