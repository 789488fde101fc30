/*
 * Binds a gift card selection row. inflate builds the gift_card_selection_item layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up six child views by id in a fixed
 * order inside a labelled block and casts the root to MaterialCardView. It then passes everything
 * to the private constructor, which keeps five children plus the root. Any missing child stops
 * bind with a NullPointerException naming that id, so a binding exists only when every required
 * view was found.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The root MaterialCardView is exposed twice: privately as rootView and publicly as cardView. Both
 * refer to the same object.
 */
public final class GiftCardSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bonusesTextView;

  @NonNull
  public final View disableCardLayout;

  @NonNull
  public final MaterialCardView giftCard;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final ShapeableImageView giftCardImage;

  @NonNull
  public final RelativeLayout selectedGiftCardImageLayout;

  /**
   * balanceTitle must be non-null to construct a binding, but no field stores it, so callers
   * cannot reach that view through the binding.
   */
  private GiftCardSelectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView balanceTitle, @NonNull TextView bonusesTextView,
      @NonNull View disableCardLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView giftCardBalance, @NonNull ShapeableImageView giftCardImage,
      @NonNull RelativeLayout selectedGiftCardImageLayout) {
    this.rootView = rootView;
    this.bonusesTextView = bonusesTextView;
    this.disableCardLayout = disableCardLayout;
    // cardView is the root cast in bind, so giftCard and rootView are one reference, and a change
    // made through either affects the same card.
    this.giftCard = cardView;
    this.giftCardBalance = giftCardBalance;
    this.giftCardImage = giftCardImage;
    this.selectedGiftCardImageLayout = selectedGiftCardImageLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with false keeps inflate
   * returning the card root rather than parent, which is what bind needs. Passing parent still
   * lets its layout params apply before addView attaches the card.
   */
  @NonNull
  public static GiftCardSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_card_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path run the same lookups, so either can throw the same
    // missing-view error, and an attached card stays in parent when that happens.
    return bind(root);
  }

  @NonNull
  public static GiftCardSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips to the error path with id still naming the failed lookup.
    missingId: {
      id = R.id.balance_title;
      // A view that carries this id but is not a TextView fails at this assignment with
      // ClassCastException rather than reaching the missing-view path.
      TextView balanceTitle = rootView.findViewById(id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.bonuses_text_view;
      TextView bonusesTextView = rootView.findViewById(id);
      if (bonusesTextView == null) {
        break missingId;
      }

      id = R.id.disable_card_layout;
      View disableCardLayout = rootView.findViewById(id);
      if (disableCardLayout == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup is done. This cast runs after the first three
      // lookups, so a missing balance_title, bonuses_text_view or disable_card_layout is reported
      // ahead of a wrong root type.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.gift_card_balance;
      // Lookups after the root cast still report by id. For a MaterialCardView root that lacks
      // gift_card_balance, id is R.id.gift_card_balance when the block exits.
      TextView giftCardBalance = rootView.findViewById(id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_image;
      ShapeableImageView giftCardImage = rootView.findViewById(id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.selected_gift_card_image_layout;
      RelativeLayout selectedGiftCardImageLayout = rootView.findViewById(id);
      if (selectedGiftCardImageLayout == null) {
        break missingId;
      }

      // cardView is passed as both the root and the card argument.
      return new GiftCardSelectionItemBinding(cardView, balanceTitle, bonusesTextView,
          disableCardLayout, cardView, giftCardBalance, giftCardImage, selectedGiftCardImageLayout);
    }
    // Names the missing view, for example "<package>:id/gift_card_image".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so every exit from the block other than the
    // return ends here with id set to the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
