/*
 * Binds a CoordinatorLayout-rooted main screen and exposes its app bar, collapsing toolbar,
 * content pager, motion layout, tabs, special offers views and a nested binding for an included
 * shimmer placeholder. bind looks up the views in a fixed order, hands the included placeholder to
 * ShimmerPlaceholderBinding.bind, and reuses the root itself as coordinator. The first lookup that
 * returns null ends the labeled block, and its ID is named in a NullPointerException. The private
 * constructor stores everything except the nested scroll view.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.cardwidget.MeasureViewPager;
import com.zalderia.ui.widgets.motion_layout.MainScreenMotionLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.loopeer.shadow.ShadowView;
import com.zalderia.binding.ShimmerPlaceholderBinding;

/**
 * Binding for the main screen rooted at a CoordinatorLayout. There is only bind, so the view must
 * be inflated elsewhere.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final MeasureViewPager mainContentViewPager;

  @NonNull
  public final MainScreenMotionLayout motionLayout;

  /**
   * Holds the binding built from the view found under main_screen_content_shimmer, not a view
   * itself.
   */
  @NonNull
  public final ShimmerPlaceholderBinding mainScreenContentShimmer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ShadowView specialOffersBanner;

  @NonNull
  public final TextView specialOffersTitle;

  /**
   * nestedScrollView is accepted but never assigned, so the binding keeps no reference to it after
   * construction.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MeasureViewPager contentViewPager,
      @NonNull MainScreenMotionLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ShimmerPlaceholderBinding contentShimmer,
      @NonNull CoordinatorLayout coordinator, @NonNull TabLayout tabs,
      @NonNull ShadowView specialOffersBanner, @NonNull TextView specialOffersTitle) {
    this.rootView = rootView;
    this.mainAppbar = appBar;
    this.mainCollapsing = collapsingToolbar;
    this.mainContentViewPager = contentViewPager;
    this.motionLayout = motionLayout;
    this.mainScreenContentShimmer = contentShimmer;
    this.coordinator = coordinator;
    this.tabs = tabs;
    this.specialOffersBanner = specialOffersBanner;
    this.specialOffersTitle = specialOffersTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups use the generic findViewById, so each assignment casts the result. A view with the
   * right ID but a different class throws ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.main_appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.main_content_view_pager;
      MeasureViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.main_motion_layout;
      MainScreenMotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      // The nested scroll view must exist for bind to succeed, even though it has no public field.
      id = R.id.main_nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The shimmer placeholder is an include. ShimmerPlaceholderBinding.bind runs here and can
      // throw before the tab and banner lookups.
      id = R.id.main_screen_content_shimmer;
      // Typed as plain View, so any view class under this ID passes this null check before being
      // handed on.
      View contentShimmer = rootView.findViewById(id);
      if (contentShimmer == null) {
        break missingId;
      }
      // If this throws, the exception leaves bind directly and the id value is never turned into a
      // message.
      ShimmerPlaceholderBinding binding_contentShimmer = ShimmerPlaceholderBinding.bind(contentShimmer);

      // The coordinator is not looked up because it is the root cast to CoordinatorLayout, so
      // coordinator and getRoot() are the same object. This cast runs before the tabs lookup, so a
      // root of the wrong type throws ClassCastException even when later ids are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.main_tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.special_offers_banner;
      ShadowView specialOffersBanner = rootView.findViewById(id);
      if (specialOffersBanner == null) {
        break missingId;
      }

      id = R.id.special_offers_title;
      TextView specialOffersTitle = rootView.findViewById(id);
      if (specialOffersTitle == null) {
        break missingId;
      }

      // The root is cast again here. This cannot fail, because the same cast already succeeded for
      // coordinator.
      return new FragmentMainBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentViewPager, motionLayout, nestedScrollView, binding_contentShimmer, coordinator,
          tabs, specialOffersBanner, specialOffersTitle);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacks special_offers_title, all earlier lookups and the nested
    // bind pass, and the message ends in id/special_offers_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
