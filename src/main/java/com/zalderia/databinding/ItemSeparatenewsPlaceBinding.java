/*
 * Binds item_separatenews_place, a LinearLayout row with an arrow image and an address text. bind
 * checks arrowButton first and place_address second through nested ifs. It keeps the id of the
 * current lookup in viewId, so the throw reached by falling through can name whichever view is
 * missing. inflate builds the row detached, optionally adds it to a parent, and binds it.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class ItemSeparatenewsPlaceBinding implements ViewBinding {

	private final LinearLayout rootView;

	public final TextView placeAddress;

	/**
	 * arrowButton must exist for bind to succeed, yet only placeAddress is kept.
	 */
	private ItemSeparatenewsPlaceBinding(LinearLayout rootView, ImageView arrowButton, TextView placeAddress) {
		this.rootView = rootView;
		this.placeAddress = placeAddress;
	}

	public static ItemSeparatenewsPlaceBinding bind(View view) {
		// viewId starts at arrowButton's id, so if that first lookup fails, the throw below names
		// it with no further assignment.
		int viewId = R.id.arrowButton;
		ImageView arrowButton = view.findViewById(R.id.arrowButton);
		if (arrowButton != null) {
			viewId = R.id.place_address;
			TextView placeAddress = view.findViewById(R.id.place_address);
			if (placeAddress != null) {
				// The LinearLayout cast runs only after both views are found.
				return new ItemSeparatenewsPlaceBinding((LinearLayout) view, arrowButton, placeAddress);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	public static ItemSeparatenewsPlaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The view is not attached during inflation, so the LinearLayout root comes back for bind.
		// Attaching afterwards with addView requires a non-null parent.
		final View view = inflater.inflate(R.layout.item_separatenews_place, parent, false);
		if (attachToParent) parent.addView(view);
		return bind(view);
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

}
