/*
 * Binds a layout that holds an included item layout, a card-code text and that text's label. bind
 * looks up the three views in order and wraps the included view in an ItemStarsGoodBinding. It
 * throws an exception naming the first id it cannot find. On success the constructor stores
 * everything and exposes the item binding under two field names.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalderia.myautoservice.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StarsGoodBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ItemStarsGoodBinding itemStarsGood;

    /** The same item as itemStarsGood, under the name the successful-buy screen reads. */
    @NonNull
    public final ItemStarsGoodBinding starsGoodItem;

    /**
     * The card-code value; the next field holds its label.
     */
    @NonNull
    public final TextView starsGoodCardCode;

    @NonNull
    public final TextView starsGoodCardCodeLabel;

    /**
     * Assigns the one ItemStarsGoodBinding to both itemStarsGood and starsGoodItem, so the two
     * fields always refer to the same object.
     */
    private StarsGoodBinding(@NonNull FrameLayout rootView,
                             @NonNull ItemStarsGoodBinding itemStarsGood,
                             @NonNull TextView starsGoodCardCode,
                             @NonNull TextView starsGoodCardCodeLabel) {
        this.rootView = rootView;
        this.itemStarsGood = itemStarsGood;
        this.starsGoodItem = itemStarsGood;
        this.starsGoodCardCode = starsGoodCardCode;
        this.starsGoodCardCodeLabel = starsGoodCardCodeLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StarsGoodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The included layout is first found as a plain View. Only after that null check is it
            // passed to ItemStarsGoodBinding.bind, and that call runs before the two text lookups.
            id = R.id.item_stars_good;
            View itemStarsGood = rootView.findViewById(id);
            if (itemStarsGood == null) {
                break missingId;
            }
            ItemStarsGoodBinding binditemStarsGood = ItemStarsGoodBinding.bind(itemStarsGood);

            id = R.id.stars_good_card_code;
            TextView starsGoodCardCode = rootView.findViewById(id);
            if (starsGoodCardCode == null) {
                break missingId;
            }

            id = R.id.stars_good_card_code_label;
            TextView starsGoodCardCodeLabel = rootView.findViewById(id);
            if (starsGoodCardCodeLabel == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root throws
            // ClassCastException here.
            return new StarsGoodBinding((FrameLayout) rootView, binditemStarsGood, starsGoodCardCode,
                    starsGoodCardCodeLabel);
        }
        // As in CheckoutBinding, id still holds the id whose lookup returned null, so the message
        // names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
