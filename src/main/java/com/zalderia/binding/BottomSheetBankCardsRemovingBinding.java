/*
 * Binds the bank card removal sheet. inflate creates bottom_sheet_bank_cards_removing and passes
 * its root to bind. bind checks recycler and then title, and throws NullPointerException with the
 * name of the first missing id. The root must be a ConstraintLayout.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the recycler, yet bind still requires the title view to be present.
 */
public final class BottomSheetBankCardsRemovingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recycler;

    /**
     * The root argument is the same object as rootView and is dropped, so only rootView and
     * recycler are kept.
     */
    private BottomSheetBankCardsRemovingBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull ConstraintLayout root,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBankCardsRemovingBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so when both children are missing the error names recycler.
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A root that is not a ConstraintLayout but has
            // a recycler throws ClassCastException before title is searched. A root without a
            // recycler throws the missing-view error first.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // The id constant is read from the map kit's R class. The layout's title view must
            // carry that same id value or bind throws.
            id = com.zalderia.myautoservice.R.id.title;
            // R resolves to the imported com.zalderia.myautoservice.R, the same class every other
            // id here comes from.
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new BottomSheetBankCardsRemovingBinding(root, recycler, root,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetBankCardsRemovingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated for the root and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBankCardsRemovingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.bottom_sheet_bank_cards_removing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
