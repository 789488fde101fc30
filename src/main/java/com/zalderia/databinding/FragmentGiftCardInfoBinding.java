/*
 * Binds the gift card info screen, whose root must be a CoordinatorLayout. bind checks six ids in
 * a fixed order and throws NullPointerException naming the first one missing. Once all are found,
 * it casts the root and builds the binding. The constructor keeps only the root, the card
 * container and the recycler, so the button, the two titles and the phone text are checked but
 * can't be reached afterwards.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the card container and the recycler, yet bind still requires the button, both
 * titles and the phone view.
 */
public final class FragmentGiftCardInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout cardContainer;
    @NonNull
    public final RecyclerView recycler;

    /**
     * Only cardContainer and recycler are stored; the other view parameters are accepted and
     * dropped.
     */
    private FragmentGiftCardInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton button, @NonNull FrameLayout cardContainer,
            @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull TextView text,
            @NonNull TextView phone) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.recycler = recycler;
    }

    /**
     * Returns the root typed as CoordinatorLayout, the class bind cast it to.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftCardInfoBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // Six ids are checked in order, and the first missing one is named in the error.
        missingId: {
            // This is the first lookup. If authCreateCardGetCodeButton is absent, no other id is
            // checked and the message names it.
            id = R.id.authCreateCardGetCodeButton;
            MaterialButton button = (MaterialButton) rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card_container;
            FrameLayout cardContainer = (FrameLayout) rootView.findViewById(id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // title2 goes into a local named text and then into the constructor's text parameter,
            // which is not stored.
            id = R.id.title2;
            TextView text = (TextView) rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // tv_phone_number is the last lookup, so the message names it only when the five ids
            // before it were all found.
            id = R.id.tv_phone_number;
            TextView phone = (TextView) rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups pass. A root that is not a
            // CoordinatorLayout throws ClassCastException instead of the missing-view error.
            return new FragmentGiftCardInfoBinding((CoordinatorLayout) rootView, button, cardContainer,
                    recycler, title, text, phone);
        }
        // id holds the id assigned just before the break, so the resource name matches the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
