/*
 * Binds the item_gift_card layout to typed view references. inflate turns the layout into a view
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up sixteen required
 * children by ID in a fixed order, checking each for null, then builds the binding, which exposes
 * the ConstraintLayout root through getRoot and eleven of the children as public final fields. The
 * first lookup that returns null stops the sequence, so later children are not looked up, and a
 * NullPointerException names the missing resource entry. The binding only holds references into
 * the inflated tree and creates no views itself.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalderia.myautoservice.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * assigned once.
 */
public final class ItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final ShapeableImageView cardBackgroundImage;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references, not a
   * container that holds them as children.
   */
  @NonNull
  public final Group cardRoot;

  @NonNull
  public final TextView giftCardActionChange;

  @NonNull
  public final TextView giftCardActionSend;

  @NonNull
  public final ShimmerFrameLayout giftCardAppLogoShimmer;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final Group giftCardBannerLayout;

  @NonNull
  public final MaterialButton giftCardBannerSendButton;

  @NonNull
  public final TextView giftCardBonusesTitle;

  @NonNull
  public final AppCompatTextView giftCardOpenLayout;

  /**
   * Reached only from bind, after every argument has been checked to be non-null.
   */
  private ItemGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDivider,
      @NonNull ShapeableImageView cardBackgroundImage, @NonNull Group cardRoot,
      @NonNull TextView giftCardActionChange, @NonNull TextView giftCardActionSend,
      @NonNull ShapeableImageView giftCardAppLogo,
      @NonNull ShimmerFrameLayout giftCardAppLogoShimmer, @NonNull TextView giftCardBalance,
      @NonNull TextView giftCardBalanceTitle, @NonNull Group giftCardBannerLayout,
      @NonNull MaterialButton giftCardBannerSendButton, @NonNull TextView giftCardBannerText,
      @NonNull TextView giftCardBonusesTitle, @NonNull View giftCardDivider,
      @NonNull AppCompatTextView giftCardOpenLayout, @NonNull TextView giftCardTitle) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.cardBackgroundImage = cardBackgroundImage;
    this.cardRoot = cardRoot;
    this.giftCardActionChange = giftCardActionChange;
    this.giftCardActionSend = giftCardActionSend;
    this.giftCardAppLogoShimmer = giftCardAppLogoShimmer;
    this.giftCardBalance = giftCardBalance;
    this.giftCardBannerLayout = giftCardBannerLayout;
    this.giftCardBannerSendButton = giftCardBannerSendButton;
    this.giftCardBonusesTitle = giftCardBonusesTitle;
    this.giftCardOpenLayout = giftCardOpenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.zalderia.myautoservice.R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label gives each break a target: leaving the block skips the return and falls through to
    // the error, with id left at the failing lookup.
    missingId: {
      // id is reassigned before every lookup so that, whichever step fails, it identifies that
      // step's child.
      id = R.id.action_divider;
      // A plain View lookup needs no cast, so a view of any type at this ID passes the check.
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.card_background_image;
      // If a view with this ID exists but is not a ShapeableImageView, the cast throws
      // ClassCastException instead of reaching the missing-ID error.
      ShapeableImageView cardBackgroundImage = (ShapeableImageView) rootView.findViewById(id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.cardRoot;
      // A Group is itself a view in the hierarchy, so findViewById returns it like any other
      // child.
      Group cardRoot = (Group) rootView.findViewById(id);
      if (cardRoot == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_action_change;
      TextView giftCardActionChange = (TextView) rootView.findViewById(id);
      if (giftCardActionChange == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_action_send;
      TextView giftCardActionSend = (TextView) rootView.findViewById(id);
      if (giftCardActionSend == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_app_logo;
      ShapeableImageView giftCardAppLogo = (ShapeableImageView) rootView.findViewById(id);
      if (giftCardAppLogo == null) {
        break missingId;
      }

      // Order decides which child the error names: with both the logo and its shimmer absent, the
      // message names the logo, because it is checked first.
      id = com.zalderia.myautoservice.R.id.gift_card_app_logo_shimmer;
      ShimmerFrameLayout giftCardAppLogoShimmer = (ShimmerFrameLayout) rootView.findViewById(id);
      if (giftCardAppLogoShimmer == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_balance;
      TextView giftCardBalance = (TextView) rootView.findViewById(id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_balance_title;
      TextView giftCardBalanceTitle = (TextView) rootView.findViewById(id);
      if (giftCardBalanceTitle == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_banner_layout;
      Group giftCardBannerLayout = (Group) rootView.findViewById(id);
      if (giftCardBannerLayout == null) {
        break missingId;
      }

      // The layout entry gift_card_banner_send_btn differs from the field name
      // giftCardBannerSendButton, so renaming the ID in the layout means changing this line, not
      // the field.
      id = com.zalderia.myautoservice.R.id.gift_card_banner_send_btn;
      MaterialButton giftCardBannerSendButton = (MaterialButton) rootView.findViewById(id);
      if (giftCardBannerSendButton == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_banner_text;
      TextView giftCardBannerText = (TextView) rootView.findViewById(id);
      if (giftCardBannerText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_bonuses_title;
      TextView giftCardBonusesTitle = (TextView) rootView.findViewById(id);
      if (giftCardBonusesTitle == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_divider;
      View giftCardDivider = rootView.findViewById(id);
      if (giftCardDivider == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_open_layout;
      // Cast to AppCompatTextView, so the layout must declare a view of that class or a subclass
      // at this ID.
      AppCompatTextView giftCardOpenLayout = (AppCompatTextView) rootView.findViewById(id);
      if (giftCardOpenLayout == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.gift_card_title;
      TextView giftCardTitle = (TextView) rootView.findViewById(id);
      if (giftCardTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another type fails here with ClassCastException.
      return new ItemGiftCardBinding((ConstraintLayout) rootView, actionDivider,
          cardBackgroundImage, cardRoot, giftCardActionChange, giftCardActionSend, giftCardAppLogo,
          giftCardAppLogoShimmer, giftCardBalance, giftCardBalanceTitle, giftCardBannerLayout,
          giftCardBannerSendButton, giftCardBannerText, giftCardBonusesTitle, giftCardDivider,
          giftCardOpenLayout, giftCardTitle);
    }
    // getResourceName turns the failed ID into package:type/entry form; for an ID with no resource
    // entry it throws Resources.NotFoundException instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
