/*
 * Wraps the views of a stars showcase header whose root is an AppBarLayout, exposing the balances
 * card, toolbar, search field and two LinearView widgets as final non-null fields. bind casts the
 * given view to AppBarLayout and then finds seven children by id in a fixed order. It builds the
 * binding only when all seven are present, and the first missing one ends the search with a
 * NullPointerException naming its resource. The rootView and starsShowcaseAppBar fields hold the
 * same object.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.balance.LinearView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class StarsShowcaseBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;
    @NonNull
    public final AppBarLayout starsShowcaseAppBar;
    @NonNull
    public final MaterialCardView starsShowcaseBalancesWidget;
    @NonNull
    public final Toolbar starsShowcaseToolbarView;
    @NonNull
    public final TextInputEditText starsShowcaseToolbarSearch;
    /**
     * Holds the view found under stars_showcase_widget_bonuses, as bind passes it in the
     * bonusesWidget argument.
     */
    @NonNull
    public final LinearView starsShowcaseBalance;
    @NonNull
    public final LinearView starsShowcaseStars;

    /**
     * frame and toolbarLayout are checked by bind but not assigned to any field here.
     */
    private StarsShowcaseBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialCardView balancesWidget, @NonNull FrameLayout frame,
            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull Toolbar toolbar,
            @NonNull TextInputEditText searchInput, @NonNull LinearView bonusesWidget,
            @NonNull LinearView starsWidget) {
        this.rootView = rootView;
        this.starsShowcaseAppBar = appBarLayout;
        this.starsShowcaseBalancesWidget = balancesWidget;
        this.starsShowcaseToolbarView = toolbar;
        this.starsShowcaseToolbarSearch = searchInput;
        this.starsShowcaseBalance = bonusesWidget;
        this.starsShowcaseStars = starsWidget;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StarsShowcaseBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // Each failed lookup breaks out with id set to the id being searched for. If the search
        // field is missing, id is stars_showcase_toolbar_search when the break happens, and the
        // two widget ids after it are never looked up.
        missingId: {
            // This cast comes before any lookup, so a root that is not an AppBarLayout fails with
            // ClassCastException even when every child id exists.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.stars_showcase_balances_widget;
            MaterialCardView balancesWidget = (MaterialCardView) rootView.findViewById(id);
            if (balancesWidget == null) {
                break missingId;
            }

            id = R.id.stars_showcase_bonuses_frame;
            FrameLayout frame = (FrameLayout) rootView.findViewById(id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.stars_showcase_collapsing_toolbar;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.stars_showcase_toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.stars_showcase_toolbar_search;
            TextInputEditText searchInput = (TextInputEditText) rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.stars_showcase_widget_bonuses;
            LinearView bonusesWidget = (LinearView) rootView.findViewById(id);
            if (bonusesWidget == null) {
                break missingId;
            }

            id = R.id.stars_showcase_widget_stars;
            LinearView starsWidget = (LinearView) rootView.findViewById(id);
            if (starsWidget == null) {
                break missingId;
            }

            // appBarLayout is passed twice, filling both rootView and starsShowcaseAppBar.
            return new StarsShowcaseBinding(appBarLayout, appBarLayout, balancesWidget,
                    frame, toolbarLayout, toolbar, searchInput, bonusesWidget,
                    starsWidget);
        }
        // Reached only through a break, so id is the last id assigned before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
