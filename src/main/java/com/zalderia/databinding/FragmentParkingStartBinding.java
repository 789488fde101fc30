/*
 * Wraps an inflated parking-start layout rooted at a ScrollView and hands out four of its child
 * views as typed fields. The static bind is the only way to build one. It looks up six child IDs
 * one after another and calls the private constructor only if every lookup returns a view. A
 * missing child ends in a NullPointerException naming the first absent ID, while a child of the
 * wrong class throws ClassCastException at its own lookup. Nothing is cached between instances, so
 * each bind call searches the tree again.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.loopeer.shadow.ShadowView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the parking banner, rooted at a ScrollView. Only the two price texts,
 * the QR code text and the scan button are kept.
 */
public final class FragmentParkingStartBinding implements ViewBinding {
    /**
     * getRoot returns this unchanged. It is the same view that bind searched, after the cast.
     */
    private final ScrollView rootView;
    /**
     * These four fields are public and final and are set once in the constructor, so callers read
     * them directly. bind never passes null for any of them.
     */
    public final TextView parkingFirstTwoHoursText;
    public final TextView parkingNextHoursText;
    public final TextView parkingQrCodeText;
    public final MaterialButton parkingScanButton;

    /**
     * parkingBannerImage and parkingCard are accepted but not stored. bind still fails if either
     * is missing from the layout.
     */
    private FragmentParkingStartBinding(
            ScrollView rootView,
            ImageView parkingBannerImage,
            ShadowView parkingCard,
            TextView parkingFirstTwoHoursText,
            TextView parkingNextHoursText,
            TextView parkingQrCodeText,
            MaterialButton parkingScanButton) {
        this.rootView = rootView;
        this.parkingFirstTwoHoursText = parkingFirstTwoHoursText;
        this.parkingNextHoursText = parkingNextHoursText;
        this.parkingQrCodeText = parkingQrCodeText;
        this.parkingScanButton = parkingScanButton;
    }

    /**
     * The return type is narrowed from View to ScrollView, so callers get the concrete root
     * without casting.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Checks six children in the order below and names the first one absent. The ScrollView cast
     * of the root runs only once all six were found.
     */
    public static FragmentParkingStartBinding bind(View rootView) {
        // Declared outside the labelled block so the code after the block can still read the last
        // ID tried.
        int id;
        // No break leaves this block. A failed null check skips the remaining nested ifs, and
        // control falls off the block's end to the throw.
        missingId: {
            id = R.id.parking_banner_image;
            ImageView parkingBannerImage = rootView.findViewById(id);
            if (parkingBannerImage != null) {
                id = R.id.parking_card;
                // Must be a ShadowView from the loopeer shadow library, or the assignment throws
                // ClassCastException.
                ShadowView parkingCard = rootView.findViewById(id);
                if (parkingCard != null) {
                    id = R.id.parking_first_two_hours_text;
                    TextView parkingFirstTwoHoursText = rootView.findViewById(id);
                    if (parkingFirstTwoHoursText != null) {
                        id = R.id.parking_next_hours_text;
                        TextView parkingNextHoursText = rootView.findViewById(id);
                        if (parkingNextHoursText != null) {
                            id = R.id.parking_qr_code_text;
                            TextView parkingQrCodeText = rootView.findViewById(id);
                            if (parkingQrCodeText != null) {
                                id = R.id.parking_scan_button;
                                MaterialButton parkingScanButton = rootView.findViewById(id);
                                if (parkingScanButton != null) {
                                    return new FragmentParkingStartBinding((ScrollView) rootView, parkingBannerImage,
                                            parkingCard, parkingFirstTwoHoursText, parkingNextHoursText,
                                            parkingQrCodeText, parkingScanButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path that reaches here has a null lookup for the ID held in id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with the scan button absent, the message is "Missing required view with ID: "
        // followed by the resource name of parking_scan_button, in the form
        // package:id/parking_scan_button.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
