/*
 * Binds the filled delivery address item. inflate creates item_delivery_filled_address and passes
 * it to bind. bind checks address_text, edit_address_button, the ShadowView root and
 * root_container_filled in that order, and throws NullPointerException named after the first
 * missing id. The constructor keeps the root and the three children as fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.loopeer.shadow.ShadowView;

/**
 * Binding for a filled-address item whose root view is itself a ShadowView.
 */
public final class ItemDeliveryFilledAddressBinding implements ViewBinding {
    @NonNull
    private final ShadowView rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final AppCompatImageView editAddressButton;

    /**
     * Found by id under the root, so a layout that gives this id to a view that is not a
     * ConstraintLayout throws ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout rootContainerFilled;

    /**
     * rootShadow is the same object as rootView and is not stored.
     */
    private ItemDeliveryFilledAddressBinding(@NonNull ShadowView rootView, @NonNull TextView addressText,
                                         @NonNull AppCompatImageView editAddressButton,
                                         @NonNull ShadowView rootShadow,
                                         @NonNull ConstraintLayout rootContainerFilled) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.editAddressButton = editAddressButton;
        this.rootContainerFilled = rootContainerFilled;
    }

    @Override
    @NonNull
    public ShadowView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeliveryFilledAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with false makes inflate return the item root instead of parent, while parent
        // still supplies layout params. The view is then added by hand, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_delivery_filled_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception comes with the item
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDeliveryFilledAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // For example, with edit_address_button missing, id is R.id.edit_address_button at the
            // break, the root cast is skipped, and the message names edit_address_button.
            id = R.id.address_text;
            TextView addressText = rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.edit_address_button;
            AppCompatImageView editAddressButton = rootView.findViewById(id);
            if (editAddressButton == null) {
                break missingId;
            }

            // The root cast comes before the root_container_filled lookup. A root of another type
            // throws ClassCastException instead of the missing-view error.
            ShadowView rootShadow = (ShadowView) rootView;

            id = R.id.root_container_filled;
            ConstraintLayout rootContainerFilled = rootView.findViewById(id);
            if (rootContainerFilled == null) {
                break missingId;
            }

            // This repeats the earlier cast of rootView and cannot fail once that one passed.
            return new ItemDeliveryFilledAddressBinding((ShadowView) rootView, addressText,
                    editAddressButton, rootShadow, rootContainerFilled);
        }
        // getResourceName throws Resources.NotFoundException if id has no name in rootView's
        // resources, and that replaces the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
