/*
 * Binds the view_search layout: a CardView root that contains a ConstraintLayout container, a
 * search field and a clear button. inflate produces the tree, attaches it if asked, and delegates
 * to bind. bind resolves clear_button, search_container and search_field in that order. It throws
 * with the resource name of the first one that is absent, and it casts the root only once all
 * three are found.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Handles for view_search, whose root is a CardView.
 */
public final class ViewSearchBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageButton clearButton;
    /**
     * bind requires a ConstraintLayout with id search_container somewhere under the root.
     */
    public final ConstraintLayout searchContainer;
    public final AppCompatEditText searchField;

    private ViewSearchBinding(CardView rootView, ImageButton clearButton, ConstraintLayout searchContainer, AppCompatEditText searchField) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.searchContainer = searchContainer;
        this.searchField = searchField;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Attach stays false so that bind receives the inflated CardView. A null parent with
     * attachToParent true throws at addView.
     */
    public static ViewSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. The addView below is the one place where the
        // tree is attached.
        View root = inflater.inflate(R.layout.view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Throws on the first missing view. The root must be a CardView or the final cast throws.
     */
    public static ViewSearchBinding bind(View rootView) {
        // clear_button is also looked up in SearchBarBinding, but as an AppCompatImageView. Here
        // the view must be an ImageButton, so each layout has to use the class its own binding
        // expects.
        int id = R.id.clear_button;
        // The explicit cast runs before the null check. A null result passes through the cast
        // unchanged, while a view of the wrong class throws ClassCastException.
        ImageButton clearButton = (ImageButton)rootView.findViewById(id);
        if (clearButton == null) {
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            id = R.id.search_container;
            ConstraintLayout searchContainer = (ConstraintLayout)rootView.findViewById(id);
            if (searchContainer == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                // search_field is looked up last, so a layout that lacks both the container and
                // the field reports only the container.
                id = R.id.search_field;
                AppCompatEditText searchField = (AppCompatEditText)rootView.findViewById(id);
                if (searchField == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    return new ViewSearchBinding((CardView)rootView, clearButton, searchContainer, searchField);
                }
            }
        }
    }
}
