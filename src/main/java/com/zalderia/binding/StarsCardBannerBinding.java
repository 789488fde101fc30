/*
 * Binds the stars card banner layout to typed fields. inflate expands the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up thirteen required views by ID in a
 * fixed order and throws on the first one it cannot find. Only when every lookup succeeds does it
 * build the binding. The binding keeps the root plus five views as fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalderia.myautoservice.R;

/**
 * Implements ViewBinding, so code that works with any binding can reach the banner's root through
 * getRoot.
 */
public final class StarsCardBannerBinding implements ViewBinding {
    /**
     * Image view found under the ID card_background_image.
     */
    public final ShapeableImageView cardBackgroundImage;
    /**
     * Layout found under stars_banner_full_form. It is held next to hiddenForm so callers can
     * switch between the two.
     */
    public final ConstraintLayout fullForm;
    public final ConstraintLayout hiddenForm;
    /**
     * View found under stars_card_banner_action_catalog, typed as a plain TextView.
     */
    public final TextView catalogAction;
    /**
     * Private, and exposed only through getRoot with its FrameLayout type.
     */
    private final FrameLayout rootView;
    /**
     * Button found under stars_card_banner_action_auth.
     */
    public final MaterialButton authButton;

    /**
     * Private, so bind is the only way to get an instance, and only after every required view has
     * been found. It stores the root and the five views that back the public fields.
     */
    private StarsCardBannerBinding(FrameLayout rootView,
                                   View actionDivider,
                                   ShapeableImageView cardBackgroundImage,
                                   ConstraintLayout fullForm,
                                   Guideline guidelineActionH,
                                   Guideline guidelineHalfV,
                                   Guideline guidelineIconH,
                                   ConstraintLayout hiddenForm,
                                   ImageView iconImage,
                                   AppCompatTextView iconText,
                                   TextView titleText,
                                   MaterialButton stars_card_banner_action_auth,
                                   TextView catalogAction,
                                   View widgetDivider) {
        this.rootView = rootView;
        this.cardBackgroundImage = cardBackgroundImage;
        this.fullForm = fullForm;
        this.hiddenForm = hiddenForm;
        // The parameter carries the resource ID's name, while the field is named authButton.
        this.authButton = stars_card_banner_action_auth;
        this.catalogAction = catalogAction;
    }

    @Override
    public FrameLayout getRoot() {
        // The return type is narrowed to FrameLayout. This holds because bind casts the root to
        // FrameLayout before calling the constructor.
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because it receives addView. When it is
     * false, parent can be null, since it is only handed to the inflater for layout parameters.
     */
    public static StarsCardBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the view. The call then returns the
        // layout's own root rather than the parent, and that root is what bind needs. Attaching is
        // done by hand on the next lines instead.
        View root = inflater.inflate(R.layout.layout_stars_card_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Binding happens after the optional addView. If a required view is missing, the root is
        // already in the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Can also wrap a view that was inflated elsewhere. findViewById searches rootView and its
     * descendants, so the IDs can sit at any depth.
     */
    public static StarsCardBannerBinding bind(View rootView) {
        // id is reused for each lookup so every failure message names the exact ID that was not
        // found. For example, a layout without action_divider fails here with "Missing required
        // view with ID: " followed by the resource name, which ends in id/action_divider.
        int id = com.zalderia.myautoservice.R.id.action_divider;
        View actionDivider = rootView.findViewById(id);
        if (actionDivider == null) {
            // getResourceName turns the integer ID into its readable package:type/entry name for
            // the message.
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            // Each later lookup runs only if all earlier ones succeeded. The first missing view in
            // this order is the one reported.
            id = R.id.card_background_image;
            ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
            if (cardBackgroundImage == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                id = R.id.stars_banner_full_form;
                ConstraintLayout fullForm = rootView.findViewById(id);
                if (fullForm == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    // The three guidelines are required in the same way as visible views. A layout
                    // that drops one fails to bind.
                    id = R.id.stars_banner_guideline_action_h;
                    Guideline guidelineActionH = rootView.findViewById(id);
                    if (guidelineActionH == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        id = R.id.stars_banner_guideline_half_v;
                        Guideline guidelineHalfV = rootView.findViewById(id);
                        if (guidelineHalfV == null) {
                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                        } else {
                            id = R.id.stars_banner_guideline_icon_h;
                            Guideline guidelineIconH = rootView.findViewById(id);
                            if (guidelineIconH == null) {
                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                            } else {
                                id = R.id.stars_banner_hidden_form;
                                ConstraintLayout hiddenForm = rootView.findViewById(id);
                                if (hiddenForm == null) {
                                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                } else {
                                    id = R.id.stars_banner_image;
                                    ImageView iconImage = rootView.findViewById(id);
                                    if (iconImage == null) {
                                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                    } else {
                                        id = R.id.stars_banner_text;
                                        AppCompatTextView iconText = rootView.findViewById(id);
                                        if (iconText == null) {
                                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                        } else {
                                            // The title is looked up under
                                            // stars_banner_title_hidden_form.
                                            id = R.id.stars_banner_title_hidden_form;
                                            TextView titleText = (TextView)rootView.findViewById(id);
                                            if (titleText == null) {
                                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                            } else {
                                                id = R.id.stars_card_banner_action_auth;
                                                MaterialButton stars_card_banner_action_auth = rootView.findViewById(id);
                                                if (stars_card_banner_action_auth == null) {
                                                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                } else {
                                                    id = R.id.stars_card_banner_action_catalog;
                                                    TextView catalogAction = (TextView)rootView.findViewById(id);
                                                    if (catalogAction == null) {
                                                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                    } else {
                                                        // The last lookup. Reaching the else branch means
                                                        // all thirteen IDs resolved.
                                                        id = R.id.widget_divider;
                                                        View widgetDivider = rootView.findViewById(id);
                                                        if (widgetDivider == null) {
                                                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                        } else {
                                                            // The cast to FrameLayout requires the layout's root
                                                            // to be a FrameLayout. Any other root type throws
                                                            // ClassCastException here even when all views were
                                                            // found.
                                                            return new StarsCardBannerBinding((FrameLayout)rootView, actionDivider, cardBackgroundImage, fullForm, guidelineActionH, guidelineHalfV, guidelineIconH, hiddenForm, iconImage, iconText, titleText, stars_card_banner_action_auth, catalogAction, widgetDivider);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
