/*
 * Binds an already inflated layout whose root is a FrameLayout to typed references for a loader
 * container, a tab strip and a ViewPager2. bind casts the root, looks up the three children in a
 * fixed order, and either returns a binding holding them or throws a NullPointerException naming
 * the first id it could not find. getRoot hands back the same root object that bind received.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.zalderia.myautoservice.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root must be a FrameLayout. The fields tabLayout and viewPager come from the ids
 * profile_tabs and profile_viewpager.
 */
public final class FragmentAuthRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLoader;

  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final ViewPager2 profileViewpager;

  private FragmentAuthRegistrationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout containerLoader, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerLoader = containerLoader;
    this.profileTabs = tabLayout;
    this.profileViewpager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthRegistrationBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than a missing-id error.
    FrameLayout rootLayout = (FrameLayout) rootView;

    // id is reassigned before each lookup, so after a break it still holds the id whose lookup
    // returned null. For example, if profile_tabs is absent, id equals R.id.profile_tabs and
    // profile_viewpager is never searched.
    int id;
    missingId: {
      id = R.id.container_loader;
      // The explicit cast means a child of another class at this id throws ClassCastException
      // instead of being reported as missing.
      FrameLayout containerLoader = (FrameLayout) rootView.findViewById(id);
      if (containerLoader == null) {
        break missingId;
      }

      id = R.id.profile_tabs;
      TabLayout profileTabs = (TabLayout) rootView.findViewById(id);
      if (profileTabs == null) {
        break missingId;
      }

      id = R.id.profile_viewpager;
      ViewPager2 profileViewpager = (ViewPager2) rootView.findViewById(id);
      if (profileViewpager == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and rootFrame.
      return new FragmentAuthRegistrationBinding(rootLayout, rootLayout, containerLoader, profileTabs,
          profileViewpager);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
