/*
 * Binds the bank cards list bottom sheet to typed view fields. inflate builds
 * bottom_sheet_bank_cards_list and can add it to a parent. It then hands the layout's root to
 * bind. bind looks up each child id in a fixed order and throws NullPointerException naming the
 * first id it cannot find. getRoot returns the same ConstraintLayout that bind was given.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the bank cards list sheet. The fields are non-null because bind fails before
 * construction if any required view is absent.
 */
public final class BottomSheetBankCardsListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it was given to ConstraintLayout and passes that
     * same instance here.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView bankCardsTermsConfirm;
    @NonNull
    public final MaterialButton bindWithGooglePayButton;
    @NonNull
    public final MaterialButton bindWithWebViewButton;
    @NonNull
    public final SegmentedLoader progressBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView title;
    @NonNull
    public final View viewLoaderTransparent;

    /**
     * root and scrollView are accepted only so that bind can require them, and no field keeps
     * them. root is the same object as rootView.
     */
    private BottomSheetBankCardsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bankCardsTermsConfirm, @NonNull MaterialButton bindWithGooglePayButton,
            @NonNull MaterialButton bindWithWebViewButton, @NonNull SegmentedLoader progressBar,
            @NonNull RecyclerView recycler, @NonNull ConstraintLayout root,
            @NonNull NestedScrollView scrollView, @NonNull TextView title,
            @NonNull View viewLoaderTransparent) {
        this.rootView = rootView;
        this.bankCardsTermsConfirm = bankCardsTermsConfirm;
        this.bindWithGooglePayButton = bindWithGooglePayButton;
        this.bindWithWebViewButton = bindWithWebViewButton;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.title = title;
        this.viewLoaderTransparent = viewLoaderTransparent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same instance as the view passed to bind.
        return rootView;
    }

    /**
     * findViewById also checks rootView's own id, not only its children. A view found under an id
     * but of another class throws ClassCastException at its cast, not the missing-view error.
     */
    @NonNull
    public static BottomSheetBankCardsListBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // The order of lookups decides which id is reported when several views are missing.
        missingId: {
            id = R.id.bank_cards_terms_confirm;
            TextView bankCardsTermsConfirm = (TextView) rootView.findViewById(id);
            if (bankCardsTermsConfirm == null) {
                break missingId;
            }

            id = R.id.bind_with_google_pay_button;
            MaterialButton bindWithGooglePayButton = (MaterialButton) rootView.findViewById(id);
            if (bindWithGooglePayButton == null) {
                break missingId;
            }

            id = R.id.bind_with_web_view_button;
            MaterialButton bindWithWebViewButton = (MaterialButton) rootView.findViewById(id);
            if (bindWithWebViewButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            SegmentedLoader progressBar = (SegmentedLoader) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // If recycler is absent, id still holds R.id.recycler at the break, so the message
            // names recycler and the scroll_view, title and view_loader_transparent lookups never
            // run.
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // This id constant comes from the map kit's R class, not the app's. The lookup
            // succeeds only if the layout's title view carries that same id value.
            id = com.zalderia.myautoservice.R.id.title;
            // R here resolves to the imported com.zalderia.myautoservice.R, so this reads the same
            // constant as a plain R.id.title would.
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_loader_transparent;
            // Kept as a plain View, so any view type with this id is accepted.
            View viewLoaderTransparent = rootView.findViewById(id);
            if (viewLoaderTransparent == null) {
                break missingId;
            }

            // root is passed twice, once as the stored rootView and once as the constructor's
            // extra root argument.
            return new BottomSheetBankCardsListBinding(root, bankCardsTermsConfirm,
                    bindWithGooglePayButton, bindWithWebViewButton, progressBar, recycler, root,
                    scrollView, title, viewLoaderTransparent);
        }
        // getResourceName turns the int id into package:type/name form for the message. If the id
        // has no name in these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetBankCardsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot generate layout params for the root, so the
        // root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBankCardsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without adding it.
        View root = inflater.inflate(R.layout.bottom_sheet_bank_cards_list, parent, false);
        // When attachToParent is true, parent must not be null or addView throws. The view is
        // added before bind runs, so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always receives the inflated sheet root, never parent, because inflate was called
        // with attach set to false.
        return bind(root);
    }
}
