/*
 * Binds a shopping cart row from item_shop_cart_good: a delete button, an included amount stepper,
 * an image, a name and a price under a ShadowView root. bind walks the ids in that order through
 * nested ifs and updates viewId before each lookup, so the single throw at the end names the first
 * absent view. The stepper include is handed to AmountStepperBinding.bind as soon as its root is
 * found. inflate builds the row detached, optionally adds it to parent, and then binds it.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.loopeer.shadow.ShadowView;
import com.zalderia.binding.AmountStepperBinding;

/**
 * Binding for a cart row whose root is a ShadowView. goodCounter is a nested binding over the
 * included stepper.
 */
public final class ItemShopCartGoodBinding implements ViewBinding {

	private final ShadowView rootView;

	public final MaterialButton deleteButton;

	/**
	 * Holds the nested binding built from the good_counter view, so the stepper's children are
	 * reached through this object rather than by lookups on the row.
	 */
	public final AmountStepperBinding goodCounter;

	public final ShapeableImageView goodImage;

	public final TextView goodName;

	public final TextView goodPrice;

	private ItemShopCartGoodBinding(ShadowView rootView, MaterialButton deleteButton, AmountStepperBinding goodCounter, ShapeableImageView goodImage, TextView goodName, TextView goodPrice) {
		this.rootView = rootView;
		this.deleteButton = deleteButton;
		this.goodCounter = goodCounter;
		this.goodImage = goodImage;
		this.goodName = goodName;
		this.goodPrice = goodPrice;
	}

	public static ItemShopCartGoodBinding bind(View view) {
		// Each viewId assignment precedes its lookup. If good_name is absent, for example, viewId
		// is R.id.good_name at the throw even though the three earlier lookups passed.
		int viewId = R.id.delete_good;
		MaterialButton deleteButton = view.findViewById(R.id.delete_good);
		if (deleteButton != null) {
			viewId = R.id.good_counter;
			// good_counter is an included layout. It is found as a plain View and wrapped before
			// image, name and price are looked up.
			View good_counter = view.findViewById(R.id.good_counter);
			if (good_counter != null) {
				// If this nested bind throws, that exception propagates and the remaining lookups
				// are skipped.
				final AmountStepperBinding lCounter = AmountStepperBinding.bind(good_counter);
				viewId = R.id.good_image;
				ShapeableImageView goodImage = view.findViewById(R.id.good_image);
				if (goodImage != null) {
					viewId = R.id.good_name;
					TextView goodName = view.findViewById(R.id.good_name);
					if (goodName != null) {
						viewId = R.id.good_price;
						TextView goodPrice = view.findViewById(R.id.good_price);
						if (goodPrice != null) {
							// The cast to ShadowView runs only after every lookup succeeds.
							return new ItemShopCartGoodBinding((ShadowView) view, deleteButton, lCounter, goodImage, goodName, goodPrice);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	public static ItemShopCartGoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The view is not attached during inflation, so bind receives the row root and not parent.
		// attachToParent true needs a non-null parent.
		final View view = inflater.inflate(R.layout.item_shop_cart_good, parent, false);
		// The row is added before bind runs, so a row whose bind throws has already been added to
		// parent.
		if (attachToParent) parent.addView(view);
		return bind(view);
	}

	@Override
	public ShadowView getRoot() {
		return rootView;
	}

}
