/*
 * Wraps an inflated app-bar header for a separate news screen and exposes its collapsing toolbar,
 * two toolbars and an aspect-ratio image view as typed fields. bind treats the given view as the
 * AppBarLayout root and finds four children by ID in order. It builds the holder only when all
 * four are present; otherwise it throws with the resource name of the first one that is missing.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.ImageViewWithRatio;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SeparateNewsToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as the root, since bind passes its appBar local for both constructor arguments.
   */
  @NonNull
  public final AppBarLayout separateNewsActionBar;

  @NonNull
  public final CollapsingToolbarLayout separateNewsCollapsingToolbar;

  @NonNull
  public final Toolbar separatenewsToolbar;

  @NonNull
  public final Toolbar separatenewsToolbarNoimage;

  @NonNull
  public final ImageViewWithRatio separatenewsToolbarPic;

  private SeparateNewsToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarNoImage, @NonNull ImageViewWithRatio toolbarPic) {
    this.rootView = rootView;
    this.separateNewsActionBar = appBar;
    this.separateNewsCollapsingToolbar = collapsingToolbar;
    this.separatenewsToolbar = toolbar;
    this.separatenewsToolbarNoimage = toolbarNoImage;
    this.separatenewsToolbarPic = toolbarPic;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which ID is reported when several views are absent. The collapsing
   * toolbar is checked first, so a layout missing both it and the picture reports only the
   * collapsing toolbar's ID. A root that is not an AppBarLayout throws a ClassCastException at the
   * cast, before any lookup.
   */
  @NonNull
  public static SeparateNewsToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.separate_news_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.separatenews_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.separatenews_toolbar_noimage;
      Toolbar toolbarNoImage = rootView.findViewById(id);
      if (toolbarNoImage == null) {
        break missingId;
      }

      id = R.id.separatenews_toolbar_pic;
      ImageViewWithRatio toolbarPic = rootView.findViewById(id);
      if (toolbarPic == null) {
        break missingId;
      }

      return new SeparateNewsToolbarBinding(appBar, appBar, collapsingToolbar, toolbar,
          toolbarNoImage, toolbarPic);
    }
    // Reached only through a break, so id holds the ID assigned just before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
