/*
 * Binds a special-offer detail screen into typed final fields: title, description, details, logo,
 * an activation switch with its info text and container, close and share buttons, an error date, a
 * loader and an enabled-state view. bind finds each required ID on the root in a fixed order and
 * leaves a labelled block at the first null, so the NullPointerException names that ID. The root
 * is cast to CoordinatorLayout partway through the lookups and stored twice, once as the private
 * root and once as the public coordinatorLayout. Three checked views, the container, an info text
 * and a shadow, gate success but are not kept.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.loopeer.shadow.ShadowView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views bound under a CoordinatorLayout root. Every field is non-null because bind throws
 * before construction if a required view is missing.
 */
public final class FragmentSpecialOffersBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as the public coordinatorLayout field.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Filled from the view with ID specialChangeActivation, not from an ID matching this field's
     * name.
     */
    @NonNull
    public final ConstraintLayout activationLayout;
    @NonNull
    public final TextView specialChangeActivationInfo;
    @NonNull
    public final ImageView specialClose;
    @NonNull
    public final TextView specialDescription;
    /**
     * Holds the view under specialDetails.
     */
    @NonNull
    public final TextView details;
    /**
     * Declared as View, so its concrete class is whatever the layout places under
     * specialEnabledView.
     */
    @NonNull
    public final View specialEnabledView;
    @NonNull
    public final TextView specialErrorDate;
    @NonNull
    public final SegmentedLoader specialLoader;
    @NonNull
    public final ShapeableImageView specialLogo;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final SwitchMaterial specialSwitchActivation;
    @NonNull
    public final TextView specialTitle;

    /**
     * containerLayout, info and shadow are accepted so that bind can require them, but no field
     * keeps them. coordinatorLayout and rootView receive the same object.
     */
    private FragmentSpecialOffersBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout activationLayout, @NonNull TextView activationInfo,
            @NonNull ImageView closeButton, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView description, @NonNull TextView details,
            @NonNull View enabledView, @NonNull TextView errorDate,
            @NonNull TextView info, @NonNull SegmentedLoader loader,
            @NonNull ShapeableImageView logo, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ShadowView shadow, @NonNull ImageView shareButton,
            @NonNull SwitchMaterial activationSwitch, @NonNull TextView title) {
        // Parameter names differ from field names: activationInfo goes to
        // specialChangeActivationInfo, closeButton to specialClose, errorDate to specialErrorDate.
        // A rename on either side must follow this mapping.
        this.rootView = rootView;
        this.activationLayout = activationLayout;
        this.specialChangeActivationInfo = activationInfo;
        this.specialClose = closeButton;
        this.specialDescription = description;
        this.details = details;
        this.specialEnabledView = enabledView;
        this.specialErrorDate = errorDate;
        this.specialLoader = loader;
        this.specialLogo = logo;
        this.coordinatorLayout = coordinatorLayout;
        this.shareButton = shareButton;
        this.specialSwitchActivation = activationSwitch;
        this.specialTitle = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialOffersBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // Fifteen ids are checked in order and only the first missing one is reported. Fixing one
        // layout error can therefore reveal the next on the following run.
        missingId: {
            // Each lookup has an explicit cast, so a view of the wrong class under an ID throws
            // ClassCastException at that step, before any later ID is checked.
            id = R.id.specialChangeActivation;
            ConstraintLayout activationLayout = (ConstraintLayout) rootView.findViewById(id);
            if (activationLayout == null) {
                break missingId;
            }

            id = R.id.specialChangeActivationInfo;
            TextView activationInfo = (TextView) rootView.findViewById(id);
            if (activationInfo == null) {
                break missingId;
            }

            id = R.id.specialClose;
            ImageView closeButton = (ImageView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            // Required for bind to succeed even though the binding exposes no field for it.
            id = R.id.specialContainerLayout;
            ConstraintLayout containerLayout = (ConstraintLayout) rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.specialDescription;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.specialDetails;
            TextView details = (TextView) rootView.findViewById(id);
            if (details == null) {
                break missingId;
            }

            id = R.id.specialEnabledView;
            // Found as a plain View, so any widget type carrying this id passes.
            View enabledView = rootView.findViewById(id);
            if (enabledView == null) {
                break missingId;
            }

            id = R.id.specialErrorDate;
            TextView errorDate = (TextView) rootView.findViewById(id);
            if (errorDate == null) {
                break missingId;
            }

            // Required here but dropped by the constructor, so a layout without specialInfo still
            // fails bind.
            id = R.id.specialInfo;
            TextView info = (TextView) rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.specialLoader;
            // The cast requires this project widget or a subclass under specialLoader.
            SegmentedLoader loader = (SegmentedLoader) rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.specialLogo;
            ShapeableImageView logo = (ShapeableImageView) rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            // The root is cast here, after eleven lookups. A root that is not a CoordinatorLayout
            // throws ClassCastException rather than the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // The shadow view must be present for bind to succeed, though nothing keeps it
            // afterwards.
            id = R.id.specialShadowChangeActivation;
            // If the root is not a CoordinatorLayout, this lookup never runs, because the cast
            // above has already thrown.
            ShadowView shadow = (ShadowView) rootView.findViewById(id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.specialShare;
            ImageView shareButton = (ImageView) rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.specialSwitchActivation;
            SwitchMaterial activationSwitch = (SwitchMaterial) rootView.findViewById(id);
            if (activationSwitch == null) {
                break missingId;
            }

            id = R.id.specialTitle;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is passed twice, as the private rootView and the public coordinatorLayout,
            // so both fields point at the same view.
            return new FragmentSpecialOffersBinding(coordinatorLayout,
                    activationLayout, activationInfo, closeButton, containerLayout, description,
                    details, enabledView, errorDate, info,
                    loader, logo, coordinatorLayout, shadow,
                    shareButton, activationSwitch, title);
        }
        // getResourceName returns the full package:type/name form. An id absent from the resources
        // makes it throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, with id holding the first missing one of the fifteen IDs.
        // The root cast has run only if the failure came after specialLogo.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
