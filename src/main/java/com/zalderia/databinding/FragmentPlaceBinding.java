/*
 * Binds the place detail layout, whose root is a CoordinatorLayout, and exposes fifteen child
 * references: lists, texts, a rating bar and a nested header binding. bind walks seventeen IDs in
 * a fixed order through nested null checks and updates viewId before each lookup. The header
 * include is wrapped by PlaceHeaderBinding.bind partway through that walk. Only when every check
 * passes does bind cast the root and call the private constructor, which stores all but two of the
 * views. Any null lookup falls through to a single NullPointerException naming that ID.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zalderia.binding.PlaceHeaderBinding;

/**
 * Binding for the place detail screen, with a CoordinatorLayout root. appBar is itself a nested
 * binding over the included header.
 */
public final class FragmentPlaceBinding implements ViewBinding {

	/**
	 * Set from the cast view in bind and never replaced.
	 */
	private final CoordinatorLayout rootView;

	public final LinearLayout scheduleLayout;

	public final TextView placeAddress;

	public final LinearLayout placeAddressLayout;

	/**
	 * Holds a PlaceHeaderBinding, not a view. bind wraps the include found under place_app_bar, so
	 * the header's own children are reached through this object.
	 */
	public final PlaceHeaderBinding appBar;

	public final MaterialButton bookTableButton;

	public final LinearLayout placeContainerLayout;

	public final TextView placeDescription;

	/**
	 * Typed as a plain View, so bind accepts any view class under place_line without a
	 * ClassCastException.
	 */
	public final View placeLine;

	public final TextView placeName;

	public final LinearLayout placeNewsBlock;

	/**
	 * newsList and placeUrlList are separate RecyclerViews. bind only checks that they exist, and
	 * this class sets no adapter or layout manager on them.
	 */
	public final RecyclerView newsList;

	public final RecyclerView placeNumberRecycler;

	public final TextView placeRules;

	public final RecyclerView placeUrlList;

	public final SimpleRatingBar rating;

	/**
	 * arrowButton and placeTextNews must exist for bind to succeed, but they are not stored.
	 */
	private FragmentPlaceBinding(CoordinatorLayout rootView, ImageView arrowButton, LinearLayout scheduleLayout, TextView placeAddress, LinearLayout placeAddressLayout, PlaceHeaderBinding appBar, MaterialButton bookTableButton, LinearLayout containerLayout, TextView placeDescription, View placeLine, TextView placeName, LinearLayout newsBlock, RecyclerView newsList, RecyclerView numberList, TextView placeRules, TextView placeTextNews, RecyclerView urlList, SimpleRatingBar ratingBar) {
		this.rootView = rootView;
		this.scheduleLayout = scheduleLayout;
		this.placeAddress = placeAddress;
		this.placeAddressLayout = placeAddressLayout;
		this.appBar = appBar;
		this.bookTableButton = bookTableButton;
		// Several parameters feed fields with a different name: containerLayout goes to
		// placeContainerLayout, newsBlock to placeNewsBlock, numberList to placeNumberRecycler,
		// urlList to placeUrlList and ratingBar to rating.
		this.placeContainerLayout = containerLayout;
		this.placeDescription = placeDescription;
		this.placeLine = placeLine;
		this.placeName = placeName;
		this.placeNewsBlock = newsBlock;
		this.newsList = newsList;
		this.placeNumberRecycler = numberList;
		this.placeRules = placeRules;
		this.placeUrlList = urlList;
		this.rating = ratingBar;
	}

