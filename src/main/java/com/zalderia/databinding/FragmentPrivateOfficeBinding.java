/*
 * Holds typed references to a TabLayout and a ViewPager2 under a LinearLayout root. bind finds the
 * tabs first, then the pager, and passes both with the cast root to the private constructor. A
 * null lookup breaks out of the labelled block and ends in a NullPointerException naming that ID.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalderia.myautoservice.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unused")
public final class FragmentPrivateOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tabs and pager are stored separately, and nothing in this class links them to each other.
   */
  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final ViewPager2 profileViewpager;

  private FragmentPrivateOfficeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout profileTabs,
      @NonNull ViewPager2 profileViewpager) {
    this.rootView = rootView;
    this.profileTabs = profileTabs;
    this.profileViewpager = profileViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateOfficeBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so if both views are missing the message reports the
    // tabs id.
    int id;
    missingId: {
      id = R.id.profile_tabs;
      TabLayout profileTabs = rootView.findViewById(id);
      if (profileTabs == null) {
        break missingId;
      }

      id = R.id.profile_viewpager;
      ViewPager2 profileViewpager = rootView.findViewById(id);
      if (profileViewpager == null) {
        break missingId;
      }

      // The cast runs last, so a wrong root type fails only after both children have been found.
      return new FragmentPrivateOfficeBinding((LinearLayout) rootView, profileTabs, profileViewpager);
    }
    // The resources come from the root view, so the name is resolved against the root's context.
    // For example, the message ends in package:id/profile_viewpager when only the pager is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
