/*
 * Wraps an already-inflated main layout and resolves its bottom navigation, shadow and toolbar
 * children once, in bind, keeping typed references to the navigation view and the toolbar. bind
 * looks each child up in a fixed order and breaks out of a labelled block at the first miss, so
 * one shared id variable tells the error path which view was absent. Nothing changes after
 * construction, and getRoot returns the same CoordinatorLayout that was passed to bind.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.loopeer.shadow.ShadowView;

/**
 * Binding for a CoordinatorLayout root holding the bottom navigation, its shadow and the toolbar.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, held as a CoordinatorLayout once the cast in bind has
     * succeeded.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The root and shadow arguments must be found by bind but are not kept. Only the navigation
     * view and the toolbar are exposed.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull CoordinatorLayout root,
            @NonNull ShadowView shadowBottomNavigation,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up. On a break it names the first view, in this
        // order, that was not found.
        missingId: {
            id = R.id.bottom_navigation;
            // findViewById searches the root and its descendants. Its generic result is cast to
            // BottomNavigationView on assignment, so a view of another class under this id throws
            // ClassCastException and never reaches the null check.
            BottomNavigationView bottomNavigation = rootView.findViewById(id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // The cast runs before the shadow lookup, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.shadow_bottom_navigation;
            ShadowView shadowBottomNavigation = rootView.findViewById(id);
            if (shadowBottomNavigation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and root are the same object, passed twice; the constructor stores only the
            // first.
            return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, root,
                    shadowBottomNavigation, toolbar);
        }
        // getResourceName supplies the package:type/name form for the message. It throws
        // NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException. For example, if only the toolbar is
        // absent, id is R.id.toolbar and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
