/*
 * Binds one item_stars_good row, a ConstraintLayout root holding a divider, an image, a price, a
 * price label and a title. inflate creates the row detached, attaches it on request and calls
 * bind. bind checks all five children in order and throws a NullPointerException with the first
 * missing ID. It then casts the root and passes everything to the private constructor, which keeps
 * the image, price and title as fields.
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

/**
 * The suppression affects only compiler and IDE warnings, not run-time behavior.
 */
@SuppressWarnings("unused")
public final class ItemStarsGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView starsGoodItemImage;

  @NonNull
  public final TextView starsGoodItemPrice;

  @NonNull
  public final TextView starsGoodItemTitle;

  /**
   * divider and priceLabel are passed in but not assigned. They must exist in the layout, yet
   * afterwards they can be reached only by looking them up on getRoot().
   */
  private ItemStarsGoodBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView itemImage, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.starsGoodItemImage = itemImage;
    this.starsGoodItemPrice = price;
    this.starsGoodItemTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarsGoodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so root stays the item's ConstraintLayout. Inflating with
    // true would return the parent, and the cast in bind could fail.
    View root = inflater.inflate(R.layout.item_stars_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarsGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stars_good_item_divider;
      // divider is checked as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stars_good_item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.stars_good_item_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // Price and price label are separate IDs. If only the label is missing,
      // stars_good_item_price_label is the ID named in the error.
      id = R.id.stars_good_item_price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_item_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // price, priceLabel and title are all TextView. Swapping them here compiles but binds the
      // wrong views.
      return new ItemStarsGoodBinding((ConstraintLayout) rootView, divider, itemImage, price, priceLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
