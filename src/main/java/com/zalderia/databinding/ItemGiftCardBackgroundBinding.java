/*
 * Binds the item_gift_card_background layout, whose only required child is the card_background
 * image under a ConstraintLayout root. inflate builds the layout detached, optionally adds it to a
 * parent, and then calls bind. bind looks up the image and throws a NullPointerException naming
 * card_background if it is absent; otherwise it casts the root and stores both views.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for a gift card background with a single required image.
 */
public final class ItemGiftCardBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardBackground;

  private ItemGiftCardBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardBackground) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one view to check, no labelled block is needed. The missing-view message is built
   * directly from the card_background id.
   */
  @NonNull
  public static ItemGiftCardBackgroundBinding bind(@NonNull View rootView) {
    String missingId;
    // A child with this id that is not an ImageView fails at this assignment with
    // ClassCastException.
    ImageView cardBackground = rootView.findViewById(R.id.card_background);
    if (cardBackground == null) {
      missingId = rootView.getResources().getResourceName(R.id.card_background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs after the image lookup, so a wrong root type with the image present
    // throws ClassCastException rather than the missing-view error.
    return new ItemGiftCardBackgroundBinding((ConstraintLayout) rootView, cardBackground);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attach false keeps the
   * returned view as the layout root that bind expects.
   */
  @NonNull
  public static ItemGiftCardBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_card_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
