/*
 * Binds an inflated splash layout whose root ConstraintLayout is exposed both through getRoot and
 * as splashContainer, along with the required splash image. bind casts the root first and then
 * requires one child. No labelled block is needed because only one lookup can fail.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout splashContainer;

    @NonNull
    public final ImageView splashImage;

    private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull ImageView splashImage) {
        this.rootView = rootView;
        this.splashContainer = container;
        this.splashImage = splashImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout that contains splash_image.
     */
    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
        // The cast comes first, so a wrong root type throws ClassCastException before splash_image
        // is looked up. container is the same object as rootView.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id = R.id.splash_image;
        ImageView splashImage = rootView.findViewById(id);
        if (splashImage == null) {
            // Converts the int id to its resource name, so the message identifies the missing
            // view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivitySplashScreenBinding((ConstraintLayout) rootView, container, splashImage);
    }
}
