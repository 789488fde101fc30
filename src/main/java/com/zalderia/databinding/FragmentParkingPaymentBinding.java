/*
 * Collects the views of a parking payment layout whose root is a ScrollView. bind checks ten child
 * ids, from close_payment_button to widgetBonuses, each nested inside the non-null branch of the
 * previous one, and the constructor call sits in the innermost branch. Any null drops out of the
 * labelled block to code that names the missing id in a NullPointerException. Nine views and the
 * root are stored, while the header view is required but discarded.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SubTextRadioButton;
import com.zalderia.ui.widgets.balance.BalanceCard;
import com.zalderia.ui.widgets.cheque.ParkingCheque;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the views of a parking payment screen whose root is a ScrollView. Each
 * reference is set once by bind and never reassigned.
 */
public final class FragmentParkingPaymentBinding implements ViewBinding {
    /**
     * Set from the argument of bind after the ScrollView cast.
     */
    private final ScrollView rootView;
    public final Button closePaymentButton;
    public final ImageView iconTicketImage;
    public final ParkingCheque parkingCheque;
    public final MaterialButton parkingPayButton;
    public final RadioGroup parkingPaymentTypeRadioGroup;
    /**
     * parkingPaymentTypeBonuses and parkingPaymentTypeStars share the type SubTextRadioButton.
     * bind finds both directly under rootView and does not check that they sit inside
     * parkingPaymentTypeRadioGroup.
     */
    public final SubTextRadioButton parkingPaymentTypeBonuses;
    public final SubTextRadioButton parkingPaymentTypeStars;
    public final TextView ticketAvailabilityMessageText;
    /**
     * widgetBonuses is found under R.id.widgetBonuses, whose spelling differs from the snake_case
     * ids of the other views, and the layout must keep that exact id.
     */
    public final BalanceCard widgetBonuses;

    /**
     * parkingPaymentHeader is accepted but not stored. bind still requires that view, so removing
     * it from the layout makes binding fail.
     */
    private FragmentParkingPaymentBinding(
            ScrollView rootView,
            Button closePaymentButton,
            ImageView iconTicketImage,
            ParkingCheque parkingCheque,
            MaterialButton parkingPayButton,
            TextView parkingPaymentHeader,
            SubTextRadioButton parkingPaymentTypeBonuses,
            RadioGroup parkingPaymentTypeRadioGroup,
            SubTextRadioButton parkingPaymentTypeStars,
            TextView ticketAvailabilityMessageText,
            BalanceCard widgetBonuses) {
        // Fields are assigned by name, so their declaration order does not matter here. The
        // parameter list puts the bonuses button before the radio group, while the fields declare
        // the group first. The call in bind must follow the parameter list, and swapping the two
        // SubTextRadioButton arguments would still compile.
        this.rootView = rootView;
        this.closePaymentButton = closePaymentButton;
        this.iconTicketImage = iconTicketImage;
        this.parkingCheque = parkingCheque;
        this.parkingPayButton = parkingPayButton;
        this.parkingPaymentTypeBonuses = parkingPaymentTypeBonuses;
        this.parkingPaymentTypeRadioGroup = parkingPaymentTypeRadioGroup;
        this.parkingPaymentTypeStars = parkingPaymentTypeStars;
        this.ticketAvailabilityMessageText = ticketAvailabilityMessageText;
        this.widgetBonuses = widgetBonuses;
    }

    /**
     * Returns the same ScrollView that was given to the constructor.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks up ten required children under rootView in a fixed order and stops at the first one
     * that is absent. A child that exists but has a different type fails with ClassCastException
     * at its assignment, not with the message below. The root must itself be a ScrollView, but
     * that cast runs only after all ten children were found.
     */
    public static FragmentParkingPaymentBinding bind(View rootView) {
        // Always holds the ID of the most recent lookup, so after a failed check it is the ID of
        // the missing view.
        int id;
        // Falling out of this block without returning means one lookup returned null.
        missingId: {
            // Lookups run in this order. If parking_cheque is absent, for example, id is left at
            // R.id.parking_cheque and no later view is checked.
            id = R.id.close_payment_button;
            Button closePaymentButton = rootView.findViewById(id);
            if (closePaymentButton != null) {
                id = R.id.icon_ticket_image;
                ImageView iconTicketImage = rootView.findViewById(id);
                if (iconTicketImage != null) {
                    id = R.id.parking_cheque;
                    ParkingCheque parkingCheque = rootView.findViewById(id);
                    if (parkingCheque != null) {
                        id = R.id.parking_pay_button;
                        MaterialButton parkingPayButton = rootView.findViewById(id);
                        if (parkingPayButton != null) {
                            // The header is assigned to TextView, so a view of another class at
                            // parking_payment_header throws ClassCastException even though the
                            // reference is dropped after construction.
                            id = R.id.parking_payment_header;
                            // Required even though the binding keeps no field for it.
                            TextView parkingPaymentHeader = rootView.findViewById(id);
                            if (parkingPaymentHeader != null) {
                                id = R.id.parking_payment_type_bonuses;
                                SubTextRadioButton parkingPaymentTypeBonuses = rootView.findViewById(id);
                                if (parkingPaymentTypeBonuses != null) {
                                    id = R.id.parking_payment_type_radio_group;
                                    RadioGroup parkingPaymentTypeRadioGroup = rootView.findViewById(id);
                                    if (parkingPaymentTypeRadioGroup != null) {
                                        id = R.id.parking_payment_type_stars;
                                        SubTextRadioButton parkingPaymentTypeStars = rootView.findViewById(id);
                                        if (parkingPaymentTypeStars != null) {
                                            id = R.id.ticket_availability_message_text;
                                            TextView ticketAvailabilityMessageText = rootView.findViewById(id);
                                            if (ticketAvailabilityMessageText != null) {
                                                id = R.id.widgetBonuses;
                                                BalanceCard widgetBonuses = rootView.findViewById(id);
                                                // Reaching this branch means all ten lookups
                                                // returned non-null, and no other path leads to a
                                                // return.
                                                if (widgetBonuses != null) {
                                                    // The argument order must match the constructor's
                                                    // parameter list, including parkingPaymentHeader in
                                                    // fifth place, which the constructor then ignores.
                                                    return new FragmentParkingPaymentBinding((ScrollView) rootView,
                                                            closePaymentButton, iconTicketImage, parkingCheque,
                                                            parkingPayButton, parkingPaymentHeader,
                                                            parkingPaymentTypeBonuses, parkingPaymentTypeRadioGroup,
                                                            parkingPaymentTypeStars, ticketAvailabilityMessageText,
                                                            widgetBonuses);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID into its resource name, of the form package:id/entry, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception ends bind, so no partial binding is returned, and a caller that passes the
        // wrong layout sees it on its first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
