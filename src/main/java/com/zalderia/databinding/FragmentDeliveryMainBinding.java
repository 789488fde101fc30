/*
 * Binds the delivery main screen, a CoordinatorLayout with an app bar, a collapsing toolbar, a
 * search view, category chips in a horizontal scroll, a goods list with its loader and empty text,
 * a price text and an arrange panel. bind runs fourteen lookups in a fixed order. It binds the
 * included app bar through DeliveryMainAppBarBinding as soon as it is found and casts the root
 * partway through. Any null lookup jumps past the constructor to a single throw that names the
 * first missing id. The finished object keeps the root, eleven views and the nested binding as
 * final fields.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.search_view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.loopeer.shadow.ShadowView;
import com.zalderia.binding.DeliveryMainAppBarBinding;

/**
 * Binding for the delivery main screen, rooted at a CoordinatorLayout. Its included app bar is
 * wrapped in DeliveryMainAppBarBinding.
 */
public final class FragmentDeliveryMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout arrangeContainer;

    @NonNull
    public final DeliveryMainAppBarBinding deliveryMainAppBar;

    @NonNull
    public final ChipGroup chipCategories;

    @NonNull
    public final HorizontalScrollView chipsScrollView;

    @NonNull
    public final CollapsingToolbarLayout mainDeliveryCollapsing;

    @NonNull
    public final TextView deliveryPrice;

    @NonNull
    public final RecyclerView deliveryGoodsRecycler;

    @NonNull
    public final TextView goodsEmpty;

    @NonNull
    public final SegmentedLoader goodsLoader;

    @NonNull
    public final AppBarLayout mainAppBar;

    @NonNull
    public final Toolbar deliveryMainToolbar;

    @NonNull
    public final SearchView searchView;

    /**
     * arrangeShadow, arrangeText and mainDeliveryCoordinator are required by bind but are not
     * stored. mainDeliveryCoordinator is the root itself.
     */
    private FragmentDeliveryMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout arrangeContainer, @NonNull ShadowView arrangeShadow,
            @NonNull TextView arrangeText, @NonNull ChipGroup chipCategories,
            @NonNull HorizontalScrollView chipsScrollView, @NonNull RecyclerView goodsRecycler,
            @NonNull DeliveryMainAppBarBinding appBar, @NonNull Toolbar toolbar,
            @NonNull TextView deliveryPrice,
            @NonNull CoordinatorLayout mainDeliveryCoordinator, @NonNull TextView goodsEmpty,
            @NonNull SegmentedLoader goodsLoader, @NonNull AppBarLayout mainAppBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.arrangeContainer = arrangeContainer;
        this.chipCategories = chipCategories;
        this.chipsScrollView = chipsScrollView;
        // Four fields take differently named parameters (goodsRecycler, appBar, toolbar,
        // collapsingToolbar). The pairing depends only on argument position in bind.
        this.deliveryGoodsRecycler = goodsRecycler;
        this.deliveryMainAppBar = appBar;
        this.deliveryMainToolbar = toolbar;
        this.deliveryPrice = deliveryPrice;
        this.goodsEmpty = goodsEmpty;
        this.goodsLoader = goodsLoader;
        this.mainAppBar = mainAppBar;
        this.mainDeliveryCollapsing = collapsingToolbar;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A lookup that returns null breaks out with id holding its id, so only the first missing
        // view in this order is reported.
        missingId: {
            id = R.id.arrange_container;
            ConstraintLayout arrangeContainer = rootView.findViewById(id);
            if (arrangeContainer == null) {
                break missingId;
            }

            id = R.id.arrange_shadow;
            // Must be a ShadowView from the loopeer shadow library. It is checked for presence but
            // not kept.
            ShadowView arrangeShadow = rootView.findViewById(id);
            if (arrangeShadow == null) {
                break missingId;
            }

            id = R.id.arrange_text;
            // Required although the constructor drops it.
            TextView arrangeText = rootView.findViewById(id);
            if (arrangeText == null) {
                break missingId;
            }

            id = R.id.chip_categories;
            ChipGroup chipCategories = rootView.findViewById(id);
            if (chipCategories == null) {
                break missingId;
            }

            id = R.id.chips_scroll_view;
            HorizontalScrollView chipsScrollView = rootView.findViewById(id);
            if (chipsScrollView == null) {
                break missingId;
            }

            id = R.id.delivery_goods_recycler;
            RecyclerView goodsRecycler = rootView.findViewById(id);
            if (goodsRecycler == null) {
                break missingId;
            }

            id = R.id.delivery_main_app_bar;
            // Taken as a plain View, so this line does not check the include root's class.
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // The included app bar is bound as soon as it is found. A view missing inside it fails
            // there, before the toolbar and later ids are checked.
            DeliveryMainAppBarBinding binding_appBar = DeliveryMainAppBarBinding.bind(appBar);

            id = R.id.delivery_main_toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.delivery_price;
            // Last lookup before the root cast, so a missing delivery_price is still reported even
            // when the root type is wrong.
            TextView deliveryPrice = rootView.findViewById(id);
            if (deliveryPrice == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a CoordinatorLayout throws
            // ClassCastException here, so goods_empty and the later ids are never checked.
            CoordinatorLayout mainDeliveryCoordinator = (CoordinatorLayout) rootView;

            id = R.id.goods_empty;
            TextView goodsEmpty = rootView.findViewById(id);
            if (goodsEmpty == null) {
                break missingId;
            }

            id = R.id.goods_loader;
            SegmentedLoader goodsLoader = rootView.findViewById(id);
            if (goodsLoader == null) {
                break missingId;
            }

            // mainAppBar (main_delivery_appbar) is a different view from appBar
            // (delivery_main_app_bar), which is the included layout.
            id = R.id.main_delivery_appbar;
            AppBarLayout mainAppBar = rootView.findViewById(id);
            if (mainAppBar == null) {
                break missingId;
            }

            id = R.id.main_delivery_collapsing;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            // The first argument and mainDeliveryCoordinator are the same object, cast twice.
            return new FragmentDeliveryMainBinding((CoordinatorLayout) rootView, arrangeContainer,
                    arrangeShadow, arrangeText, chipCategories, chipsScrollView, goodsRecycler,
                    binding_appBar, toolbar, deliveryPrice, mainDeliveryCoordinator, goodsEmpty,
                    goodsLoader, mainAppBar, collapsingToolbar, searchView);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException for an
        // id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if arrange_shadow is missing, arrange_container passes and id stays at
        // arrange_shadow. The app bar is never bound and the root is never cast, so in that case a
        // wrong root type goes unnoticed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