	/**
	 * Example: with all views present except place_rules and rating, the walk stops at place_rules
	 * and skips placeTextNews and every later lookup, so the message names place_rules.
	 */
	public static FragmentPlaceBinding bind(View view) {
		// viewId always tracks the lookup in progress. This lets the single throw at the end name
		// whichever of the sixteen ids was missing first.
		int viewId = R.id.arrowButton;
		// The IDs mix camelCase (arrowButton, layoutPlaceSchedule, placeAddressLayout,
		// placeNumberRecycler, placeTextNews, placeUrlList) with underscore style. Each constant
		// must match the layout's ID exactly.
		ImageView arrowButton = view.findViewById(R.id.arrowButton);
		if (arrowButton != null) {
			viewId = R.id.layoutPlaceSchedule;
			LinearLayout scheduleLayout = view.findViewById(R.id.layoutPlaceSchedule);
			if (scheduleLayout != null) {
				viewId = R.id.place_address;
				TextView placeAddress = view.findViewById(R.id.place_address);
				if (placeAddress != null) {
					viewId = R.id.placeAddressLayout;
					LinearLayout placeAddressLayout = view.findViewById(R.id.placeAddressLayout);
					if (placeAddressLayout != null) {
						viewId = R.id.place_app_bar;
						// The header is an included layout. It is first found as a plain View and
						// then wrapped.
						View place_app_bar = view.findViewById(R.id.place_app_bar);
						if (place_app_bar != null) {
							// The nested bind runs before the remaining lookups. If it throws,
							// that exception propagates from here and bookTableButton and later
							// views are not checked.
							final PlaceHeaderBinding lAppbar = PlaceHeaderBinding.bind(place_app_bar);
							// Set only after the nested header bind returns, so a failure inside
							// the header never reports this ID.
							viewId = R.id.place_button_book_table;
							MaterialButton bookTableButton = view.findViewById(R.id.place_button_book_table);
							if (bookTableButton != null) {
								viewId = R.id.place_container_layout;
								LinearLayout containerLayout = view.findViewById(R.id.place_container_layout);
								if (containerLayout != null) {
									viewId = R.id.place_description;
									TextView placeDescription = view.findViewById(R.id.place_description);
									if (placeDescription != null) {
										viewId = R.id.place_line;
										View placeLine = view.findViewById(R.id.place_line);
										if (placeLine != null) {
											viewId = R.id.place_name;
											TextView placeName = view.findViewById(R.id.place_name);
											if (placeName != null) {
												viewId = R.id.place_news_block;
												LinearLayout newsBlock = view.findViewById(R.id.place_news_block);
												if (newsBlock != null) {
													viewId = R.id.place_news_list;
													RecyclerView newsList = view.findViewById(R.id.place_news_list);
													if (newsList != null) {
														viewId = R.id.placeNumberRecycler;
														RecyclerView numberList = view.findViewById(R.id.placeNumberRecycler);
														if (numberList != null) {
															viewId = R.id.place_rules;
															TextView placeRules = view.findViewById(R.id.place_rules);
															if (placeRules != null) {
																viewId = R.id.placeTextNews;
																TextView placeTextNews = view.findViewById(R.id.placeTextNews);
																if (placeTextNews != null) {
																	viewId = R.id.placeUrlList;
																	RecyclerView urlList = view.findViewById(R.id.placeUrlList);
																	if (urlList != null) {
																		viewId = R.id.rating;
																		// SimpleRatingBar comes from the com.iarcuschin
																		// library. A different view class under rating
																		// throws ClassCastException at this assignment.
																		SimpleRatingBar ratingBar = view.findViewById(R.id.rating);
																		if (ratingBar != null) {
																			// The cast to CoordinatorLayout happens only after
																			// every lookup, including the nested header, has
																			// succeeded.
																			return new FragmentPlaceBinding((CoordinatorLayout) view, arrowButton, scheduleLayout, placeAddress, placeAddressLayout, lAppbar, bookTableButton, containerLayout, placeDescription, placeLine, placeName, newsBlock, newsList, numberList, placeRules, placeTextNews, urlList, ratingBar);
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
						}
					}
				}
			}
		}
		// Only the first missing id is reported.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Returns the CoordinatorLayout given to the constructor and narrows ViewBinding's return
	 * type.
	 */
	@Override
	public CoordinatorLayout getRoot() {
		return rootView;
	}

}
