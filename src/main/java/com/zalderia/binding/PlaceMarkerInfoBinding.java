/*
 * Wraps the views of a place marker info panel under a FrameLayout root, giving typed, non-null
 * references to its buttons, text views, rating bar and share image. The static bind method is the
 * only way to build an instance. It looks up each child by resource id in a fixed order and calls
 * the private constructor only when every lookup succeeds. The first missing view stops the
 * lookups and becomes a NullPointerException naming that id's resource name. The rootView and
 * markerFrame fields end up holding the same FrameLayout object.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import androidx.viewbinding.ViewBinding;

/**
 * Every view field is final and set once in the constructor, so a binding never changes after bind
 * returns it.
 */
public final class PlaceMarkerInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton callButton;
    @NonNull
    public final FrameLayout markerFrame;
    @NonNull
    public final CardView markerInfo;
    @NonNull
    public final TextView placeAddress;
    @NonNull
    public final TextView placeDistance;
    @NonNull
    public final TextView placeName;
    @NonNull
    public final SimpleRatingBar placeRating;
    @NonNull
    public final TextView placeRules;
    @NonNull
    public final ImageView placeShareButton;
    @NonNull
    public final MaterialButton reserveButton;
    @NonNull
    public final MaterialButton routeButton;

    /**
     * bind passes the root FrameLayout both as rootView and as container, so markerFrame and
     * getRoot return the same view; the markerViewPager argument is not assigned to any field.
     */
    private PlaceMarkerInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton callButton,
            @NonNull FrameLayout container, @NonNull CardView markerInfo,
            @NonNull ViewPager markerViewPager, @NonNull TextView placeAddress,
            @NonNull TextView placeDistance, @NonNull TextView placeName,
            @NonNull SimpleRatingBar placeRating, @NonNull TextView placeRules,
            @NonNull ImageView placeShareButton, @NonNull MaterialButton reserveButton,
            @NonNull MaterialButton routeButton) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.markerFrame = container;
        this.markerInfo = markerInfo;
        this.placeAddress = placeAddress;
        this.placeDistance = placeDistance;
        this.placeName = placeName;
        this.placeRating = placeRating;
        this.placeRules = placeRules;
        this.placeShareButton = placeShareButton;
        this.reserveButton = reserveButton;
        this.routeButton = routeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a FrameLayout that contains all eleven ids looked up below.
     * findViewById searches the view itself and its descendants, and returns null when nothing
     * matches.
     */
    @NonNull
    public static PlaceMarkerInfoBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump past the return to the single throw
        // below, with id still holding the id being searched for. For example, if place_name and
        // route_button are both absent, the break happens at place_name, so the message names
        // place_name and route_button is never searched for.
        missingId: {
            id = R.id.call_button;
            MaterialButton callButton = (MaterialButton) rootView.findViewById(id);
            if (callButton == null) {
                break missingId;
            }

            // The cast runs after the call_button lookup. A root that is not a FrameLayout but has
            // call_button throws ClassCastException here, while one without call_button is
            // reported as missing call_button instead.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.marker_info;
            CardView markerInfo = (CardView) rootView.findViewById(id);
            if (markerInfo == null) {
                break missingId;
            }

            // The view pager must be present for bind to succeed even though no field keeps it.
            id = R.id.marker_view_pager;
            ViewPager markerViewPager = (ViewPager) rootView.findViewById(id);
            if (markerViewPager == null) {
                break missingId;
            }

            id = R.id.place_address;
            TextView placeAddress = (TextView) rootView.findViewById(id);
            if (placeAddress == null) {
                break missingId;
            }

            id = R.id.place_distance;
            TextView placeDistance = (TextView) rootView.findViewById(id);
            if (placeDistance == null) {
                break missingId;
            }

            id = R.id.place_name;
            TextView placeName = (TextView) rootView.findViewById(id);
            if (placeName == null) {
                break missingId;
            }

            id = R.id.place_rating;
            SimpleRatingBar placeRating = (SimpleRatingBar) rootView.findViewById(id);
            if (placeRating == null) {
                break missingId;
            }

            id = R.id.place_rules;
            TextView placeRules = (TextView) rootView.findViewById(id);
            if (placeRules == null) {
                break missingId;
            }

            id = R.id.place_share_button;
            ImageView placeShareButton = (ImageView) rootView.findViewById(id);
            if (placeShareButton == null) {
                break missingId;
            }

            id = R.id.reserve_button;
            MaterialButton reserveButton = (MaterialButton) rootView.findViewById(id);
            if (reserveButton == null) {
                break missingId;
            }

            id = R.id.route_button;
            MaterialButton routeButton = (MaterialButton) rootView.findViewById(id);
            if (routeButton == null) {
                break missingId;
            }

            return new PlaceMarkerInfoBinding(container, callButton, container,
                    markerInfo, markerViewPager, placeAddress, placeDistance, placeName,
                    placeRating, placeRules, placeShareButton, reserveButton, routeButton);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
