/*
 * Binds the gift card widget layout, whose root is a ConstraintLayout, to typed references for its
 * images and text views. inflate builds the view tree and hands it to bind. bind finds each
 * required child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The tree is searched only once, when the binding is built, and the found views are
 * kept as final fields together with the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GiftCardWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final TextView cardAvailableBalance;

  @NonNull
  public final AppCompatTextView cardBalance;

  @NonNull
  public final ImageView cardPicture;

  @NonNull
  public final TextView cardTodayInfo;

  @NonNull
  public final TextView cardUserNumber;

  @NonNull
  public final ShapeableImageView imageAlphaLayer;

  @NonNull
  public final ImageView scannerPicture;

  @NonNull
  public final TextView title;

  private GiftCardWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView bonuses,
      @NonNull TextView cardAvailableBalance, @NonNull AppCompatTextView cardBalance,
      @NonNull TextView cardBalanceTitle, @NonNull ImageView cardPicture,
      @NonNull ConstraintLayout root, @NonNull TextView cardTodayInfo,
      @NonNull TextView cardUserNumber, @NonNull ShapeableImageView imageAlphaLayer,
      @NonNull ImageView scannerPicture, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bonuses = bonuses;
    this.cardAvailableBalance = cardAvailableBalance;
    this.cardBalance = cardBalance;
    this.cardPicture = cardPicture;
    this.cardTodayInfo = cardTodayInfo;
    this.cardUserNumber = cardUserNumber;
    this.imageAlphaLayer = imageAlphaLayer;
    this.scannerPicture = scannerPicture;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the parent supply layout
    // params while this method still returns the widget's own root rather than the parent. When
    // attachToParent is true, the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gift_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first absent one in
      // this sequence is reported.
      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bonuses;
      TextView bonuses = (TextView) rootView.findViewById(id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.cardAvailableBalance;
      TextView cardAvailableBalance = (TextView) rootView.findViewById(id);
      if (cardAvailableBalance == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      AppCompatTextView cardBalance = (AppCompatTextView) rootView.findViewById(id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.cardBalanceTitle;
      TextView cardBalanceTitle = (TextView) rootView.findViewById(id);
      if (cardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.cardPicture;
      ImageView cardPicture = (ImageView) rootView.findViewById(id);
      if (cardPicture == null) {
        break missingId;
      }

      // root is the root view itself, cast rather than looked up, so this step cannot report a
      // missing id. A root that is not a ConstraintLayout fails here with a ClassCastException
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.cardTodayInfo;
      TextView cardTodayInfo = (TextView) rootView.findViewById(id);
      if (cardTodayInfo == null) {
        break missingId;
      }

      id = R.id.cardUserNumber;
      TextView cardUserNumber = (TextView) rootView.findViewById(id);
      if (cardUserNumber == null) {
        break missingId;
      }

      id = R.id.image_alpha_layer;
      // The view under this id is cast to ShapeableImageView, so a plain ImageView there fails
      // with a ClassCastException rather than the missing-view exception.
      ShapeableImageView imageAlphaLayer = (ShapeableImageView) rootView.findViewById(id);
      if (imageAlphaLayer == null) {
        break missingId;
      }

      id = R.id.scannerPicture;
      ImageView scannerPicture = (ImageView) rootView.findViewById(id);
      if (scannerPicture == null) {
        break missingId;
      }

      // Spelled with the fully qualified name, but this is the same R class imported above.
      id = com.zalderia.myautoservice.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GiftCardWidgetBinding((ConstraintLayout) rootView, backgroundImage, bonuses,
          cardAvailableBalance, cardBalance, cardBalanceTitle, cardPicture, root, cardTodayInfo,
          cardUserNumber, imageAlphaLayer, scannerPicture, title);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so a missing view
    // is reported by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
