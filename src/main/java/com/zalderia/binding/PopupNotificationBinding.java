/*
 * Wraps the inflated notification popup layout, exposing its card, text, title and image views.
 * inflate builds the tree from popup_notification and hands the root to bind. bind checks five ids
 * in order, casts the root partway through, and either throws for the first missing id or passes
 * everything to the private constructor. The root reaches the constructor twice, once as the
 * stored root and once as notificationPopup.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderia.myautoservice.R;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the notification popup views, whose root is a RelativeLayout.
 */
public final class PopupNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MaterialCardView notificationCard;
    /**
     * Taken from the constructor parameter notificationText, which bind fills from the
     * notification_text_view id.
     */
    @NonNull
    public final TextView notificationTextView;
    @NonNull
    public final TextView notificationTitle;
    @NonNull
    public final ImageView popupImage;

    /**
     * notificationPopup and puller are accepted so that bind can require them, but no field keeps
     * them. title and image are stored as notificationTitle and popupImage.
     */
    private PopupNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCardView notificationCard, @NonNull TextView notificationText,
            @NonNull TextView title, @NonNull RelativeLayout notificationPopup,
            @NonNull ImageView image, @NonNull ImageView puller) {
        // bind passes the root as both rootView and notificationPopup, so storing only rootView
        // keeps every distinct view it was given except the puller.
        this.rootView = rootView;
        this.notificationCard = notificationCard;
        this.notificationTextView = notificationText;
        this.notificationTitle = title;
        this.popupImage = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupNotificationBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.notification_card;
            // The explicit cast checks the view's class. A view that is not a MaterialCardView
            // under this id throws ClassCastException.
            MaterialCardView notificationCard = (MaterialCardView) rootView.findViewById(id);
            if (notificationCard == null) {
                break missingId;
            }

            id = R.id.notification_text_view;
            TextView notificationText = (TextView) rootView.findViewById(id);
            if (notificationText == null) {
                break missingId;
            }

            id = R.id.notification_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast after three lookups have succeeded. A root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout notificationPopup = (RelativeLayout) rootView;

            id = R.id.popup_image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The puller must be present in the layout or bind throws, though the binding keeps no
            // field for it.
            id = R.id.puller;
            ImageView puller = (ImageView) rootView.findViewById(id);
            if (puller == null) {
                break missingId;
            }

            // The root cast has already run by this point, so a root of the wrong type never
            // reaches this call.
            return new PopupNotificationBinding(notificationPopup, notificationCard,
                    notificationText, title, notificationPopup, image, puller);
        }
        // Resolves the id the block stopped at into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params. With attachToParent true,
        // parent must be non-null, and the view is added before bind can throw.
        View root = inflater.inflate(R.layout.popup_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
