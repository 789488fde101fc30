/*
 * Binds the delivery bonuses info item, a ShadowView root containing a MaterialCardView and two
 * text views. inflate builds item_delivery_bonuses_info and passes it to bind. bind casts the root
 * first, then checks bonuses_info_root_card, bonuses_item_text and info_item_text in order, and
 * throws NullPointerException named after the first missing id.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;
import com.loopeer.shadow.ShadowView;

@SuppressWarnings("unused")
public final class ItemDeliveryBonusesInfoBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  @NonNull
  public final MaterialCardView bonusesInfoRootCard;

  @NonNull
  public final TextView bonusesItemText;

  @NonNull
  public final TextView infoItemText;

  /**
   * bonusesInfoShadow receives the same root and is not stored, so only rootView backs getRoot.
   */
  private ItemDeliveryBonusesInfoBinding(@NonNull ShadowView rootView,
      @NonNull ShadowView bonusesInfoShadow,
      @NonNull MaterialCardView bonusesInfoRootCard, @NonNull TextView bonusesItemText,
      @NonNull TextView infoItemText) {
    this.rootView = rootView;
    this.bonusesInfoRootCard = bonusesInfoRootCard;
    this.bonusesItemText = bonusesItemText;
    this.infoItemText = infoItemText;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the view by hand. This keeps root as the layout's own
   * ShadowView rather than the parent, which the cast in bind relies on.
   */
  @NonNull
  public static ItemDeliveryBonusesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is declared @NonNull and there is no single-argument overload, so every caller
    // supplies a container for layout params.
    View root = inflater.inflate(R.layout.item_delivery_bonuses_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBonusesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ShadowView fails with
      // ClassCastException rather than the missing-view message.
      ShadowView root = (ShadowView) rootView;

      // If the card is missing, id stays R.id.bonuses_info_root_card and neither text view is
      // searched.
      id = R.id.bonuses_info_root_card;
      MaterialCardView bonusesInfoRootCard = rootView.findViewById(id);
      if (bonusesInfoRootCard == null) {
        break missingId;
      }

      id = R.id.bonuses_item_text;
      TextView bonusesItemText = rootView.findViewById(id);
      if (bonusesItemText == null) {
        break missingId;
      }

      id = R.id.info_item_text;
      TextView infoItemText = rootView.findViewById(id);
      if (infoItemText == null) {
        break missingId;
      }

      // The root is also the bonuses-info shadow, so the same instance fills both arguments.
      return new ItemDeliveryBonusesInfoBinding(root, root, bonusesInfoRootCard, bonusesItemText,
          infoItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
