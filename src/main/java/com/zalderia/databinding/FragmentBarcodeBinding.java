/*
 * Binds a ConstraintLayout-rooted screen with two arrow images, a ViewPager, a PaymentsPicker
 * widget, a description text and a timer text. bind checks each id in a nested chain of if/else
 * branches and throws a NullPointerException naming the id as soon as one is missing. When all six
 * are found, it casts the root and hands the views to the private constructor. getRoot returns
 * that root.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.payments.PaymentsPicker;

/**
 * Only bind is offered, so the caller inflates or includes the layout itself and passes its root
 * here.
 */
public final class FragmentBarcodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView arrowLeft;
    public final AppCompatImageView arrowRight;
    /**
     * The androidx.viewpager ViewPager, not the ViewPager2 used elsewhere in this package.
     */
    public final ViewPager barcodeViewPager;
    /**
     * Filled from the id paymentsWidget; that id keeps camel case, unlike the snake-case ids
     * around it.
     */
    public final PaymentsPicker paymentsWidget;
    public final TextView qrDescription;
    public final TextView timer;

    /**
     * root is the same object as rootView, and only rootView is kept.
     */
    private FragmentBarcodeBinding(ConstraintLayout rootView, AppCompatImageView arrowLeft, AppCompatImageView arrowRight, ViewPager barcodeViewPager, PaymentsPicker paymentsPicker, TextView qrDescription, ConstraintLayout root, TextView timer) {
        // Only the listed views are stored; the root argument is not kept as a field.
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.barcodeViewPager = barcodeViewPager;
        this.paymentsWidget = paymentsPicker;
        this.qrDescription = qrDescription;
        this.timer = timer;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    /**
     * Each findViewById result is cast to the declared type. A view of another class at one of
     * these ids throws ClassCastException rather than the missing-view exception.
     */
    public static FragmentBarcodeBinding bind(View rootView) {
        // Each missing view throws at once in its own branch instead of breaking out of a labelled
        // block. The message format matches the other bindings.
        int id = R.id.arrow_left;
        AppCompatImageView arrowLeft = rootView.findViewById(id);
        if (arrowLeft == null) {
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            id = R.id.arrow_right;
            AppCompatImageView arrowRight = rootView.findViewById(id);
            if (arrowRight == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                id = R.id.barcode_view_pager;
                ViewPager barcodeViewPager = rootView.findViewById(id);
                if (barcodeViewPager == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    // The view with id paymentsWidget must be a PaymentsPicker.
                    id = R.id.paymentsWidget;
                    PaymentsPicker picker = rootView.findViewById(id);
                    if (picker == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        id = R.id.qr_description;
                        TextView qrDescription = rootView.findViewById(id);
                        if (qrDescription == null) {
                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                        } else {
                            // This is the same object as rootView. It is passed again to fill the
                            // constructor's separate root argument.
                            ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                            id = R.id.timer;
                            TextView timer = (TextView)rootView.findViewById(id);
                            // Lookups run in declaration order, so when several views are missing,
                            // only the first one is reported.
                            if (timer == null) {
                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                            } else {
                                // The root cast already succeeded when constraintLayout was set,
                                // so this second cast of the same object cannot fail here.
                                return new FragmentBarcodeBinding((ConstraintLayout)rootView, arrowLeft, arrowRight, barcodeViewPager, picker, qrDescription, constraintLayout, timer);
                            }
                        }
                    }
                }
            }
        }
    }
}
