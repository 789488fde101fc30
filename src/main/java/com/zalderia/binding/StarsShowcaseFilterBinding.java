/*
 * Holds typed references to the views of a filter layout: currency and sort dropdowns, a start and
 * end price pair, reset and apply controls, and a total count label. There is no inflate method,
 * so callers must pass an already inflated root to bind. bind checks every required child id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find. The
 * root view also serves as starsShowcaseFilter, so that field and getRoot return the same object.
 * All fields are final and set once by the private constructor, which only bind calls.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StarsShowcaseFilterBinding implements ViewBinding {
    /**
     * Same instance as starsShowcaseFilter, since bind passes the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout starsShowcaseFilter;

    /**
     * Holds the button looked up under the stars_showcase_filter_apply id.
     */
    @NonNull
    public final MaterialButton starsShowcaseFilterClose;

    @NonNull
    public final AutoCompleteTextView starsShowcaseFilterCurrency;

    /**
     * Upper bound input of the price range, paired with starsShowcaseFilterPriceRangeStart; this
     * class only holds the two views and does no parsing or ordering of their values.
     */
    @NonNull
    public final TextInputEditText starsShowcaseFilterPriceRangeEnd;

    @NonNull
    public final TextInputEditText starsShowcaseFilterPriceRangeStart;

    @NonNull
    public final TextView starsShowcaseFilterReset;

    @NonNull
    public final AutoCompleteTextView starsShowcaseFilterSort;

    /**
     * Label for the total element count; like every view here, its text is set by callers.
     */
    @NonNull
    public final TextView starsShowcaseFilterTotalElements;

    /**
     * Receives every view bind looked up, in lookup order, plus the root twice: once as rootView
     * and once as root.
     */
    private StarsShowcaseFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView puller,
            @NonNull ConstraintLayout root, @NonNull MaterialButton applyButton,
            @NonNull AutoCompleteTextView currencyDropdown, @NonNull TextView currencyLabel,
            @NonNull TextInputLayout currencyLayout, @NonNull View priceDash,
            @NonNull TextView priceLabel, @NonNull TextInputEditText priceRangeEnd,
            @NonNull TextInputLayout priceRangeEndLayout,
            @NonNull TextInputEditText priceRangeStart,
            @NonNull TextInputLayout priceRangeStartLayout, @NonNull TextView resetButton,
            @NonNull AutoCompleteTextView sortDropdown, @NonNull TextView sortLabel,
            @NonNull TextInputLayout sortLayout, @NonNull TextView title,
            @NonNull TextView totalElements) {
        this.rootView = rootView;
        this.starsShowcaseFilter = root;
        this.starsShowcaseFilterClose = applyButton;
        this.starsShowcaseFilterCurrency = currencyDropdown;
        this.starsShowcaseFilterPriceRangeEnd = priceRangeEnd;
        this.starsShowcaseFilterPriceRangeStart = priceRangeStart;
        this.starsShowcaseFilterReset = resetButton;
        this.starsShowcaseFilterSort = sortDropdown;
        this.starsShowcaseFilterTotalElements = totalElements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StarsShowcaseFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its id before findViewById, so a break leaves id naming the absent
        // view, and the message below reports the first gap in this order.
        missingId: {
            id = R.id.puller;
            ImageView puller = rootView.findViewById(id);
            if (puller == null) {
                break missingId;
            }

            // The cast comes before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view exception,
            // unless puller was already absent.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.stars_showcase_filter_apply;
            MaterialButton applyButton = rootView.findViewById(id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_currency;
            AutoCompleteTextView currencyDropdown = rootView.findViewById(id);
            if (currencyDropdown == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_currency_label;
            TextView currencyLabel = rootView.findViewById(id);
            if (currencyLabel == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_currency_layout;
            TextInputLayout currencyLayout = rootView.findViewById(id);
            if (currencyLayout == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_dash;
            // Typed as plain View, so any view class under this id passes the check.
            View priceDash = rootView.findViewById(id);
            if (priceDash == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_label;
            TextView priceLabel = rootView.findViewById(id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_range_end;
            TextInputEditText priceRangeEnd = rootView.findViewById(id);
            if (priceRangeEnd == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_range_end_layout;
            TextInputLayout priceRangeEndLayout = rootView.findViewById(id);
            if (priceRangeEndLayout == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_range_start;
            TextInputEditText priceRangeStart = rootView.findViewById(id);
            if (priceRangeStart == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_price_range_start_layout;
            TextInputLayout priceRangeStartLayout = rootView.findViewById(id);
            if (priceRangeStartLayout == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_reset;
            TextView resetButton = rootView.findViewById(id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_sort;
            AutoCompleteTextView sortDropdown = rootView.findViewById(id);
            if (sortDropdown == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_sort_label;
            TextView sortLabel = rootView.findViewById(id);
            if (sortLabel == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_sort_layout;
            TextInputLayout sortLayout = rootView.findViewById(id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.stars_showcase_filter_total_elements;
            TextView totalElements = rootView.findViewById(id);
            if (totalElements == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the root is cast again for the
            // rootView argument.
            return new StarsShowcaseFilterBinding((ConstraintLayout) rootView, puller, root,
                    applyButton, currencyDropdown, currencyLabel, currencyLayout, priceDash,
                    priceLabel, priceRangeEnd, priceRangeEndLayout, priceRangeStart,
                    priceRangeStartLayout, resetButton, sortDropdown, sortLabel, sortLayout, title,
                    totalElements);
        }
        // Reached only by a break from the block; id still holds the missing view's id, which
        // getResourceName turns into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
