/*
 * Collects the card info form's input fields, their text input layouts, the form container, a
 * shimmer and a history field into one object that bind builds from an inflated view. bind runs
 * eleven nested lookups and writes each id into viewId before its lookup, so the final throw can
 * name the one that came back null. Two found views, the inner input layout and the scroll view,
 * only gate success and never become fields. The instance holds no other state, and getRoot
 * returns the view that was given to bind.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the card info form, with a LinearLayout root. There is no inflate helper, so callers
 * inflate the layout and pass its root to bind.
 */
public final class FragmentCardInfoBinding implements ViewBinding {

	/**
	 * The view passed to bind, cast to LinearLayout only after every child was found.
	 */
	private final LinearLayout rootView;

	public final AppCompatEditText availableBalance;

	public final AppCompatEditText bankCard;

	/**
	 * Wraps the bank card input. Its value comes from the bankCardLayout parameter.
	 */
	public final TextInputLayout cardInfoBankCardLayout;

	public final AppCompatEditText cardNumber;

	/**
	 * The card_info_form container, taken from the cardForm parameter.
	 */
	public final LinearLayout cardInfoForm;

	public final AppCompatEditText globalBalance;

	public final TextInputLayout cardInfoOwnerLayout;

	public final AppCompatEditText ownerName;

	/**
	 * Taken from the shimmerLayout parameter, found under card_info_shimmer.
	 */
	public final ShimmerFrameLayout cardInfoShimmer;

	public final AppCompatEditText historyOperation;

	/**
	 * cardInfoInputLayout and cardScrollView are required by bind but not stored. Only the
	 * remaining views are reachable from the binding.
	 */
	private FragmentCardInfoBinding(LinearLayout rootView, AppCompatEditText availableBalance, AppCompatEditText bankCard, TextInputLayout bankCardLayout, AppCompatEditText cardNumber, LinearLayout cardForm, AppCompatEditText globalBalance, TextInputLayout cardInfoInputLayout, TextInputLayout ownerLayout, AppCompatEditText ownerName, NestedScrollView cardScrollView, ShimmerFrameLayout shimmerLayout, AppCompatEditText historyOperation) {
		this.rootView = rootView;
		this.availableBalance = availableBalance;
		this.bankCard = bankCard;
		// Field names differ from parameter names here and below (bankCardLayout to
		// cardInfoBankCardLayout, cardForm to cardInfoForm, ownerLayout to cardInfoOwnerLayout,
		// shimmerLayout to cardInfoShimmer). Values pair up only by position in the call from
		// bind.
		this.cardInfoBankCardLayout = bankCardLayout;
		this.cardNumber = cardNumber;
		this.cardInfoForm = cardForm;
		this.globalBalance = globalBalance;
		this.cardInfoOwnerLayout = ownerLayout;
		this.ownerName = ownerName;
		this.cardInfoShimmer = shimmerLayout;
		this.historyOperation = historyOperation;
	}

	/**
	 * All eleven ids must be found under view. They are looked up in this fixed order, and binding
	 * stops at the first one that is absent.
	 */
	public static FragmentCardInfoBinding bind(View view) {
		// viewId is set and then the same constant is passed to findViewById, so the two must be
		// changed together, or the error would name a different view from the one that failed.
		int viewId = R.id.card_info_available_balance;
		// findViewById infers AppCompatEditText from this assignment. A view of another class
		// under this id throws ClassCastException here, which the null checks do not catch.
		AppCompatEditText availableBalance = view.findViewById(R.id.card_info_available_balance);
		if (availableBalance != null) {
			viewId = R.id.card_info_bank_card;
			AppCompatEditText bankCard = view.findViewById(R.id.card_info_bank_card);
			if (bankCard != null) {
				viewId = R.id.card_info_bank_card_layout;
				TextInputLayout bankCardLayout = view.findViewById(R.id.card_info_bank_card_layout);
				if (bankCardLayout != null) {
					viewId = R.id.card_info_card_number;
					AppCompatEditText cardNumber = view.findViewById(R.id.card_info_card_number);
					if (cardNumber != null) {
						viewId = R.id.card_info_form;
						LinearLayout cardForm = view.findViewById(R.id.card_info_form);
						if (cardForm != null) {
							viewId = R.id.card_info_global_balance;
							AppCompatEditText globalBalance = view.findViewById(R.id.card_info_global_balance);
							if (globalBalance != null) {
								// This id is camelCase, unlike the others, and must match the
								// layout's id exactly as written.
								viewId = R.id.cardInfoInputlayout;
								TextInputLayout cardInfoInputLayout = view.findViewById(R.id.cardInfoInputlayout);
								if (cardInfoInputLayout != null) {
									viewId = R.id.card_info_owner_layout;
									// Example: if card_info_owner_layout is missing, the seven
									// checks before it pass, viewId holds that id, and
									// card_info_owner_name and every later id are never looked up.
									TextInputLayout ownerLayout = view.findViewById(R.id.card_info_owner_layout);
									if (ownerLayout != null) {
										viewId = R.id.card_info_owner_name;
										AppCompatEditText ownerName = view.findViewById(R.id.card_info_owner_name);
										if (ownerName != null) {
											viewId = R.id.card_info_scroll_view;
											// The scroll view must exist and be a
											// NestedScrollView, even though the binding does not
											// keep it.
											NestedScrollView cardScrollView = view.findViewById(R.id.card_info_scroll_view);
											if (cardScrollView != null) {
												viewId = R.id.card_info_shimmer;
												ShimmerFrameLayout shimmerLayout = view.findViewById(R.id.card_info_shimmer);
												if (shimmerLayout != null) {
													viewId = R.id.history_operation;
													AppCompatEditText historyOperation = view.findViewById(R.id.history_operation);
													if (historyOperation != null) {
														// The cast to LinearLayout happens only once every
														// child is found, so a wrong root type is reported
														// after a missing child would be.
														return new FragmentCardInfoBinding((LinearLayout) view, availableBalance, bankCard, bankCardLayout, cardNumber, cardForm, globalBalance, cardInfoInputLayout, ownerLayout, ownerName, cardScrollView, shimmerLayout, historyOperation);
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
		}
		// Only the first missing id is reported, because later ids are never checked.
		// getResourceName throws Resources.NotFoundException for an id the resources do not
		// contain.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Returns the same LinearLayout that bind cast, narrowed from ViewBinding's View.
	 */
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

}
