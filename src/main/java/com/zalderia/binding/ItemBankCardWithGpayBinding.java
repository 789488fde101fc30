/*
 * Binds one bank card row from item_bank_card_with_gpay. inflate creates the row unattached,
 * optionally adds it to parent, and then calls bind. bind searches six ids through nested if/else
 * branches and throws NullPointerException with the resource name of the first missing id. The
 * fields carry no nullness annotations, but the constructor only runs after every lookup
 * succeeded, so none is null.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Handles for item_bank_card_with_gpay. All six child views must be present for bind to succeed.
 */
public final class ItemBankCardWithGpayBinding implements ViewBinding {
    /**
     * The same object passed to bind, returned by getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final View bankCardClickableOverlay;
    public final View bankCardDivider;
    /**
     * Filled from R.id.bank_card_icon, so the field name drops the bank_card prefix.
     */
    public final ImageView icon;
    public final RadioButton bankCardRadio;
    public final ImageView bankCardRemoveBtn;
    public final TextView bankCardTitle;

    /**
     * root is the same object as rootView, and only rootView is stored.
     */
    private ItemBankCardWithGpayBinding(ConstraintLayout rootView, View clickableOverlay, View divider, ImageView icon, RadioButton radio, ImageView removeButton, TextView title, ConstraintLayout root) {
        // The constructor arguments clickableOverlay, divider, radio, removeButton and title map
        // to the bankCard-prefixed fields.
        this.rootView = rootView;
        this.bankCardClickableOverlay = clickableOverlay;
        this.bankCardDivider = divider;
        this.icon = icon;
        this.bankCardRadio = radio;
        this.bankCardRemoveBtn = removeButton;
        this.bankCardTitle = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Attach stays false so that the inflated item root reaches bind. attachToParent true with a
     * null parent throws at addView.
     */
    public static ItemBankCardWithGpayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bank_card_with_gpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and the first missing view throws. Each result is cast to its
     * declared type, so a different view class at an id throws ClassCastException.
     */
    public static ItemBankCardWithGpayBinding bind(View rootView) {
        // Each branch sets id before its lookup, so the message always names the view that failed.
        // For example, a missing divider yields "Missing required view with ID: " followed by its
        // package:id/bank_card_divider name.
        int id = R.id.bank_card_clickable_overlay;
        // This is typed as plain View, so any view class at this id is accepted.
        View clickableOverlay = rootView.findViewById(id);
        if (clickableOverlay == null) {
            // getResourceName resolves through rootView's resources. An id with no name there
            // throws Resources.NotFoundException instead of this message.
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            id = R.id.bank_card_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                id = R.id.bank_card_icon;
                ImageView icon = rootView.findViewById(id);
                if (icon == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    id = R.id.bank_card_radio;
                    // The view at bank_card_radio must be a RadioButton.
                    RadioButton radio = rootView.findViewById(id);
                    if (radio == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        id = R.id.bank_card_remove_btn;
                        ImageView removeButton = rootView.findViewById(id);
                        if (removeButton == null) {
                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                        } else {
                            id = R.id.bank_card_title;
                            TextView title = rootView.findViewById(id);
                            if (title == null) {
                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                            } else {
                                // This is the same object as rootView. It fills the constructor's
                                // extra root argument.
                                ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                                // A root that is not a ConstraintLayout passes all six lookups and
                                // then throws ClassCastException at the cast just above. This line
                                // repeats that cast, so it cannot fail.
                                return new ItemBankCardWithGpayBinding((ConstraintLayout)rootView, clickableOverlay, divider, icon, radio, removeButton, title, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
    }
}
