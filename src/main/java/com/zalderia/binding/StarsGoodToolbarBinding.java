/*
 * Binds an app bar layout that is already inflated and whose children are a collapsing toolbar, an
 * image and a toolbar. bind casts the root, then finds each child by id in a fixed order. It
 * builds the binding only when all three children are present. Callers keep the returned object so
 * they can reach these views without doing their own lookups.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding whose root is the app bar itself, so rootView and appBarLayout always refer to the same
 * object.
 */
public final class StarsGoodToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout starsGoodAppBar;

  @NonNull
  public final CollapsingToolbarLayout starsGoodCollapsingToolbar;

  @NonNull
  public final ImageView starsGoodImage;

  @NonNull
  public final Toolbar starsGoodToolbar;

  private StarsGoodToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView starsGoodImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.starsGoodAppBar = appBarLayout;
    this.starsGoodCollapsingToolbar = collapsingToolbar;
    this.starsGoodImage = starsGoodImage;
    this.starsGoodToolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method. The caller supplies an already inflated root, which must be an
   * AppBarLayout.
   */
  @NonNull
  public static StarsGoodToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The app bar is the root, not a child, so it is never looked up or reported missing. A root
      // of another class throws ClassCastException here, before any lookup.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // findViewById searches the root and its whole subtree, so these children may sit at any
      // depth inside the app bar.
      id = R.id.stars_good_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.stars_good_image;
      ImageView starsGoodImage = (ImageView) rootView.findViewById(id);
      if (starsGoodImage == null) {
        break missingId;
      }

      // The expected class is the AppCompat Toolbar, so a platform android.widget.Toolbar with
      // this id would fail the cast.
      id = R.id.stars_good_toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All three children are non-null at this point, which the @NonNull fields depend on.
      return new StarsGoodToolbarBinding((AppBarLayout) rootView, appBarLayout, collapsingToolbar,
          starsGoodImage, toolbar);
    }
    // Reached only through a break. id then holds one of the three toolbar-related ids.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by its resource name, so it points at the layout entry rather
    // than at a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
