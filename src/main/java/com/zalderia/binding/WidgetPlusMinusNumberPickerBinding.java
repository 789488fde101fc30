/*
 * Binds the widget_plus_minus_number_picker layout and keeps typed references to the minus button,
 * the plus button and the value text. bind checks five ids in a fixed order and throws with the
 * first one that is missing. inflate creates the tree unattached, adds it to parent if asked, and
 * hands it to bind. getRoot returns the LinearLayout that bind passed in.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for widget_plus_minus_number_picker. The root is a LinearLayout that holds the minus and
 * plus buttons and the value text.
 */
public final class WidgetPlusMinusNumberPickerBinding implements ViewBinding {

	private final LinearLayout rootView;

	/**
	 * The field is typed MaterialButton, so the view with this id must be one, or the assignment
	 * in bind throws ClassCastException.
	 */
	public final MaterialButton plusMinusNumberPickerButtonMinus;

	public final MaterialButton plusMinusNumberPickerButtonPlus;

	/**
	 * This class only exposes the view and never reads or sets its text.
	 */
	public final TextView plusMinusNumberPickerTextValue;

	/**
	 * dividerLeft and dividerRight must exist for bind to succeed, but they are not kept.
	 */
	private WidgetPlusMinusNumberPickerBinding(LinearLayout rootView, MaterialButton minusButton, MaterialButton plusButton, View dividerLeft, View dividerRight, TextView valueText) {
		this.rootView = rootView;
		this.plusMinusNumberPickerButtonMinus = minusButton;
		this.plusMinusNumberPickerButtonPlus = plusButton;
		this.plusMinusNumberPickerTextValue = valueText;
	}

	public static WidgetPlusMinusNumberPickerBinding bind(View view) {
		// viewId always holds the id being looked up, so the exception below names the first view
		// that is missing.
		int viewId = R.id.plus_minus_number_picker_button_minus;
		// findViewById searches view itself and everything under it. If ids repeat there, the
		// first match in traversal order is the one returned.
		MaterialButton minusButton = view.findViewById(R.id.plus_minus_number_picker_button_minus);
		if (minusButton != null) {
			viewId = R.id.plus_minus_number_picker_button_plus;
			MaterialButton plusButton = view.findViewById(R.id.plus_minus_number_picker_button_plus);
			if (plusButton != null) {
				viewId = R.id.plus_minus_number_picker_divider_left;
				// The dividers are fetched as plain View, so a view of any class passes these
				// checks. Only their presence matters.
				View dividerLeft = view.findViewById(R.id.plus_minus_number_picker_divider_left);
				if (dividerLeft != null) {
					viewId = R.id.plus_minus_number_picker_divider_right;
					View dividerRight = view.findViewById(R.id.plus_minus_number_picker_divider_right);
					if (dividerRight != null) {
						viewId = R.id.plus_minus_number_picker_text_value;
						TextView valueText = view.findViewById(R.id.plus_minus_number_picker_text_value);
						if (valueText != null) {
							// The root cast runs only after every lookup succeeds. A root that is
							// not a LinearLayout throws ClassCastException.
							return new WidgetPlusMinusNumberPickerBinding((LinearLayout) view, minusButton, plusButton, dividerLeft, dividerRight, valueText);
						}
					}
				}
			}
		}
		// This is reached whenever a lookup returns null. For example, a missing right divider
		// leaves viewId at plus_minus_number_picker_divider_right.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	public static WidgetPlusMinusNumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToParent is false here so inflate returns the picker root and not parent. parent
		// still supplies layout params. When attachToParent is true, parent must be non-null for
		// addView.
		final View view = inflater.inflate(R.layout.widget_plus_minus_number_picker, parent, false);
		if (attachToParent) parent.addView(view);
		return bind(view);
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

}
