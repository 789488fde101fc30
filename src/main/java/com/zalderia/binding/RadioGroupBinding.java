/*
 * Binds a two-button radio group whose root is the RadioGroup itself, exposing it as
 * containerSwitch once both buttons are found.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class RadioGroupBinding implements ViewBinding {

	private final RadioGroup rootView;

	public final RadioGroup containerSwitch;

	private RadioGroupBinding(RadioGroup rootView, RadioGroup radioGroup, RadioButton leftButton, RadioButton rightButton) {
		this.rootView = rootView;
		this.containerSwitch = radioGroup;
	}

	public static RadioGroupBinding bind(View view) {
		// The cast precedes any lookup, so a root that is not a RadioGroup raises
		// ClassCastException even if both buttons exist.
		final RadioGroup radioGroup = (RadioGroup) view;
		int viewId = R.id.rdBtnLeft;
		RadioButton leftButton = view.findViewById(R.id.rdBtnLeft);
		if (leftButton != null) {
			viewId = R.id.rdBtnRight;
			RadioButton rightButton = view.findViewById(R.id.rdBtnRight);
			if (rightButton != null) {
				// One group instance fills both rootView and containerSwitch, so getRoot and
				// containerSwitch return the same object.
				return new RadioGroupBinding(radioGroup, radioGroup, leftButton, rightButton);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	@Override
	public RadioGroup getRoot() {
		return rootView;
	}

}
