/*
 * Binds a ConstraintLayout root that must contain three TextViews (header, headerLeftStars and
 * headerRightStars) and exposes the root and header. bind checks them in that order and throws a
 * NullPointerException naming the first absent ID.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

public final class StarsHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView header;

    private StarsHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout starsHeader,
            TextView header,
            TextView headerLeftStars,
            TextView headerRightStars) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StarsHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // Unlike the other bindings, this cast runs first, so a root that is not a
            // ConstraintLayout throws ClassCastException before any ID is checked.
            ConstraintLayout starsHeader = (ConstraintLayout) rootView;
            id = R.id.header;
            TextView header = rootView.findViewById(id);
            if (header != null) {
                id = R.id.headerLeftStars;
                TextView headerLeftStars = rootView.findViewById(id);
                if (headerLeftStars != null) {
                    id = R.id.headerRightStars;
                    TextView headerRightStars = rootView.findViewById(id);
                    if (headerRightStars != null) {
                        return new StarsHeaderBinding(starsHeader, starsHeader, header,
                                headerLeftStars, headerRightStars);
                    }
                }
            }
        }
        // For example, if headerLeftStars is absent, id still holds R.id.headerLeftStars when
        // control leaves the block, so that name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
