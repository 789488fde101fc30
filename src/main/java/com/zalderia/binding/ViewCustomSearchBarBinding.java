/*
 * Binds the view_custom_search_bar layout: a LinearLayout root that holds an edit text, clear and
 * search image views, and a RecyclerView for suggestions. inflate builds the tree unattached, adds
 * it to parent if asked, and hands it to bind. bind resolves the four children one after another
 * in nested branches. It throws at the first child that is missing, so the later lookups never
 * run. The root is cast and the binding built only when all four children are found.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Handles for view_custom_search_bar. Once bind returns, every field is non-null.
 */
public final class ViewCustomSearchBarBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout unchanged.
     */
    private final LinearLayout rootView;
    /**
     * The field is declared as AppCompatEditText, so the layout view with this id must be that
     * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    public final AppCompatEditText autoCompleteText;
    public final AppCompatImageView clearButton;
    public final AppCompatImageView searchButton;
    /**
     * bind sets no adapter or layout manager on this view.
     */
    public final RecyclerView suggestionsRecycler;

    private ViewCustomSearchBarBinding(LinearLayout rootView, AppCompatEditText autoCompleteText, AppCompatImageView clearButton, AppCompatImageView searchButton, RecyclerView suggestionsRecycler) {
        this.rootView = rootView;
        this.autoCompleteText = autoCompleteText;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.suggestionsRecycler = suggestionsRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only with attachToParent false; otherwise addView throws.
     */
    public static ViewCustomSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind receives the inflated root rather than the parent.
        // Passing the parent still applies its layout params.
        View root = inflater.inflate(R.layout.view_custom_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Throws NullPointerException on the first missing view. The root must be a LinearLayout or
     * the cast throws.
     */
    public static ViewCustomSearchBarBinding bind(View rootView) {
        // Each branch reassigns id before its lookup, so the message always names the view that
        // was not found.
        int id = R.id.auto_complete_text;
        AppCompatEditText autoCompleteText = rootView.findViewById(id);
        if (autoCompleteText == null) {
            // The message carries the full resource name of the missing id: package, type and
            // entry.
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            id = R.id.clear_button;
            AppCompatImageView clearButton = rootView.findViewById(id);
            if (clearButton == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                // This id comes from a different R class than the others. The lookup succeeds only
                // if the inflated layout has a view with exactly that id value.
                id = com.zalderia.myautoservice.R.id.search_button;
                AppCompatImageView searchButton = rootView.findViewById(id);
                if (searchButton == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    id = R.id.suggestions_recycler;
                    RecyclerView suggestionsRecycler = rootView.findViewById(id);
                    if (suggestionsRecycler == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        // All four children are non-null here, and the root cast comes last, after
                        // every lookup has succeeded.
                        return new ViewCustomSearchBarBinding((LinearLayout)rootView, autoCompleteText, clearButton, searchButton, suggestionsRecycler);
                    }
                }
            }
        }
    }
}
