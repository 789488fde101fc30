/*
 * Binds a LinearLayout root whose one required child, hint_text, is exposed as a TextView. bind
 * throws a NullPointerException naming that ID if the child is absent.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

public final class HintTextBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView hintText;

    private HintTextBinding(
            LinearLayout rootView,
            TextView hintText) {
        this.rootView = rootView;
        this.hintText = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HintTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText != null) {
                // The LinearLayout cast runs only after the lookup succeeds, so a root of another
                // type that contains hint_text throws ClassCastException here.
                return new HintTextBinding((LinearLayout) rootView, hintText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
