/*
 * Binds an inflated bank-card editing layout, rooted at a ScrollView, to typed references for its
 * two input fields, their containers, the delete and save buttons and an inner LinearLayout. The
 * static bind method looks up each required child in a fixed order. It either returns a fully
 * populated instance or throws naming the first child it could not find, and getRoot hands back
 * the view given to bind.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChangeBankCardBinding implements ViewBinding {

	private final ScrollView rootView;

	public final TextInputEditText bankCardLimit;

	public final TextInputLayoutWithRightAlignError bankCardLimitContainer;

	public final TextInputEditText bankCardNumber;

	public final TextInputLayoutWithRightAlignError bankCardNumberContainer;

	public final MaterialButton deleteButton;

	public final MaterialButton saveButton;

	public final LinearLayout changeBankCardLayout;

	/**
	 * Only reachable from bind, which passes arguments already checked as non-null.
	 */
	private ChangeBankCardBinding(ScrollView rootView, TextView bankCardHint, TextInputEditText bankCardLimit, TextInputLayoutWithRightAlignError bankCardLimitContainer, TextInputEditText bankCardNumber, TextInputLayoutWithRightAlignError bankCardNumberContainer, MaterialButton deleteButton, MaterialButton saveButton, LinearLayout changeBankCardLayout) {
		this.rootView = rootView;
		this.bankCardLimit = bankCardLimit;
		this.bankCardLimitContainer = bankCardLimitContainer;
		this.bankCardNumber = bankCardNumber;
		this.bankCardNumberContainer = bankCardNumberContainer;
		this.deleteButton = deleteButton;
		this.saveButton = saveButton;
		this.changeBankCardLayout = changeBankCardLayout;
	}

	public static ChangeBankCardBinding bind(View view) {
		// viewId is set to each id just before its lookup, so a null result leaves the failing id
		// in viewId; for example, if bank_card_limit_container is absent, the hint and limit
		// lookups succeed and the message names bank_card_limit_container.
		int viewId = R.id.bank_card_hint;
		// The hint is checked first, so a layout lacking it fails before any other child is looked
		// up.
		TextView bankCardHint = view.findViewById(R.id.bank_card_hint);
		if (bankCardHint != null) {
			viewId = R.id.bank_card_limit;
			TextInputEditText bankCardLimit = view.findViewById(R.id.bank_card_limit);
			if (bankCardLimit != null) {
				viewId = R.id.bank_card_limit_container;
				TextInputLayoutWithRightAlignError bankCardLimitContainer = view.findViewById(R.id.bank_card_limit_container);
				if (bankCardLimitContainer != null) {
					viewId = R.id.bank_card_number;
					TextInputEditText bankCardNumber = view.findViewById(R.id.bank_card_number);
					if (bankCardNumber != null) {
						viewId = R.id.bank_card_number_container;
						TextInputLayoutWithRightAlignError bankCardNumberContainer = view.findViewById(R.id.bank_card_number_container);
						if (bankCardNumberContainer != null) {
							viewId = R.id.change_bank_card_button_delete;
							MaterialButton deleteButton = view.findViewById(R.id.change_bank_card_button_delete);
							if (deleteButton != null) {
								viewId = R.id.change_bank_card_button_save;
								MaterialButton saveButton = view.findViewById(R.id.change_bank_card_button_save);
								if (saveButton != null) {
									viewId = R.id.change_bank_card_layout;
									LinearLayout changeBankCardLayout = view.findViewById(R.id.change_bank_card_layout);
									if (changeBankCardLayout != null) {
										// The root cast runs only after every child is found, so a
										// root that is not a ScrollView raises ClassCastException
										// here instead of the missing-view error.
										return new ChangeBankCardBinding((ScrollView) view, bankCardHint, bankCardLimit, bankCardLimitContainer, bankCardNumber, bankCardNumberContainer, deleteButton, saveButton, changeBankCardLayout);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; the resource name makes the message show the
		// layout id rather than a bare integer.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Narrows the return type to ScrollView so callers need no cast.
	 */
	@Override
	public ScrollView getRoot() {
		return rootView;
	}

}
