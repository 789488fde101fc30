/*
 * Binds an inflated LinearLayout screen holding a swipe-refresh container, a tab layout and a view
 * pager, and exposes each as a final field. bind resolves the three by id and records each id
 * before its lookup, so the error path can name the first one absent. The root is cast only in the
 * final constructor call.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalderia.myautoservice.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only bind is offered, so the caller inflates the layout itself (the root must be a LinearLayout)
 * and passes it in.
 */
public final class FragmentAddressesParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout addressesRefresh;

  @NonNull
  public final TabLayout addressesTabLayout;

  @NonNull
  public final ViewPager addressesViewPager;

  /**
   * Parameter names differ from the field names; each parameter is stored in the field named after
   * its matching id.
   */
  private FragmentAddressesParentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refresher, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addressesRefresh = refresher;
    this.addressesTabLayout = tabLayout;
    this.addressesViewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressesParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run refresher, tab layout, then view pager; the first one absent is the one
    // reported.
    missingId: {
      id = R.id.addressesRefresh;
      // The explicit cast throws ClassCastException when a view of another class carries this id,
      // so only an absent view reaches the null check.
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.addressesTabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.addressesViewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Field names differ from the ids: addressesRefresh becomes refresher, addressesTabLayout
      // tabLayout, addressesViewPager viewPager.
      return new FragmentAddressesParentBinding((LinearLayout) rootView, refresher, tabLayout, viewPager);
    }
    // Reached only through a break, with id holding the last assigned id. For example, it is
    // R.id.addressesViewPager when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
