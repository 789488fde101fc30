/*
 * Provides typed handles to seven text views of an operation detail layout whose root is a
 * LinearLayout. bind looks up eighteen ids one after another, each nested in the else branch of
 * the previous check, and throws NullPointerException naming the first absent id. Only when all
 * are present does it cast the root and call the private constructor. The constructor stores the
 * root and seven TextViews. The remaining eleven views, textView5 to textView9 and view4 to view9,
 * are checked for presence and then dropped. getRoot returns the stored root, so the binding and
 * the inflated layout share one view tree.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Handles for the operation detail layout. Seven text views are exposed as fields, and the twelve
 * extra views checked in bind are required but not kept.
 */
public final class FragmentOperationDetailsBinding implements ViewBinding {
    /**
     * Holds the argument of bind after its cast to LinearLayout. It is final, so getRoot returns
     * the same instance on every call.
     */
    private final LinearLayout rootView;
    /**
     * Each public field holds the view found under the operation_ id of matching name; for
     * example, operationSum comes from R.id.operation_sum. They are final and assigned only in the
     * constructor, so callers can read them directly but cannot replace them.
     */
    public final TextView operationBankCartPayment;
    public final TextView operationBonusEarned;
    public final TextView operationBonusSpent;
    public final TextView operationPlaceName;
    public final TextView operationStatus;
    public final TextView operationSum;
    public final TextView operationTime;

    /**
     * Parameters and their order must match the call in bind. Most arguments share the type
     * TextView or View, so a swapped pair still compiles and silently binds the wrong views.
     */
    private FragmentOperationDetailsBinding(LinearLayout rootView, TextView bankCartPayment, TextView bonusEarned, TextView bonusSpent, TextView placeName, TextView status, TextView sum, TextView time, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view4, View view5, View view6, View view7, View view8, View view9) {
        // Only the first eight parameters are stored. textView5 to textView9 and view4 to view9
        // stay reachable only through the view hierarchy once this returns.
        this.rootView = rootView;
        this.operationBankCartPayment = bankCartPayment;
        this.operationBonusEarned = bonusEarned;
        this.operationBonusSpent = bonusSpent;
        this.operationPlaceName = placeName;
        this.operationStatus = status;
        this.operationSum = sum;
        this.operationTime = time;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout stored by the constructor without repeating any lookup.
        return rootView;
    }

