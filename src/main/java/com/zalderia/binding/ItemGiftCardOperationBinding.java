/*
 * Binds one gift card operation row and exposes its amount, date and operation-type text views.
 * inflate creates the row from item_gift_card_operation without attaching, adds it to parent if
 * asked, then calls bind. bind looks up the three children in a fixed order, stops at the first
 * one missing and throws with its resource name. Only when all are found does it cast the root and
 * build the binding.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the three text views of one gift card operation item layout.
 */
public final class ItemGiftCardOperationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvOperationType;

    /**
     * Parameters map one to one onto the fields. All four are non-null because bind calls this
     * only after every lookup has succeeded.
     */
    private ItemGiftCardOperationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amount, @NonNull TextView date, @NonNull TextView operationType) {
        this.rootView = rootView;
        this.tvAmount = amount;
        this.tvDate = date;
        this.tvOperationType = operationType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftCardOperationBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // All three ids are required, and the first one not found is the one named in the error.
        missingId: {
            id = R.id.tv_amount;
            // The cast to TextView on each lookup throws ClassCastException if the view with this
            // ID has another type.
            TextView amount = (TextView) rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView date = (TextView) rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_operation_type;
            TextView operationType = (TextView) rootView.findViewById(id);
            if (operationType == null) {
                break missingId;
            }

            // The root cast runs only after the lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ItemGiftCardOperationBinding((ConstraintLayout) rootView, amount, date,
                    operationType);
        }
        // This is reached only through a break, so id holds the ID of the lookup that returned
        // null. For example, it is tv_date when tv_amount exists but tv_date does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemGiftCardOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so parent only supplies layout params, and the view is
        // added by hand below when asked. A null parent with attachToParent true throws on
        // addView.
        View root = inflater.inflate(R.layout.item_gift_card_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
