/*
 * Binds a search row. inflate creates item_custom_search, and bind requires an address_text view
 * inside it, throwing NullPointerException with that id's name when it is absent.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding with a FrameLayout root and a single address text.
 */
public final class ItemCustomSearchBinding implements ViewBinding {

	private final FrameLayout rootView;

	public final TextView addressText;

	private ItemCustomSearchBinding(FrameLayout rootView, TextView addressText) {
		this.rootView = rootView;
		this.addressText = addressText;
	}

	/**
	 * Only address_text is required, and viewId never changes in this method.
	 */
	public static ItemCustomSearchBinding bind(View view) {
		int viewId = R.id.address_text;
		TextView addressText = view.findViewById(R.id.address_text);
		if (addressText != null) {
			// The cast runs only after the text is found. A non-FrameLayout root that has
			// address_text throws ClassCastException, while a root without it throws the
			// missing-view error.
			return new ItemCustomSearchBinding((FrameLayout) view, addressText);
		}
		// Reached only when the lookup returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	public static ItemCustomSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The view is inflated unattached so bind receives the FrameLayout root. When
		// attachToParent is true, parent must be non-null.
		final View view = inflater.inflate(R.layout.item_custom_search, parent, false);
		if (attachToParent) parent.addView(view);
		return bind(view);
	}

	@Override
	public FrameLayout getRoot() {
		// Returns the same FrameLayout that was given to bind.
		return rootView;
	}

}
