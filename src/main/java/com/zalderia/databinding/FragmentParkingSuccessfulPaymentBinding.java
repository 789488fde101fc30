/*
 * Gives typed access to the timer text and close button of a payment result layout rooted at a
 * ScrollView. bind checks four child IDs in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first missing ID. The constructor keeps only the root and the
 * first two children.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding with a ScrollView root. Only the expiration timer text and the close button are exposed.
 */
public final class FragmentParkingSuccessfulPaymentBinding implements ViewBinding {

	private final ScrollView rootView;

	public final TextView barcodeExpirationTimer;

	public final Button closePaymentButton;

	/**
	 * expiredBarcodeMessage and parkingCard are required by bind but dropped here.
	 */
	private FragmentParkingSuccessfulPaymentBinding(ScrollView rootView, TextView barcodeExpirationTimer, Button closePaymentButton, TextView expiredBarcodeMessage, MaterialCardView parkingCard) {
		this.rootView = rootView;
		this.barcodeExpirationTimer = barcodeExpirationTimer;
		this.closePaymentButton = closePaymentButton;
	}

	public static FragmentParkingSuccessfulPaymentBinding bind(View view) {
		int viewId = R.id.barcode_expiration_timer;
		// Each lookup passes the ID constant again rather than viewId, so both must be edited
		// together when an ID changes.
		TextView barcodeExpirationTimer = view.findViewById(R.id.barcode_expiration_timer);
		if (barcodeExpirationTimer != null) {
			viewId = R.id.close_payment_button;
			Button closePaymentButton = view.findViewById(R.id.close_payment_button);
			if (closePaymentButton != null) {
				viewId = R.id.expired_barcode_message;
				TextView expiredBarcodeMessage = view.findViewById(R.id.expired_barcode_message);
				if (expiredBarcodeMessage != null) {
					viewId = R.id.parking_card;
					MaterialCardView parkingCard = view.findViewById(R.id.parking_card);
					if (parkingCard != null) {
						// The ScrollView cast is the final step, so a root of another type throws
						// ClassCastException only when all four children exist.
						return new FragmentParkingSuccessfulPaymentBinding((ScrollView) view, barcodeExpirationTimer, closePaymentButton, expiredBarcodeMessage, parkingCard);
					}
				}
			}
		}
		// Reached when any lookup returns null. viewId then names that view, and later ids are
		// never checked.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Narrows ViewBinding's return type, so callers get the ScrollView root directly.
	 */
	@Override
	public ScrollView getRoot() {
		return rootView;
	}

}
