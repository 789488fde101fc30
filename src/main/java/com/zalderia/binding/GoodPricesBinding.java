/*
 * Gives typed access to a ConstraintLayout with crossed-out price, price and weight texts and a
 * MaterialCardView. bind checks for the four children in a fixed order. It returns a binding only
 * when all of them are found; otherwise it throws, naming the first ID that was not found. All
 * references are final, and the root is exposed through getRoot.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;

public final class GoodPricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodCrossedPriceNoAmount;

  @NonNull
  public final TextView goodPriceNoAmount;

  @NonNull
  public final TextView goodWeightNoAmount;

  @NonNull
  public final MaterialCardView pricesCard;

  private GoodPricesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodCrossedPriceNoAmount, @NonNull TextView goodPriceNoAmount,
      @NonNull TextView goodWeightNoAmount, @NonNull MaterialCardView pricesCard) {
    this.rootView = rootView;
    this.goodCrossedPriceNoAmount = goodCrossedPriceNoAmount;
    this.goodPriceNoAmount = goodPriceNoAmount;
    this.goodWeightNoAmount = goodWeightNoAmount;
    this.pricesCard = pricesCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodPricesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are absent.
      id = R.id.good_crossed_price_no_amount;
      TextView goodCrossedPriceNoAmount = rootView.findViewById(id);
      if (goodCrossedPriceNoAmount == null) {
        break missingId;
      }

      id = R.id.good_price_no_amount;
      TextView goodPriceNoAmount = rootView.findViewById(id);
      if (goodPriceNoAmount == null) {
        break missingId;
      }

      id = R.id.good_weight_no_amount;
      TextView goodWeightNoAmount = rootView.findViewById(id);
      if (goodWeightNoAmount == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the card need not be a direct child of the
      // root.
      id = R.id.prices_card;
      MaterialCardView pricesCard = rootView.findViewById(id);
      if (pricesCard == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ConstraintLayout itself.
      return new GoodPricesBinding((ConstraintLayout) rootView, goodCrossedPriceNoAmount,
          goodPriceNoAmount, goodWeightNoAmount, pricesCard);
    }
    // If only prices_card is absent, the first three lookups succeed and id ends as
    // R.id.prices_card, so that name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
