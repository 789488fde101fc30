/*
 * Gives typed access to the views of the item_bonus_card_widget layout: a FrameLayout root with
 * full and hidden ConstraintLayout forms, text views, shimmer containers, a button and images.
 * inflate builds the layout and passes its root to bind, and bind can also be called on its own
 * for an existing tree. bind checks eighteen child IDs one after another. It either builds the
 * binding or throws a NullPointerException naming the first missing ID, so the public fields of a
 * returned binding are never null.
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

import com.zalderia.myautoservice.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class BonusCardWidgetBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same view that was passed to bind, cast to FrameLayout.
     */
    private final FrameLayout rootView;
    /**
     * Callers reach child views through these public final fields, and the constructor assigns
     * each one once.
     */
    public final MaterialButton bonusCardWidgetAction;
    public final TextView bonusCardWidgetActionTitle;
    public final AppCompatTextView bonusCardWidgetBalanceFixing;
    /**
     * ShimmerFrameLayout is the shimmer library's container that can animate a shimmer effect over
     * its children. Four such containers are exposed here, and bind requires each one to be
     * present.
     */
    public final ShimmerFrameLayout bonusCardWidgetBalanceShimmer;
    public final TextView bonusCardWidgetBonusesHiddenForm;
    public final ShimmerFrameLayout bonusCardWidgetBonusesTitleShimmer;
    public final TextView bonusCardWidgetFutureBonuses;
    public final ShimmerFrameLayout bonusCardWidgetFutureBonusesShimmer;
    public final TextView bonusCardWidgetNumber;
    public final ShimmerFrameLayout bonusCardWidgetNumberShimmer;
    public final ShapeableImageView cardBackgroundImage;
    public final ConstraintLayout widgetFullForm;
    public final ConstraintLayout widgetHiddenForm;

    /**
     * Only bind calls this. Many neighbouring parameters share a type (TextView,
     * ShimmerFrameLayout, ConstraintLayout), so if the order of arguments in bind were swapped,
     * the code would still compile but would wire the wrong view to a field.
     */
    private BonusCardWidgetBinding(
            FrameLayout rootView,
            MaterialButton bonusCardWidgetAction,
            TextView bonusCardWidgetActionTitle,
            AppCompatTextView bonusCardWidgetBalanceFixing,
            ShimmerFrameLayout bonusCardWidgetBalanceShimmer,
            TextView bonusCardWidgetBonusesHiddenForm,
            ShimmerFrameLayout bonusCardWidgetBonusesTitleShimmer,
            TextView bonusCardWidgetFutureBonuses,
            ShimmerFrameLayout bonusCardWidgetFutureBonusesShimmer,
            Guideline bonusCardWidgetGuidelineHalfV,
            TextView bonusCardWidgetNumber,
            ShimmerFrameLayout bonusCardWidgetNumberShimmer,
            TextView bonusCardWidgetTitleHiddenForm,
            ShapeableImageView cardBackgroundImage,
            ImageView iconBonusCard,
            ShapeableImageView shapeableImageView,
            View widgetDivider,
            ConstraintLayout widgetFullForm,
            ConstraintLayout widgetHiddenForm) {
        this.rootView = rootView;
        this.bonusCardWidgetAction = bonusCardWidgetAction;
        this.bonusCardWidgetActionTitle = bonusCardWidgetActionTitle;
        this.bonusCardWidgetBalanceFixing = bonusCardWidgetBalanceFixing;
        this.bonusCardWidgetBalanceShimmer = bonusCardWidgetBalanceShimmer;
        this.bonusCardWidgetBonusesHiddenForm = bonusCardWidgetBonusesHiddenForm;
        this.bonusCardWidgetBonusesTitleShimmer = bonusCardWidgetBonusesTitleShimmer;
        this.bonusCardWidgetFutureBonuses = bonusCardWidgetFutureBonuses;
        this.bonusCardWidgetFutureBonusesShimmer = bonusCardWidgetFutureBonusesShimmer;
        this.bonusCardWidgetNumber = bonusCardWidgetNumber;
        this.bonusCardWidgetNumberShimmer = bonusCardWidgetNumberShimmer;
        this.cardBackgroundImage = cardBackgroundImage;
        this.widgetFullForm = widgetFullForm;
        this.widgetHiddenForm = widgetHiddenForm;
    }

    /**
     * Narrows the ViewBinding return type from View to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BonusCardWidgetBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that parent only supplies layout params, and it is
        // added just below when attachToParent is true. A null parent with attachToParent true
        // therefore fails at addView. Either way, bind then checks the new tree.
        View root = inflater.inflate(R.layout.item_bonus_card_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the eighteen lookups as nested ifs, each guarded by the one before it. Control reaches
     * the constructor only when every view exists, and a single miss skips all later checks.
     */
    public static BonusCardWidgetBinding bind(View rootView) {
        // Updated before each lookup, so after a miss it still holds the ID that returned null.
        int id;
        // No break targets this label. The block only scopes the nested checks, and every miss
        // falls out to the code after it. Java keeps labels apart from variable names, so the
        // later String missingId does not clash with it.
        missingId: {
            id = R.id.bonus_card_widget_action;
            MaterialButton bonusCardWidgetAction = rootView.findViewById(id);
            if (bonusCardWidgetAction != null) {
                id = R.id.bonus_card_widget_action_title;
                TextView bonusCardWidgetActionTitle = rootView.findViewById(id);
                if (bonusCardWidgetActionTitle != null) {
                    id = R.id.bonus_card_widget_balance_fixing;
                    // findViewById is generic, so this assignment casts the result to
                    // AppCompatTextView. A view of an unrelated class under this ID throws
                    // ClassCastException here instead of being reported as missing.
                    AppCompatTextView bonusCardWidgetBalanceFixing = rootView.findViewById(id);
                    if (bonusCardWidgetBalanceFixing != null) {
                        id = R.id.bonus_card_widget_balance_shimmer;
                        ShimmerFrameLayout bonusCardWidgetBalanceShimmer = rootView.findViewById(id);
                        if (bonusCardWidgetBalanceShimmer != null) {
                            id = R.id.bonus_card_widget_bonuses_hidden_form;
                            TextView bonusCardWidgetBonusesHiddenForm = rootView.findViewById(id);
                            if (bonusCardWidgetBonusesHiddenForm != null) {
                                id = R.id.bonus_card_widget_bonuses_title_shimmer;
                                ShimmerFrameLayout bonusCardWidgetBonusesTitleShimmer = rootView.findViewById(id);
                                if (bonusCardWidgetBonusesTitleShimmer != null) {
                                    id = R.id.bonus_card_widget_future_bonuses;
                                    TextView bonusCardWidgetFutureBonuses = rootView.findViewById(id);
                                    if (bonusCardWidgetFutureBonuses != null) {
                                        id = R.id.bonus_card_widget_future_bonuses_shimmer;
                                        ShimmerFrameLayout bonusCardWidgetFutureBonusesShimmer = rootView.findViewById(id);
                                        if (bonusCardWidgetFutureBonusesShimmer != null) {
                                            // A ConstraintLayout Guideline is itself a View, so
                                            // findViewById finds it like any other child, and its
                                            // absence fails bind the same way.
                                            id = R.id.bonus_card_widget_guideline_half_v;
                                            Guideline bonusCardWidgetGuidelineHalfV = rootView.findViewById(id);
                                            if (bonusCardWidgetGuidelineHalfV != null) {
                                                id = R.id.bonus_card_widget_number;
                                                TextView bonusCardWidgetNumber = rootView.findViewById(id);
                                                if (bonusCardWidgetNumber != null) {
                                                    id = R.id.bonus_card_widget_number_shimmer;
                                                    ShimmerFrameLayout bonusCardWidgetNumberShimmer = rootView.findViewById(id);
                                                    if (bonusCardWidgetNumberShimmer != null) {
                                                        id = R.id.bonus_card_widget_title_hidden_form;
                                                        TextView bonusCardWidgetTitleHiddenForm = rootView.findViewById(id);
                                                        if (bonusCardWidgetTitleHiddenForm != null) {
                                                            // R IDs are shared across layouts, and the banner
                                                            // binding looks up this same ID. The search is
                                                            // limited to this rootView's tree, so each binding
                                                            // gets its own image view.
                                                            id = R.id.card_background_image;
                                                            ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
                                                            if (cardBackgroundImage != null) {
                                                                id = R.id.icon_bonus_card;
                                                                ImageView iconBonusCard = rootView.findViewById(id);
                                                                if (iconBonusCard != null) {
                                                                    id = R.id.shapeableImageView;
                                                                    ShapeableImageView shapeableImageView = rootView.findViewById(id);
                                                                    if (shapeableImageView != null) {
                                                                        id = R.id.widget_divider;
                                                                        // Typed as plain View, so any view class under
                                                                        // widget_divider satisfies this check.
                                                                        View widgetDivider = rootView.findViewById(id);
                                                                        if (widgetDivider != null) {
                                                                            id = R.id.widget_full_form;
                                                                            ConstraintLayout widgetFullForm = rootView.findViewById(id);
                                                                            if (widgetFullForm != null) {
                                                                                id = R.id.widget_hidden_form;
                                                                                ConstraintLayout widgetHiddenForm = rootView.findViewById(id);
                                                                                if (widgetHiddenForm != null) {
                                                                                    // The cast to FrameLayout runs only after all
                                                                                    // eighteen lookups succeed, so a root of another
                                                                                    // type throws ClassCastException here, not a
                                                                                    // NullPointerException.
                                                                                    return new BonusCardWidgetBinding((FrameLayout) rootView,
                                                                                            bonusCardWidgetAction, bonusCardWidgetActionTitle,
                                                                                            bonusCardWidgetBalanceFixing, bonusCardWidgetBalanceShimmer,
                                                                                            bonusCardWidgetBonusesHiddenForm, bonusCardWidgetBonusesTitleShimmer,
                                                                                            bonusCardWidgetFutureBonuses, bonusCardWidgetFutureBonusesShimmer,
                                                                                            bonusCardWidgetGuidelineHalfV, bonusCardWidgetNumber,
                                                                                            bonusCardWidgetNumberShimmer, bonusCardWidgetTitleHiddenForm,
                                                                                            cardBackgroundImage, iconBonusCard, shapeableImageView,
                                                                                            widgetDivider, widgetFullForm, widgetHiddenForm);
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
                    }
                }
            }
        }
        // For example, if bonus_card_widget_number_shimmer is absent, id still holds that ID when
        // control leaves the block, and the message ends with its package:type/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so a
        // caller catching by type must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
