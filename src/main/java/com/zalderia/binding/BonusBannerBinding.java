/*
 * Wraps the item_bonus_banner layout in one object with typed references to its views: a
 * FrameLayout root holding two ConstraintLayout forms, two titles, an auth text, a create button
 * and a background image. A caller either calls inflate, which builds the layout and hands its
 * root to bind, or calls bind directly on a view tree it already has. bind looks up every required
 * child by ID. It throws a NullPointerException naming the first child it cannot find, so a
 * returned binding always has all seven public references non-null.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class BonusBannerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView bonusCardBannerAuthText;
    public final MaterialButton bonusCardBannerCreateBtn;
    public final ConstraintLayout bonusCardBannerFullForm;
    public final ConstraintLayout bonusCardBannerHiddenForm;
    public final TextView bonusCardBannerTitle;
    public final TextView bonusCardBannerTitleHiddenForm;
    public final ShapeableImageView cardBackgroundImage;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private BonusBannerBinding(
            FrameLayout rootView,
            TextView bonusCardBannerAuthText,
            MaterialButton bonusCardBannerCreateBtn,
            ConstraintLayout bonusCardBannerFullForm,
            ConstraintLayout bonusCardBannerHiddenForm,
            TextView bonusCardBannerTitle,
            TextView bonusCardBannerTitleHiddenForm,
            ShapeableImageView cardBackgroundImage) {
        this.rootView = rootView;
        this.bonusCardBannerAuthText = bonusCardBannerAuthText;
        this.bonusCardBannerCreateBtn = bonusCardBannerCreateBtn;
        this.bonusCardBannerFullForm = bonusCardBannerFullForm;
        this.bonusCardBannerHiddenForm = bonusCardBannerHiddenForm;
        this.bonusCardBannerTitle = bonusCardBannerTitle;
        this.bonusCardBannerTitleHiddenForm = bonusCardBannerTitleHiddenForm;
        this.cardBackgroundImage = cardBackgroundImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BonusBannerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // parent without adding the view. The view is added below only when asked, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.item_bonus_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the one before it found its view, so the checks run in a fixed
     * order and stop at the first miss. findViewById searches rootView and its descendants.
     */
    public static BonusBannerBinding bind(View rootView) {
        // Set before each lookup, so after a miss it holds exactly the ID that returned null.
        int id;
        missingId: {
            id = R.id.bonus_card_banner_auth_text;
            TextView bonusCardBannerAuthText = rootView.findViewById(id);
            if (bonusCardBannerAuthText != null) {
                id = R.id.bonus_card_banner_create_btn;
                MaterialButton bonusCardBannerCreateBtn = rootView.findViewById(id);
                if (bonusCardBannerCreateBtn != null) {
                    id = R.id.bonus_card_banner_full_form;
                    ConstraintLayout bonusCardBannerFullForm = rootView.findViewById(id);
                    if (bonusCardBannerFullForm != null) {
                        id = R.id.bonus_card_banner_hidden_form;
                        ConstraintLayout bonusCardBannerHiddenForm = rootView.findViewById(id);
                        if (bonusCardBannerHiddenForm != null) {
                            id = R.id.bonus_card_banner_title;
                            TextView bonusCardBannerTitle = rootView.findViewById(id);
                            if (bonusCardBannerTitle != null) {
                                id = R.id.bonus_card_banner_title_hidden_form;
                                TextView bonusCardBannerTitleHiddenForm = rootView.findViewById(id);
                                if (bonusCardBannerTitleHiddenForm != null) {
                                    id = R.id.card_background_image;
                                    ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
                                    if (cardBackgroundImage != null) {
                                        // The FrameLayout cast comes after all lookups, so a root
                                        // of another type passes every check and then throws
                                        // ClassCastException here.
                                        return new BonusBannerBinding((FrameLayout) rootView,
                                                bonusCardBannerAuthText, bonusCardBannerCreateBtn,
                                                bonusCardBannerFullForm, bonusCardBannerHiddenForm,
                                                bonusCardBannerTitle, bonusCardBannerTitleHiddenForm,
                                                cardBackgroundImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested check fails and control falls out of the labelled block. For
        // example, if the create button is absent, id is still bonus_card_banner_create_btn, and
        // getResourceName gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
