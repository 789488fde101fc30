/*
 * Binds the item_place_phone layout, a LinearLayout root with one TextView, placeNumber. inflate
 * inflates detached, attaches on request and calls bind. bind looks up the text view, throws a
 * NullPointerException naming its ID if it is absent, and then casts the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Handle for item_place_phone, which has a single required text view.
 */
public final class ItemPlacePhoneBinding implements ViewBinding {
    /**
     * There are no nullability annotations, but the only constructor call, in bind, passes a
     * non-null placeNumber and the cast root.
     */
    private final LinearLayout rootView;
    public final TextView placeNumber;

    private ItemPlacePhoneBinding(LinearLayout rootView, TextView placeNumber) {
        this.rootView = rootView;
        this.placeNumber = placeNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent.
     */
    public static ItemPlacePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_place_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Throws if placeNumber is absent. The root must be a LinearLayout or the cast throws.
     */
    public static ItemPlacePhoneBinding bind(View rootView) {
        // With a single required view, a plain if-else takes the place of the labeled break used
        // for multiple lookups.
        int id = R.id.placeNumber;
        TextView placeNumber = rootView.findViewById(id);
        if (placeNumber == null) {
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            return new ItemPlacePhoneBinding((LinearLayout)rootView, placeNumber);
        }
    }
}
