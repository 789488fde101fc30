/*
 * Binds the stars card widget layout: a FrameLayout root whose children include images, counts,
 * action texts, a scanner button, two shimmer containers and two ConstraintLayouts for a full and
 * a hidden form. inflate creates the tree and delegates to bind. bind looks up twenty-two child
 * views by id in a fixed order and throws, naming the first one that is absent. Only after every
 * lookup succeeds does the private constructor receive the views. It keeps thirteen of them as
 * public fields beside the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalderia.myautoservice.R;

/**
 * A view binding class for the layout file {@code res/layout/layout_stars_card_widget.xml}.
 */
public final class LayoutStarsCardWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView cardBackgroundImage;

  /**
   * Bound to the image_star_info id, not image_star; the image_star view is looked up separately
   * and is not kept.
   */
  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView actionCatalogText;

  @NonNull
  public final TextView actionGoodsText;

  @NonNull
  public final TextView goodsCountText;

  @NonNull
  public final MaterialButton scannerButton;

  /**
   * Distinct from starsCountText: this field is found by stars_count_number, the other by
   * stars_count_text.
   */
  @NonNull
  public final TextView starsCountNumberText;

  @NonNull
  public final ShimmerFrameLayout starsCountShimmer;

  @NonNull
  public final TextView starsCountText;

  /**
   * Found by the stars_widget_count_hidden_form id, a separate view from goodsCountText and
   * starsCountNumberText.
   */
  @NonNull
  public final TextView hiddenFormCountText;

  @NonNull
  public final ShimmerFrameLayout widgetCountShimmer;

  /**
   * Both form layouts are exposed as found; the binding itself never changes their visibility or
   * content.
   */
  @NonNull
  public final ConstraintLayout fullFormLayout;

  @NonNull
  public final ConstraintLayout hiddenFormLayout;

  /**
   * Takes all twenty-two looked-up views. The two dividers, the image_star view, the scanner text,
   * the four guidelines and the hidden-form title are accepted but not stored, so they remain
   * reachable only through the root.
   */
  private LayoutStarsCardWidgetBinding(@NonNull FrameLayout rootView, @NonNull View actionDivider,
      @NonNull ShapeableImageView cardBackgroundImage, @NonNull ImageView imageStar,
      @NonNull ImageView starImage, @NonNull TextView actionCatalogText,
      @NonNull TextView actionGoodsText, @NonNull TextView goodsCountText,
      @NonNull MaterialButton scannerButton, @NonNull TextView scannerText,
      @NonNull TextView starsCountNumberText, @NonNull ShimmerFrameLayout starsCountShimmer,
      @NonNull TextView starsCountText, @NonNull TextView hiddenFormCountText,
      @NonNull ShimmerFrameLayout widgetCountShimmer, @NonNull ConstraintLayout fullFormLayout,
      @NonNull Guideline guidelineActionH, @NonNull Guideline guidelineHalfV,
      @NonNull Guideline guidelineIconH, @NonNull Guideline guidelineIconV,
      @NonNull ConstraintLayout hiddenFormLayout, @NonNull TextView hiddenFormTitleText,
      @NonNull View widgetDivider) {
    this.rootView = rootView;
    this.cardBackgroundImage = cardBackgroundImage;
    this.starImage = starImage;
    this.actionCatalogText = actionCatalogText;
    this.actionGoodsText = actionGoodsText;
    this.goodsCountText = goodsCountText;
    this.scannerButton = scannerButton;
    this.starsCountNumberText = starsCountNumberText;
    this.starsCountShimmer = starsCountShimmer;
    this.starsCountText = starsCountText;
    this.hiddenFormCountText = hiddenFormCountText;
    this.widgetCountShimmer = widgetCountShimmer;
    this.fullFormLayout = fullFormLayout;
    this.hiddenFormLayout = hiddenFormLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarsCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, is returned and later cast in bind.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(com.zalderia.myautoservice.R.layout.layout_stars_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view counts as required even when no field keeps it, so removing any of the twenty-two ids
   * from the layout makes bind throw. Removing a guideline, for example, is enough.
   */
  @NonNull
  public static LayoutStarsCardWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Fetched as a plain View, so any view type with this id passes; widget_divider at the end
      // is checked the same way.
      id = R.id.action_divider;
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.card_background_image;
      ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      // image_star and image_star_info are two different ids, and only the second ends up in the
      // starImage field.
      id = com.zalderia.myautoservice.R.id.image_star;
      ImageView imageStar = rootView.findViewById(id);
      if (imageStar == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.image_star_info;
      ImageView starImage = rootView.findViewById(id);
      if (starImage == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_card_action_catalog;
      TextView actionCatalogText = rootView.findViewById(id);
      if (actionCatalogText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_card_action_goods;
      TextView actionGoodsText = rootView.findViewById(id);
      if (actionGoodsText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_card_goods_count;
      TextView goodsCountText = rootView.findViewById(id);
      if (goodsCountText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_card_scanner_button;
      MaterialButton scannerButton = rootView.findViewById(id);
      if (scannerButton == null) {
        break missingId;
      }

      // The scanner button is kept, while this label is only checked for presence.
      id = com.zalderia.myautoservice.R.id.stars_card_scanner_text;
      TextView scannerText = rootView.findViewById(id);
      if (scannerText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_count_number;
      TextView starsCountNumberText = rootView.findViewById(id);
      if (starsCountNumberText == null) {
        break missingId;
      }

      // findViewById is generic, so if a view with this id exists but is not a ShimmerFrameLayout,
      // the assignment throws ClassCastException instead of reaching the break.
      id = com.zalderia.myautoservice.R.id.stars_count_shimmer;
      ShimmerFrameLayout starsCountShimmer = rootView.findViewById(id);
      if (starsCountShimmer == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_count_text;
      TextView starsCountText = rootView.findViewById(id);
      if (starsCountText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_count_hidden_form;
      TextView hiddenFormCountText = rootView.findViewById(id);
      if (hiddenFormCountText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_count_shimmer;
      ShimmerFrameLayout widgetCountShimmer = rootView.findViewById(id);
      if (widgetCountShimmer == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_full_form;
      ConstraintLayout fullFormLayout = rootView.findViewById(id);
      if (fullFormLayout == null) {
        break missingId;
      }

      // All four guidelines must exist, but none is kept as a field.
      id = com.zalderia.myautoservice.R.id.stars_widget_guideline_action_h;
      Guideline guidelineActionH = rootView.findViewById(id);
      if (guidelineActionH == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_guideline_half_v;
      Guideline guidelineHalfV = rootView.findViewById(id);
      if (guidelineHalfV == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_guideline_icon_h;
      Guideline guidelineIconH = rootView.findViewById(id);
      if (guidelineIconH == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_guideline_icon_v;
      Guideline guidelineIconV = rootView.findViewById(id);
      if (guidelineIconV == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_hidden_form;
      ConstraintLayout hiddenFormLayout = rootView.findViewById(id);
      if (hiddenFormLayout == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.stars_widget_title_hidden_form;
      TextView hiddenFormTitleText = rootView.findViewById(id);
      if (hiddenFormTitleText == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.widget_divider;
      View widgetDivider = rootView.findViewById(id);
      if (widgetDivider == null) {
        break missingId;
      }

      // Reached only once all twenty-two lookups succeed. Casting the root to FrameLayout throws
      // ClassCastException if the layout's root is another type.
      return new LayoutStarsCardWidgetBinding((FrameLayout) rootView, actionDivider,
          cardBackgroundImage, imageStar, starImage, actionCatalogText, actionGoodsText,
          goodsCountText, scannerButton, scannerText, starsCountNumberText, starsCountShimmer,
          starsCountText, hiddenFormCountText, widgetCountShimmer, fullFormLayout, guidelineActionH,
          guidelineHalfV, guidelineIconH, guidelineIconV, hiddenFormLayout, hiddenFormTitleText,
          widgetDivider);
    }
    // id still holds the value assigned just before the break, so the message gives that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
