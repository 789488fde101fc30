/*
 * Binds the widget_payments_picker layout so that callers can reach its change button and three
 * text views without doing their own lookups. inflate creates the tree unattached, adds it to
 * parent if asked, and calls bind. bind checks the children through nested null checks inside a
 * labeled block. Any failed check falls out of the block to one shared throw, where id names the
 * view that was missing.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references for the widget_payments_picker layout, rooted at a ConstraintLayout: a
 * title, a description, a payment name and a change button.
 */
public final class WidgetPaymentsPickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The field is typed MaterialButton, so bind's assignment throws ClassCastException if
     * change_button in the layout is another class.
     */
    public final MaterialButton changeButton;
    public final TextView paymentName;
    public final TextView widgetDescription;
    public final TextView widgetTitle;

    /**
     * widgetLayout is the root itself and is not stored separately.
     */
    private WidgetPaymentsPickerBinding(
            ConstraintLayout rootView,
            MaterialButton changeButton,
            TextView paymentName,
            ConstraintLayout widgetLayout,
            TextView widgetDescription,
            TextView widgetTitle) {
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.paymentName = paymentName;
        this.widgetDescription = widgetDescription;
        this.widgetTitle = widgetTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true.
     * In that case parent must be non-null.
     */
    public static WidgetPaymentsPickerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value of inflate as the widget root, which bind needs for
        // its cast.
        View root = inflater.inflate(R.layout.widget_payments_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires four children in the order below and names the first one missing.
     */
    public static WidgetPaymentsPickerBinding bind(View rootView) {
        int id;
        // Falling out of this block without returning is the only way to reach the throw below.
        missingId: {
            id = R.id.change_button;
            MaterialButton changeButton = rootView.findViewById(id);
            if (changeButton != null) {
                id = R.id.payment_name;
                TextView paymentName = rootView.findViewById(id);
                if (paymentName != null) {
                    // The root cast comes after two lookups. A missing change_button or
                    // payment_name is therefore reported even when the root has the wrong type,
                    // while later failures come after the cast.
                    ConstraintLayout widgetLayout = (ConstraintLayout) rootView;
                    id = R.id.widget_description;
                    TextView widgetDescription = rootView.findViewById(id);
                    if (widgetDescription != null) {
                        id = R.id.widget_title;
                        TextView widgetTitle = rootView.findViewById(id);
                        if (widgetTitle != null) {
                            // All four children are non-null here, and the same ConstraintLayout
                            // fills both the root and the widgetLayout parameters.
                            return new WidgetPaymentsPickerBinding(widgetLayout, changeButton,
                                    paymentName, widgetLayout, widgetDescription, widgetTitle);
                        }
                    }
                }
            }
        }
        // id still holds the id assigned last, which belongs to the lookup that returned null. For
        // example, when widget_description is absent, id was last set to R.id.widget_description,
        // so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
