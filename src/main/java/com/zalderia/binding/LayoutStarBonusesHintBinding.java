/*
 * Wraps the inflated star bonuses hint layout, exposing its close image, message text and middle
 * guideline. inflate and inflateAttached build the tree from the layout resource and pass the root
 * to bind. bind checks five ids one after another through nested branches. It either throws for
 * the first missing one or builds the binding around the ConstraintLayout root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Typed handles to the views of layout_star_bonuses_hint. Only three views are exposed as fields,
 * but bind requires all five to exist, so removing the arrow or title view from the layout makes
 * bind throw.
 */
public final class LayoutStarBonusesHintBinding implements ViewBinding {
    /**
     * Unlike the sibling bindings, these fields carry no nullability annotations. bind never
     * passes null, though, so they are non-null once an instance exists.
     */
    private final ConstraintLayout rootView;
    public final ImageView closeImage;
    public final TextView starsHintItemMessageText;
    public final Guideline middleGuideline;

    private LayoutStarBonusesHintBinding(
            ConstraintLayout rootView,
            ImageView imageClose,
            ImageView arrowImage,
            TextView lettersTextView,
            Guideline middleGuideline,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.closeImage = imageClose;
        // The message text field is filled from lettersTextView, the view found under
        // stars_hint_item_message_text. arrowImage and titleText are received but not stored.
        this.starsHintItemMessageText = lettersTextView;
        this.middleGuideline = middleGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_* attributes on the layout's root element are not applied
     * until a container adds the view with its own params.
     */
    public static LayoutStarBonusesHintBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the addView branch in inflateAttached is never taken, so
        // this overload never reaches addView.
        return inflateAttached(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; addView on null throws NullPointerException.
     */
    public static LayoutStarBonusesHintBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always false here. With true the inflater would return the parent instead of the
        // inflated root, and bind needs the root. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_star_bonuses_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and throws on the first one missing. The root
     * must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static LayoutStarBonusesHintBinding bind(View rootView) {
        // id is reassigned before each lookup so that the exception message names the view that
        // failed.
        int id = R.id.stars_hint_close_image;
        // The close image is looked up first, so a layout missing it reports
        // stars_hint_close_image even if later ids are missing too.
        ImageView imageClose = rootView.findViewById(id);
        if (imageClose == null) {
            // Each branch builds its own message by resolving the current id to its full resource
            // name, so the five throw sites differ only in which id is current.
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            id = R.id.stars_hint_item_arrow_image;
            ImageView arrowImage = rootView.findViewById(id);
            if (arrowImage == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                id = R.id.stars_hint_item_message_text;
                TextView lettersTextView = rootView.findViewById(id);
                if (lettersTextView == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    id = R.id.stars_hint_item_middle_guideline;
                    Guideline middleGuideline = rootView.findViewById(id);
                    if (middleGuideline == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        id = R.id.stars_hint_item_title_text;
                        TextView titleText = rootView.findViewById(id);
                        if (titleText == null) {
                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                        } else {
                            // Reached only when all five lookups returned views.
                            return new LayoutStarBonusesHintBinding(
                                    (ConstraintLayout) rootView,
                                    imageClose,
                                    arrowImage,
                                    lettersTextView,
                                    middleGuideline,
                                    titleText
                            );
                        }
                    }
                }
            }
        }
    }
}
