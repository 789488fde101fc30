/*
 * Wraps an inflated menu layout whose root is a CoordinatorLayout, giving typed access to its
 * NavigationView. A caller passes an already inflated view to bind, which checks six child ids in
 * a fixed order and throws NullPointerException naming the first absent one. Otherwise bind builds
 * the binding through the private constructor. The binding keeps only the root and the
 * NavigationView, and getRoot hands back that same root, so the binding and the layout share one
 * view tree.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import androidx.viewbinding.ViewBinding;

/**
 * Of the six views bind finds, only menuNavigationView is kept as a field.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Set once from the argument of bind after the cast, and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NavigationView menuNavigationView;

  /**
   * Receives every looked-up view but stores only the root and menuNavigationView. The other five
   * parameters are dropped when it returns.
   */
  private FragmentMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appDescription, @NonNull TextView appName,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull ShapeableImageView logoImage, @NonNull NavigationView menuNavigationView) {
    this.rootView = rootView;
    this.menuNavigationView = menuNavigationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CoordinatorLayout that holds all six ids. The lookups run in this order and
   * stop at the first missing one.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips to the error path with id still naming the failed lookup.
    missingId: {
      id = R.id.app_description;
      TextView appDescription = rootView.findViewById(id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ShapeableImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.menu_navigation_view;
      NavigationView menuNavigationView = rootView.findViewById(id);
      if (menuNavigationView == null) {
        break missingId;
      }

      // The cast runs only after all six lookups have passed, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, appDescription, appName,
          constraintLayout, divider, logoImage, menuNavigationView);
    }
    // Names the missing view, for example "<package>:id/logo_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
