/*
 * Binds a settings layout rooted at a LinearLayout that holds a hint text and three
 * notification-hint includes. bind looks up each include as a plain View and wraps it with
 * NotificationHintBinding.bind at once, so a nested failure surfaces before the next outer lookup.
 * The outer lookups break out of the labelled block on the first null, and the code after the
 * block reports that ID in a NullPointerException. Only the root and the three nested bindings are
 * kept.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.binding.NotificationHintBinding;

/**
 * Binds a LinearLayout holding three included notification-hint layouts. Each include is wrapped
 * in its own NotificationHintBinding.
 */
public final class FragmentProfileSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three fields share the NotificationHintBinding type, so only the field name tells the
     * geo, info and push includes apart.
     */
    @NonNull
    public final NotificationHintBinding geoNotificationLayout;

    @NonNull
    public final NotificationHintBinding infoNotificationLayout;

    @NonNull
    public final NotificationHintBinding pushNotificationLayout;

    /**
     * hintText is required by bind but is not kept.
     */
    private FragmentProfileSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull NotificationHintBinding geoNotificationLayout, @NonNull TextView hintText,
            @NonNull NotificationHintBinding infoNotificationLayout,
            @NonNull NotificationHintBinding pushNotificationLayout) {
        this.rootView = rootView;
        this.geoNotificationLayout = geoNotificationLayout;
        this.infoNotificationLayout = infoNotificationLayout;
        this.pushNotificationLayout = pushNotificationLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out of this block with id holding the missing id, which the message
        // below reports.
        missingId: {
            id = R.id.geo_notification_layout;
            // Typed as a plain View, so any root class for the include passes this step. Its inner
            // views are checked by the nested bind.
            View geoNotificationLayout = rootView.findViewById(id);
            if (geoNotificationLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as the include is found. A view missing inside the geo
            // include fails there, before hint_text and the later includes are checked.
            NotificationHintBinding binding_geoNotificationLayout = NotificationHintBinding.bind(geoNotificationLayout);

            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.info_notification_layout;
            View infoNotificationLayout = rootView.findViewById(id);
            if (infoNotificationLayout == null) {
                break missingId;
            }
            // As with geo, if NotificationHintBinding.bind throws for the info include, the
            // exception leaves this method and push_notification_layout is never looked up.
            NotificationHintBinding binding_infoNotificationLayout = NotificationHintBinding.bind(infoNotificationLayout);

            id = R.id.push_notification_layout;
            View pushNotificationLayout = rootView.findViewById(id);
            if (pushNotificationLayout == null) {
                break missingId;
            }
            // After this wrap, only the LinearLayout cast can still fail.
            NotificationHintBinding binding_pushNotificationLayout = NotificationHintBinding.bind(pushNotificationLayout);

            // rootView must be a LinearLayout. The cast is the last step and runs only after every
            // lookup succeeded.
            return new FragmentProfileSettingsBinding((LinearLayout) rootView,
                    binding_geoNotificationLayout, hintText, binding_infoNotificationLayout,
                    binding_pushNotificationLayout);
        }
        // The reported ID is always one of the four outer IDs, never an ID inside an include. For
        // example, it is push_notification_layout when that include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
