/*
 * Binds the checkout layout by looking up, in a fixed order, every view the layout must contain.
 * bind throws an exception that names the first view it cannot find; otherwise it hands all 24
 * views to the private constructor. The constructor keeps only the root and fifteen public views
 * as fields, so the other eight are checked for presence but are not reachable afterwards. Callers
 * reach the layout through getRoot and the public fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopeer.shadow.ShadowView;

public final class CheckoutBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot. Unlike the child views, it is kept
     * private.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView addressesRecycler;

    @NonNull
    public final MaterialButton checkout;

    @NonNull
    public final ConstraintLayout checkoutRoot;

    /**
     * The four input containers all have the type TextInputLayoutWithRightAlignError. Each one
     * pairs with the text field declared right after it: email, name, phone and time.
     */
    @NonNull
    public final TextInputLayoutWithRightAlignError emailContainer;

    @NonNull
    public final TextInputEditText emailText;

    @NonNull
    public final TextInputLayoutWithRightAlignError nameContainer;

    @NonNull
    public final TextInputEditText nameText;

    @NonNull
    public final TextView orderDeliveryTime;

    @NonNull
    public final SegmentedLoader orderLoader;

    @NonNull
    public final TextView orderPrice;

    @NonNull
    public final RecyclerView paymentTypesRecycler;

    @NonNull
    public final TextInputLayoutWithRightAlignError phoneContainer;

    /**
     * Unlike the other three text fields, the phone field is an AppCompatEditText rather than a
     * TextInputEditText. Code that handles all four together has to use a supertype they share.
     */
    @NonNull
    public final AppCompatEditText phoneText;

    @NonNull
    public final TextInputLayoutWithRightAlignError timeContainer;

    @NonNull
    public final TextInputEditText timeText;

    /**
     * Receives all 24 views found by bind, in lookup order. It stores only the root and the
     * fifteen public ones; addressTitle, emailInfo, guideline, the three payment-type views,
     * recipientTitle and titleContainer are accepted and then dropped.
     */
    private CheckoutBinding(@NonNull FrameLayout rootView, @NonNull TextView addressTitle,
                            @NonNull RecyclerView addressesRecycler, @NonNull MaterialButton checkout,
                            @NonNull ConstraintLayout checkoutRoot,
                            @NonNull TextInputLayoutWithRightAlignError emailContainer,
                            @NonNull TextView emailInfo, @NonNull TextInputEditText emailText,
                            @NonNull Guideline guideline,
                            @NonNull TextInputLayoutWithRightAlignError nameContainer,
                            @NonNull TextInputEditText nameText,
                            @NonNull TextView orderDeliveryTime, @NonNull SegmentedLoader orderLoader,
                            @NonNull TextView orderPrice, @NonNull TextView paymentTypeDescription,
                            @NonNull ShadowView paymentTypeShadow, @NonNull TextView paymentTypeTitle,
                            @NonNull RecyclerView paymentTypesRecycler,
                            @NonNull TextInputLayoutWithRightAlignError phoneContainer,
                            @NonNull AppCompatEditText phoneText, @NonNull TextView recipientTitle,
                            @NonNull TextInputLayoutWithRightAlignError timeContainer,
                            @NonNull TextInputEditText timeText,
                            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.addressesRecycler = addressesRecycler;
        this.checkout = checkout;
        this.checkoutRoot = checkoutRoot;
        this.emailContainer = emailContainer;
        this.emailText = emailText;
        this.nameContainer = nameContainer;
        this.nameText = nameText;
        this.orderDeliveryTime = orderDeliveryTime;
        this.orderLoader = orderLoader;
        this.orderPrice = orderPrice;
        this.paymentTypesRecycler = paymentTypesRecycler;
        this.phoneContainer = phoneContainer;
        this.phoneText = phoneText;
        this.timeContainer = timeContainer;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each step in the labelled block writes id before its lookup, so when a lookup returns null,
     * the break leaves id holding that view's id. For example, if email_info is absent, the five
     * earlier lookups succeed, id equals R.id.email_info at the break, and the exception names
     * that entry.
     */
    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        // Declared outside the block so that the failure path after the block can still read the
        // last id that was tried.
        int id;
        missingId: {
            id = R.id.address_title;
            TextView addressTitle = rootView.findViewById(id);
            if (addressTitle == null) {
                break missingId;
            }

            id = R.id.addresses_recycler;
            RecyclerView addressesRecycler = rootView.findViewById(id);
            if (addressesRecycler == null) {
                break missingId;
            }

            id = R.id.checkout;
            MaterialButton checkout = rootView.findViewById(id);
            if (checkout == null) {
                break missingId;
            }

            id = R.id.checkout_root;
            ConstraintLayout checkoutRoot = rootView.findViewById(id);
            if (checkoutRoot == null) {
                break missingId;
            }

            id = R.id.email_container;
            TextInputLayoutWithRightAlignError emailContainer = rootView.findViewById(id);
            if (emailContainer == null) {
                break missingId;
            }

            id = R.id.email_info;
            TextView emailInfo = rootView.findViewById(id);
            if (emailInfo == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextInputEditText emailText = rootView.findViewById(id);
            if (emailText == null) {
                break missingId;
            }

            // Even views that are not kept as fields, such as this Guideline, must be present, or
            // bind fails.
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.name_container;
            TextInputLayoutWithRightAlignError nameContainer = rootView.findViewById(id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextInputEditText nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.order_delivery_time;
            TextView orderDeliveryTime = rootView.findViewById(id);
            if (orderDeliveryTime == null) {
                break missingId;
            }

            id = R.id.order_loader;
            SegmentedLoader orderLoader = rootView.findViewById(id);
            if (orderLoader == null) {
                break missingId;
            }

            id = R.id.order_price;
            TextView orderPrice = rootView.findViewById(id);
            if (orderPrice == null) {
                break missingId;
            }

            id = R.id.payment_type_description;
            TextView paymentTypeDescription = rootView.findViewById(id);
            if (paymentTypeDescription == null) {
                break missingId;
            }

            id = R.id.payment_type_shadow;
            ShadowView paymentTypeShadow = rootView.findViewById(id);
            if (paymentTypeShadow == null) {
                break missingId;
            }

            id = R.id.payment_type_title;
            TextView paymentTypeTitle = rootView.findViewById(id);
            if (paymentTypeTitle == null) {
                break missingId;
            }

            id = R.id.payment_types_recycler;
            RecyclerView paymentTypesRecycler = rootView.findViewById(id);
            if (paymentTypesRecycler == null) {
                break missingId;
            }

            id = R.id.phone_container;
            TextInputLayoutWithRightAlignError phoneContainer = rootView.findViewById(id);
            if (phoneContainer == null) {
                break missingId;
            }

            id = R.id.phone_text;
            AppCompatEditText phoneText = rootView.findViewById(id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.recipient_title;
            TextView recipientTitle = rootView.findViewById(id);
            if (recipientTitle == null) {
                break missingId;
            }

            id = R.id.time_container;
            TextInputLayoutWithRightAlignError timeContainer = rootView.findViewById(id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextInputEditText timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeed. The cast requires the passed root to be a
            // FrameLayout; any other root throws ClassCastException instead of the missing-view
            // error.
            return new CheckoutBinding((FrameLayout) rootView, addressTitle, addressesRecycler,
                    checkout, checkoutRoot, emailContainer, emailInfo, emailText, guideline,
                    nameContainer, nameText, orderDeliveryTime, orderLoader, orderPrice,
                    paymentTypeDescription, paymentTypeShadow, paymentTypeTitle,
                    paymentTypesRecycler, phoneContainer, phoneText, recipientTitle, timeContainer,
                    timeText, titleContainer);
        }
        // Turns the numeric id into its full resource name so the message says which view is
        // missing. getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the views after it in the lookup order
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
