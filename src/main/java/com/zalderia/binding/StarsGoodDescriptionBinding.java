/*
 * Binds the goods description layout. bind looks up thirteen TextViews by ID in a fixed order and
 * stops at the first one that is absent. When all are found, it passes them to the private
 * constructor, which stores them in public final fields next to the ConstraintLayout root returned
 * by getRoot. Instances come only from bind, so every stored view is non-null once construction
 * succeeds.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

@SuppressWarnings("unused")
public final class StarsGoodDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView starsGoodDescriptionBonuses;

  @NonNull
  public final TextView starsGoodDescriptionBonusesLabel;

  @NonNull
  public final TextView starsGoodDescriptionCategory;

  @NonNull
  public final TextView starsGoodDescriptionInfo;

  @NonNull
  public final TextView starsGoodDescriptionPartner;

  @NonNull
  public final TextView starsGoodDescriptionPartnerLabel;

  @NonNull
  public final TextView starsGoodDescriptionPrice;

  @NonNull
  public final TextView starsGoodDescriptionPriceLabel;

  @NonNull
  public final TextView starsGoodDescriptionSite;

  @NonNull
  public final TextView starsGoodDescriptionSiteLabel;

  @NonNull
  public final TextView starsGoodDescriptionValidity;

  @NonNull
  public final TextView starsGoodDescriptionValidityLabel;

  /**
   * Every view parameter is a TextView, so the compiler cannot catch a swapped argument. The
   * argument order in bind must match this parameter order exactly; otherwise, for example, price
   * text could end up in priceLabel.
   */
  private StarsGoodDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonuses, @NonNull TextView bonusesLabel, @NonNull TextView category,
      @NonNull TextView categoryLabel, @NonNull TextView info, @NonNull TextView partner,
      @NonNull TextView partnerLabel, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView site, @NonNull TextView siteLabel, @NonNull TextView validity,
      @NonNull TextView validityLabel) {
    this.rootView = rootView;
    this.starsGoodDescriptionBonuses = bonuses;
    this.starsGoodDescriptionBonusesLabel = bonusesLabel;
    this.starsGoodDescriptionCategory = category;
    this.starsGoodDescriptionInfo = info;
    this.starsGoodDescriptionPartner = partner;
    this.starsGoodDescriptionPartnerLabel = partnerLabel;
    this.starsGoodDescriptionPrice = price;
    this.starsGoodDescriptionPriceLabel = priceLabel;
    this.starsGoodDescriptionSite = site;
    this.starsGoodDescriptionSiteLabel = siteLabel;
    this.starsGoodDescriptionValidity = validity;
    this.starsGoodDescriptionValidityLabel = validityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGoodDescriptionBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      // Example: if the bonuses view is found but the bonuses label is not, the break leaves id at
      // R.id.stars_good_description_bonuses_label. The exception message then ends with
      // stars_good_description_bonuses_label, and the later views are never looked up.
      id = R.id.stars_good_description_bonuses;
      // findViewById searches the root and all its descendants, so a view nested at any depth
      // passes the check.
      TextView bonuses = rootView.findViewById(id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.stars_good_description_bonuses_label;
      TextView bonusesLabel = rootView.findViewById(id);
      if (bonusesLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.stars_good_description_category_label;
      TextView categoryLabel = rootView.findViewById(id);
      if (categoryLabel == null) {
        break missingId;
      }

      id=R.id.stars_good_description_info;
      TextView info = rootView.findViewById(id);
      if (info==null) {
        break missingId;
      }

      id = R.id.stars_good_description_partner;
      TextView partner = rootView.findViewById(id);
      if (partner == null) {
        break missingId;
      }

      id = R.id.stars_good_description_partner_label;
      TextView partnerLabel = rootView.findViewById(id);
      if (partnerLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.stars_good_description_price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_site;
      TextView site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.stars_good_description_site_label;
      TextView siteLabel = rootView.findViewById(id);
      if (siteLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_validity;
      TextView validity = rootView.findViewById(id);
      if (validity == null) {
        break missingId;
      }

      // This label is the last lookup; reaching the return below means all thirteen lookups
      // succeeded.
      id = R.id.stars_good_description_validity_label;
      TextView validityLabel = rootView.findViewById(id);
      if (validityLabel == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new StarsGoodDescriptionBinding((ConstraintLayout) rootView, bonuses, bonusesLabel,
          category, categoryLabel, info, partner, partnerLabel, price, priceLabel, site, siteLabel,
          validity, validityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message carries the resource name, so
    // callers can tell which ID is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
