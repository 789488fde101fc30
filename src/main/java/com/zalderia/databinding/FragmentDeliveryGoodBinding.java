/*
 * Connects a good-detail layout rooted in a FrameLayout to typed fields for its image, name,
 * prices, amount, weight, description and the add, plus, minus and close controls. bind makes
 * twenty lookups in a fixed order. Each one either passes or breaks out of the labeled block with
 * id naming the first absent view, and a single NullPointerException then carries that id's
 * resource name. Between the lookups the root is cast to FrameLayout, and that same object goes to
 * the constructor twice, as rootView and as root. Fields are final, so a binding does not change
 * once built.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.ui.widgets.ImageViewWithRatio;
import com.google.android.material.button.MaterialButton;
import com.zalderia.myautoservice.R;

/**
 * Typed references to the views of a good-detail layout whose root is a FrameLayout. Only the
 * views the screen uses become fields. The others are looked up in bind only so that a layout
 * lacking them fails at once.
 */
public final class FragmentDeliveryGoodBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView descriptionTitle;

    @NonNull
    public final TextView goodAmount;

    @NonNull
    public final TextView goodCrossedPrice;

    @NonNull
    public final ImageViewWithRatio goodImage;

    @NonNull
    public final TextView goodName;

    @NonNull
    public final TextView goodPrice;

    @NonNull
    public final TextView goodWeight;

    @NonNull
    public final MaterialButton minusButton;

    @NonNull
    public final MaterialButton plusButton;

    /**
     * Receives every required view but keeps only rootView and the exposed fields. calories,
     * carbohydrates, fats, proteins, nutritionTitle, layoutGood, root and both delimiters are
     * dropped after the presence check.
     */
    private FragmentDeliveryGoodBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton addButton,
            @NonNull TextView calories, @NonNull TextView carbohydrates,
            @NonNull AppCompatImageView closeButton, @NonNull TextView descriptionText,
            @NonNull TextView descriptionTitle, @NonNull TextView fats,
            @NonNull View firstDelimit, @NonNull TextView goodAmount,
            @NonNull TextView goodCrossedPrice, @NonNull ImageViewWithRatio goodImage,
            @NonNull TextView goodName, @NonNull TextView goodPrice,
            @NonNull TextView goodWeight, @NonNull NestedScrollView layoutGood,
            @NonNull MaterialButton minusButton, @NonNull TextView nutritionTitle,
            @NonNull MaterialButton plusButton, @NonNull TextView proteins,
            @NonNull FrameLayout root, @NonNull View secondDelimit) {
        this.rootView = rootView;
        // Parameters follow the order of the lookups in bind, which is why kept and dropped views
        // interleave. The call in bind must list its arguments in that same order.
        this.addButton = addButton;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.descriptionTitle = descriptionTitle;
        this.goodAmount = goodAmount;
        this.goodCrossedPrice = goodCrossedPrice;
        this.goodImage = goodImage;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.goodWeight = goodWeight;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout, and every listed id must be in its subtree; findViewById
     * also matches rootView itself. Each call returns a new binding or throws.
     */
    @NonNull
    public static FragmentDeliveryGoodBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id still holding the missing id, so the
        // exception below names the first missing view in this lookup order. Reordering the
        // lookups changes which id is reported when several are missing.
        missingId: {
            // R here is the imported com.zalderia.myautoservice.R, the same class the fully
            // qualified references below name, so both spellings read the same ids.
            id = R.id.add;
            MaterialButton addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.calories;
            TextView calories = rootView.findViewById(id);
            if (calories == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.carbohydrates;
            TextView carbohydrates = rootView.findViewById(id);
            if (carbohydrates == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.close_good_btn;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.description_text;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.description_title;
            TextView descriptionTitle = rootView.findViewById(id);
            if (descriptionTitle == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.fats;
            TextView fats = rootView.findViewById(id);
            if (fats == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.first_delimit;
            // Taken as a plain View, so any class passes. Only its presence matters.
            View firstDelimit = rootView.findViewById(id);
            if (firstDelimit == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_amount;
            TextView goodAmount = rootView.findViewById(id);
            if (goodAmount == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_crossed_price;
            TextView goodCrossedPrice = rootView.findViewById(id);
            if (goodCrossedPrice == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_image;
            ImageViewWithRatio goodImage = rootView.findViewById(id);
            if (goodImage == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_name;
            TextView goodName = rootView.findViewById(id);
            if (goodName == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_price;
            TextView goodPrice = rootView.findViewById(id);
            if (goodPrice == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.good_weight;
            TextView goodWeight = rootView.findViewById(id);
            if (goodWeight == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.layout_good;
            // Must be a NestedScrollView. It is not kept, but a view of another class still throws
            // ClassCastException at this assignment.
            NestedScrollView layoutGood = rootView.findViewById(id);
            if (layoutGood == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.minus;
            MaterialButton minusButton = rootView.findViewById(id);
            if (minusButton == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.nutrition_title;
            // Required, though the binding drops it after this check.
            TextView nutritionTitle = rootView.findViewById(id);
            if (nutritionTitle == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.plus;
            MaterialButton plusButton = rootView.findViewById(id);
            if (plusButton == null) {
                break missingId;
            }

            id = com.zalderia.myautoservice.R.id.proteins;
            TextView proteins = rootView.findViewById(id);
            if (proteins == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a FrameLayout throws
            // ClassCastException here, before second_delimit is checked, so that view's absence is
            // then never reported.
            FrameLayout root = (FrameLayout) rootView;

            id = com.zalderia.myautoservice.R.id.second_delimit;
            // The only lookup after the root cast. A missing second_delimit is reported only when
            // the root really is a FrameLayout.
            View secondDelimit = rootView.findViewById(id);
            if (secondDelimit == null) {
                break missingId;
            }

            // rootView is cast a second time here. It is the same object as root, so the first and
            // twenty-first arguments are identical.
            return new FragmentDeliveryGoodBinding((FrameLayout) rootView, addButton, calories, carbohydrates,
                    closeButton, descriptionText, descriptionTitle, fats, firstDelimit, goodAmount,
                    goodCrossedPrice, goodImage, goodName, goodPrice, goodWeight, layoutGood,
                    minusButton, nutritionTitle, plusButton, proteins, root, secondDelimit);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if
        // these resources do not know id, and that replaces the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with proteins absent, every earlier check passes, id holds proteins, the root
        // cast and second_delimit are skipped, and the message is the fixed prefix followed by
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
