/*
 * Holds typed references to the views of the main_recycler_item layout so callers reach them
 * without repeated lookups. inflate builds that layout, attaches it to the parent only when asked,
 * and hands the root to bind. bind looks up each required child by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Every field is final and set
 * once by the private constructor, which only bind calls.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MainRecyclerItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mainItemDescription;

    @NonNull
    public final ShapeableImageView mainItemImage;

    @NonNull
    public final ConstraintLayout mainItemLayout;

    @NonNull
    public final ConstraintLayout mainItemPlaceholderLayout;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final TextView mainItemTitle;

    private MainRecyclerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mainItemDescription, @NonNull ShapeableImageView mainItemImage,
            @NonNull ConstraintLayout mainItemLayout, @NonNull ConstraintLayout placeholderLayout,
            @NonNull AppCompatImageView shareButton, @NonNull TextView mainItemTitle,
            @NonNull AppCompatImageView newsPlaceholderImage,
            @NonNull ShapeableImageView placeholderImage) {
        this.rootView = rootView;
        this.mainItemDescription = mainItemDescription;
        this.mainItemImage = mainItemImage;
        this.mainItemLayout = mainItemLayout;
        this.mainItemPlaceholderLayout = placeholderLayout;
        this.shareButton = shareButton;
        this.mainItemTitle = mainItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, and
        // attaching happens below if requested; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        @NonNull View root = inflater.inflate(R.layout.main_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking any required view fails inside bind with NullPointerException.
        return bind(root);
    }

    @NonNull
    public static MainRecyclerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the absent view's
        // id; the first missing view in this order is the one reported.
        missingId: {
            id = R.id.main_item_description;
            TextView mainItemDescription = rootView.findViewById(id);
            if (mainItemDescription == null) {
                break missingId;
            }

            id = R.id.main_item_image;
            ShapeableImageView mainItemImage = rootView.findViewById(id);
            if (mainItemImage == null) {
                break missingId;
            }

            id = R.id.main_item_layout;
            ConstraintLayout mainItemLayout = rootView.findViewById(id);
            if (mainItemLayout == null) {
                break missingId;
            }

            id = R.id.main_item_placeholder_layout;
            ConstraintLayout placeholderLayout = rootView.findViewById(id);
            if (placeholderLayout == null) {
                break missingId;
            }

            id = R.id.main_item_share_button;
            AppCompatImageView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.main_item_title;
            TextView mainItemTitle = rootView.findViewById(id);
            if (mainItemTitle == null) {
                break missingId;
            }

            id = R.id.news_placeholder_image;
            AppCompatImageView newsPlaceholderImage = rootView.findViewById(id);
            if (newsPlaceholderImage == null) {
                break missingId;
            }

            id = R.id.placeholder_image;
            ShapeableImageView placeholderImage = rootView.findViewById(id);
            if (placeholderImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, and only
            // after all eight lookups succeeded.
            return new MainRecyclerItemBinding((ConstraintLayout) rootView, mainItemDescription,
                    mainItemImage, mainItemLayout, placeholderLayout, shareButton, mainItemTitle,
                    newsPlaceholderImage, placeholderImage);
        }
        // Reached only by a break; getResourceName turns the numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
