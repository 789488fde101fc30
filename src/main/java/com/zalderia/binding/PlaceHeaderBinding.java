/*
 * Wraps an inflated app-bar header for a place screen and holds typed references to its collapsing
 * toolbar, its image pager with a circle indicator, and two toolbars. The static bind method
 * treats the given view as the AppBarLayout root and looks up each child by ID in a fixed order.
 * It then either builds the holder or throws an exception naming the first ID it could not find.
 * Callers keep the returned instance and reach the views through its public final fields or
 * through getRoot.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.relex.circleindicator.CircleIndicator;

public final class PlaceHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as the root, because bind passes the root cast to AppBarLayout for
   * both constructor arguments.
   */
  @NonNull
  public final AppBarLayout placeActionBar;

  @NonNull
  public final CollapsingToolbarLayout placeCollapsingToolbar;

  @NonNull
  public final CircleIndicator placeImagesIndicators;

  @NonNull
  public final Toolbar placeToolbar;

  @NonNull
  public final Toolbar placeToolbarNoImage;

  @NonNull
  public final ViewPager placeViewPager;

  private PlaceHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CircleIndicator placeImagesIndicators, @NonNull Toolbar placeToolbar,
      @NonNull Toolbar placeToolbarNoImage, @NonNull ViewPager placeViewPager) {
    this.rootView = rootView;
    this.placeActionBar = appBar;
    this.placeCollapsingToolbar = collapsingToolbar;
    this.placeImagesIndicators = placeImagesIndicators;
    this.placeToolbar = placeToolbar;
    this.placeToolbarNoImage = placeToolbarNoImage;
    this.placeViewPager = placeViewPager;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the root's descendants, and the first null result skips the remaining
   * lookups and jumps to the throw below with id still holding that view's ID. A root that is not
   * an AppBarLayout fails earlier, with a ClassCastException at the first cast.
   */
  @NonNull
  public static PlaceHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.place_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.place_images_indicators;
      CircleIndicator placeImagesIndicators = rootView.findViewById(id);
      if (placeImagesIndicators == null) {
        break missingId;
      }

      id = R.id.place_toolbar;
      Toolbar placeToolbar = rootView.findViewById(id);
      if (placeToolbar == null) {
        break missingId;
      }

      id = R.id.place_toolbar_no_image;
      Toolbar placeToolbarNoImage = rootView.findViewById(id);
      if (placeToolbarNoImage == null) {
        break missingId;
      }

      id = R.id.place_view_pager;
      ViewPager placeViewPager = rootView.findViewById(id);
      if (placeViewPager == null) {
        break missingId;
      }

      return new PlaceHeaderBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
          placeImagesIndicators, placeToolbar, placeToolbarNoImage, placeViewPager);
    }
    // Turns the numeric ID into its resource name so the message names the missing view; for
    // example, a missing pager is reported by the name for place_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
