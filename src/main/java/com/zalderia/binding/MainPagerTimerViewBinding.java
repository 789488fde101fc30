/*
 * Wraps the inflated pager timer layout and exposes all five of its looked-up views as fields.
 * inflate builds the tree from main_pager_timer_view, optionally adds it to a parent, and calls
 * bind. bind checks the five ids in order and either throws for the first missing one or passes
 * the views to the private constructor.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for the pager timer view: two arrows, a progress bar and two texts under a
 * ConstraintLayout root.
 */
public final class MainPagerTimerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id pager_arrow_left, and nextButton comes from pager_arrow_right.
     * The left arrow therefore maps to previous and the right arrow to next.
     */
    @NonNull
    public final AppCompatImageView previousButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final ProgressBar pagerProgress;

    @NonNull
    public final TextView pagerTextCurrentSlide;

    @NonNull
    public final TextView pagerTextEnd;

    private MainPagerTimerViewBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView pagerArrowLeft,
                                  @NonNull AppCompatImageView pagerArrowRight,
                                  @NonNull ProgressBar pagerProgress,
                                  @NonNull TextView pagerTextCurrentSlide,
                                  @NonNull TextView pagerTextEnd) {
        // Every view that bind finds is stored, unlike the other bindings here, which require
        // views they then drop.
        this.rootView = rootView;
        this.previousButton = pagerArrowLeft;
        this.nextButton = pagerArrowRight;
        this.pagerProgress = pagerProgress;
        this.pagerTextCurrentSlide = pagerTextCurrentSlide;
        this.pagerTextEnd = pagerTextEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPagerTimerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false keeps inflate returning the timer view itself, while parent still lets its
        // layout params be generated. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.main_pager_timer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the view after it is attached, so if bind throws, the view stays in parent.
        return bind(root);
    }

    @NonNull
    public static MainPagerTimerViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // null.
        int id;
        missingId: {
            id = R.id.pager_arrow_left;
            // findViewById infers AppCompatImageView from the variable type. A different view
            // class under this id fails with ClassCastException at this assignment.
            AppCompatImageView pagerArrowLeft = rootView.findViewById(id);
            if (pagerArrowLeft == null) {
                break missingId;
            }

            id = R.id.pager_arrow_right;
            AppCompatImageView pagerArrowRight = rootView.findViewById(id);
            if (pagerArrowRight == null) {
                break missingId;
            }

            id = R.id.pager_progress;
            // The progress bar is looked up between the arrows and the texts. A layout missing
            // both pager_progress and pager_text_end therefore reports pager_progress.
            ProgressBar pagerProgress = rootView.findViewById(id);
            if (pagerProgress == null) {
                break missingId;
            }

            id = R.id.pager_text_current_slide;
            TextView pagerTextCurrentSlide = rootView.findViewById(id);
            if (pagerTextCurrentSlide == null) {
                break missingId;
            }

            id = R.id.pager_text_end;
            TextView pagerTextEnd = rootView.findViewById(id);
            if (pagerTextEnd == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked only after all five lookups succeed.
            return new MainPagerTimerViewBinding((ConstraintLayout) rootView, pagerArrowLeft,
                    pagerArrowRight, pagerProgress, pagerTextCurrentSlide, pagerTextEnd);
        }
        // The message names the first id in lookup order that had no view.
        String missingId = rootView.getResources().getResourceName(id);
        // The block above ends in a return, so control only gets here by break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
