/*
 * Binds one goods card from item_delivery_good. inflate creates the card and passes its root to
 * bind. bind checks the discount, the image, the two info containers and the name in that order.
 * Each container, once found, goes straight to its own nested binding's bind, and the resulting
 * binding objects become fields. A missing top-level id throws NullPointerException with that id's
 * name, and any exception from a nested bind propagates unchanged.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for item_delivery_good, a MaterialCardView with two nested sub-layouts, bound as
 * GoodCounterBinding and as GoodPricesBinding.
 */
public final class ItemDeliveryGoodBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView goodDiscount;

    @NonNull
    public final ImageView goodImage;

    /**
     * Built by GoodCounterBinding.bind from the view at good_info_with_amount, which serves as
     * that binding's root.
     */
    @NonNull
    public final GoodCounterBinding goodInfoWithAmount;

    /**
     * Built by GoodPricesBinding.bind from the view at good_info_without_amount.
     */
    @NonNull
    public final GoodPricesBinding goodInfoWithoutAmount;

    @NonNull
    public final TextView goodName;

    private ItemDeliveryGoodBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView goodDiscount, @NonNull ImageView goodImage,
            @NonNull GoodCounterBinding goodInfoWithAmount,
            @NonNull GoodPricesBinding goodInfoWithoutAmount, @NonNull TextView goodName) {
        this.rootView = rootView;
        this.goodDiscount = goodDiscount;
        this.goodImage = goodImage;
        this.goodInfoWithAmount = goodInfoWithAmount;
        this.goodInfoWithoutAmount = goodInfoWithoutAmount;
        this.goodName = goodName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same card that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ItemDeliveryGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout params; the view
        // is added by hand below. parent must be non-null when attachToParent is true, or addView
        // throws NullPointerException.
        @NonNull View root = inflater.inflate(R.layout.item_delivery_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the exception is thrown
        // with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDeliveryGoodBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Leaving the block by break keeps the missing id in id for the message below.
        missingId: {
            id = R.id.good_discount;
            TextView goodDiscount = rootView.findViewById(id);
            if (goodDiscount == null) {
                break missingId;
            }

            id = R.id.good_image;
            ImageView goodImage = rootView.findViewById(id);
            if (goodImage == null) {
                break missingId;
            }

            id = R.id.good_info_with_amount;
            // Typed as plain View because it is only handed to GoodCounterBinding.bind as that
            // binding's root.
            View goodInfoWithAmount = rootView.findViewById(id);
            if (goodInfoWithAmount == null) {
                break missingId;
            }
            // Nested binds run as soon as their container is found, so an error inside a nested
            // layout surfaces before good_name is checked.
            GoodCounterBinding binding_goodInfoWithAmount = GoodCounterBinding.bind(goodInfoWithAmount);

            id = R.id.good_info_without_amount;
            View goodInfoWithoutAmount = rootView.findViewById(id);
            if (goodInfoWithoutAmount == null) {
                break missingId;
            }
            // Runs before good_name is looked up, so a failure in this nested bind hides a missing
            // good_name.
            GoodPricesBinding binding_goodInfoWithoutAmount = GoodPricesBinding.bind(goodInfoWithoutAmount);

            // For example, with good_name absent and both nested binds succeeding, id ends as
            // R.id.good_name and the message names it.
            id = R.id.good_name;
            TextView goodName = rootView.findViewById(id);
            if (goodName == null) {
                break missingId;
            }

            // The MaterialCardView cast happens only after every lookup, so a root of another type
            // throws ClassCastException last.
            return new ItemDeliveryGoodBinding((MaterialCardView) rootView, goodDiscount, goodImage,
                    binding_goodInfoWithAmount, binding_goodInfoWithoutAmount, goodName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
