/*
 * Binds the item_segmented_loader layout, a FrameLayout root holding one TextView, loaderText.
 * inflate creates it detached, adds it to parent when asked and calls bind. bind returns a binding
 * if loader_text is found and otherwise falls through to the error path.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a FrameLayout root that must contain a TextView with the ID loader_text.
 */
public final class ItemSegmentedLoaderBinding implements ViewBinding {
    /**
     * Both fields are final and set once by the private constructor, whose only caller is bind.
     */
    private final FrameLayout rootView;
    public final TextView loaderText;

    private ItemSegmentedLoaderBinding(
            FrameLayout rootView,
            TextView loaderText) {
        this.rootView = rootView;
        this.loaderText = loaderText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates item_segmented_loader without attaching, then adds it to parent only when
     * attachToParent is true. parent must then be non-null.
     */
    public static ItemSegmentedLoaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_segmented_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If loader_text is absent, this throws NullPointerException naming it. A root that is not a
     * FrameLayout throws ClassCastException instead.
     */
    public static ItemSegmentedLoaderBinding bind(View rootView) {
        int id;
        // The labeled block has no break. When loaderText is null the block simply ends, reaching
        // the throw with id still set to loader_text.
        missingId: {
            id = R.id.loader_text;
            TextView loaderText = rootView.findViewById(id);
            if (loaderText != null) {
                // The FrameLayout cast runs only on this success path.
                return new ItemSegmentedLoaderBinding((FrameLayout) rootView, loaderText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
