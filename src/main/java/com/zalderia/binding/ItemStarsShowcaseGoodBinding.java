/*
 * Binds one showcase item whose root is a MaterialCardView holding a view named
 * showcaseGoodDisabled, an image, a name and a price. inflate creates the card detached, adds it
 * to parent when asked and calls bind. bind finds the four children in order and throws a
 * NullPointerException naming the first absent ID. Otherwise it casts the root and builds the
 * binding, which keeps all four children as fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the item_stars_showcase_good layout, whose root must be a MaterialCardView.
 */
public final class ItemStarsShowcaseGoodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * showcaseGoodDisabled is kept as a plain View, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View showcaseGoodDisabled;

  @NonNull
  public final ImageView showcaseGoodImage;

  @NonNull
  public final TextView showcaseGoodName;

  @NonNull
  public final TextView showcaseGoodPrice;

  /**
   * All five parameters map one to one onto fields, so every view that bind checks stays reachable
   * through this binding.
   */
  private ItemStarsShowcaseGoodBinding(@NonNull MaterialCardView rootView,
      @NonNull View showcaseGoodDisabled, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.showcaseGoodDisabled = showcaseGoodDisabled;
    this.showcaseGoodImage = image;
    this.showcaseGoodName = name;
    this.showcaseGoodPrice = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent is given to inflate only so that layout params can be generated from it. Attaching is
   * done separately by addView, so the binding always wraps the inflated card and never parent.
   */
  @NonNull
  public static ItemStarsShowcaseGoodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stars_showcase_good, parent, false);
    if (attachToParent) {
      // With attachToParent false, the caller is left to add getRoot() to a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarsShowcaseGoodBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // showcase_good_disabled is typed as plain View, so any view type satisfies it. The other
      // three IDs need exact types.
      id = R.id.showcase_good_disabled;
      View showcaseGoodDisabled = rootView.findViewById(id);
      if (showcaseGoodDisabled == null) {
        break missingId;
      }

      id = R.id.showcase_good_image;
      // An ImageView subclass with this ID also passes, since the implicit cast accepts
      // subclasses.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.showcase_good_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.showcase_good_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The MaterialCardView cast runs after all child lookups, so a root of another class throws
      // ClassCastException only when every child was found.
      return new ItemStarsShowcaseGoodBinding((MaterialCardView) rootView, showcaseGoodDisabled, image, name,
          price);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