    /**
     * Runs thirteen nested lookups. Each one throws NullPointerException naming the resource of
     * the first absent view. The root must be a LinearLayout or the final cast throws
     * ClassCastException.
     */
    public static FragmentOperationDetailsBinding bind(View rootView) {
        // id is reassigned before every lookup so that the message names the failing view, not an
        // earlier one.
        int id = R.id.operation_bank_cart_payment;
        // findViewById searches rootView and its descendants. The result is assigned to TextView,
        // so a view of another class at this id throws ClassCastException here rather than the
        // missing-view error.
        TextView bankCartPayment = rootView.findViewById(id);
        if (bankCartPayment == null) {
            // getResourceName turns the numeric id into a name like
            // "<package>:id/operation_bank_cart_payment", which concat appends to the fixed
            // prefix. The name is looked up only on this failure path.
            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
        } else {
            // Every lookup sits in the else branch of the one before, so the ids are checked
            // strictly in this order and at most one exception is thrown. With
            // operation_bank_cart_payment present and operation_bonus_earned absent, the message
            // names operation_bonus_earned even if later views are missing too.
            id = R.id.operation_bonus_earned;
            TextView bonusEarned = rootView.findViewById(id);
            if (bonusEarned == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
            } else {
                id = R.id.operation_bonus_spent;
                TextView bonusSpent = rootView.findViewById(id);
                if (bonusSpent == null) {
                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                } else {
                    // The fields add an operation prefix that the constructor parameters drop, so
                    // placeName becomes operationPlaceName. The pairing comes from the assignments
                    // in the constructor, not from the names.
                    id = R.id.operation_place_name;
                    TextView placeName = rootView.findViewById(id);
                    if (placeName == null) {
                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                    } else {
                        // operation_status is the fifth of the seven stored views, and its
                        // position here must stay in step with the fifth TextView parameter of the
                        // constructor.
                        id = R.id.operation_status;
                        TextView status = rootView.findViewById(id);
                        if (status == null) {
                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                        } else {
                            id = R.id.operation_sum;
                            TextView sum = rootView.findViewById(id);
                            if (sum == null) {
                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                            } else {
                                // operation_time is the last lookup whose result is kept in a
                                // field. Everything found after it only proves that the layout
                                // contains it.
                                id = R.id.operation_time;
                                TextView time = rootView.findViewById(id);
                                if (time == null) {
                                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                } else {
                                    // From here on, the lookups cover views that no field exposes.
                                    // They are still mandatory: deleting any of textView5 to
                                    // textView9 or view4 to view9 from the layout makes bind throw
                                    // even though no caller reads them.
                                    id = R.id.textView5;
                                    // Although never stored, these five are still declared as
                                    // TextView, so a view of another class under textView5 to
                                    // textView9 fails with ClassCastException at its assignment.
                                    TextView textView5 = rootView.findViewById(id);
                                    if (textView5 == null) {
                                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                    } else {
                                        id = R.id.textView6;
                                        TextView textView6 = rootView.findViewById(id);
                                        if (textView6 == null) {
                                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                        } else {
                                            id = R.id.textView7;
                                            TextView textView7 = rootView.findViewById(id);
                                            if (textView7 == null) {
                                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                            } else {
                                                id = R.id.textView8;
                                                TextView textView8 = rootView.findViewById(id);
                                                if (textView8 == null) {
                                                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                } else {
                                                    // textView9 ends the TextView checks, and a failure
                                                    // here reports textView9 only if textView5 to
                                                    // textView8 were all found.
                                                    id = R.id.textView9;
                                                    TextView textView9 = rootView.findViewById(id);
                                                    if (textView9 == null) {
                                                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                    } else {
                                                        // These are typed as plain View, so any view class
                                                        // at these ids passes. Only their absence causes a
                                                        // failure.
                                                        id = R.id.view4;
                                                        View view4 = rootView.findViewById(id);
                                                        if (view4 == null) {
                                                            // The message is built the same way for every id.
                                                            // With view4 missing it reads "Missing required view
                                                            // with ID: <package>:id/view4", naming the view even
                                                            // though no field refers to it.
                                                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                        } else {
                                                            // Adding another required view means another nested
                                                            // level here, a new constructor parameter and a
                                                            // matching argument in the final call, all at the
                                                            // same position.
                                                            id = R.id.view5;
                                                            View view5 = rootView.findViewById(id);
                                                            if (view5 == null) {
                                                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                            } else {
                                                                id = R.id.view6;
                                                                View view6 = rootView.findViewById(id);
                                                                if (view6 == null) {
                                                                    throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                                } else {
                                                                    id = R.id.view7;
                                                                    View view7 = rootView.findViewById(id);
                                                                    if (view7 == null) {
                                                                        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                                    } else {
                                                                        id = R.id.view8;
                                                                        View view8 = rootView.findViewById(id);
                                                                        if (view8 == null) {
                                                                            throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                                        } else {
                                                                            // view9 is the eighteenth and final lookup. Control
                                                                            // reaches the constructor call below only when it is
                                                                            // non-null.
                                                                            id = R.id.view9;
                                                                            View view9 = rootView.findViewById(id);
                                                                            if (view9 == null) {
                                                                                throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
                                                                            } else {
                                                                                // The argument order mirrors the constructor.
                                                                                // Reordering parameters there without changing this
                                                                                // call mixes up views of the same type without any
                                                                                // compile error.
                                                                                return new FragmentOperationDetailsBinding((LinearLayout)rootView, bankCartPayment, bonusEarned, bonusSpent, placeName, status, sum, time, textView5, textView6, textView7, textView8, textView9, view4, view5, view6, view7, view8, view9);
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
}
