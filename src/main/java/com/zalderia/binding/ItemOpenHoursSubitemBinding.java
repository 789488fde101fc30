/*
 * Binds one open-hours subitem, a LinearLayout root with a days text and a time text. The
 * one-argument inflate delegates with no parent and no attach. The three-argument form inflates
 * detached, adds to parent when asked, and calls bind. bind finds both text views, throws with the
 * resource name of the first missing one, and only then casts the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the subitem root and its two TextViews. Instances come only from bind, since the
 * constructor is private.
 */
public final class ItemOpenHoursSubitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subitemTextDays;

  @NonNull
  public final TextView subitemTextTime;

  private ItemOpenHoursSubitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subitemTextDays, @NonNull TextView subitemTextTime) {
    this.rootView = rootView;
    this.subitemTextDays = subitemTextDays;
    this.subitemTextTime = subitemTextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and the root's layout_ attributes from
   * item_open_hours_subitem are not applied.
   */
  @NonNull
  public static ItemOpenHoursSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. inflate always runs with false, so it
   * returns the subitem root that bind expects.
   */
  @NonNull
  public static ItemOpenHoursSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_hours_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains subitem_text_days and subitem_text_time.
   */
  @NonNull
  public static ItemOpenHoursSubitemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves with id naming whichever of the two lookups failed.
    missingId: {
      id = R.id.subitem_text_days;
      // If subitem_text_days is missing, the time lookup never runs, so only the days ID is
      // reported.
      TextView subitemTextDays = rootView.findViewById(id);
      if (subitemTextDays == null) {
        break missingId;
      }

      id = R.id.subitem_text_time;
      TextView subitemTextTime = rootView.findViewById(id);
      if (subitemTextTime == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new ItemOpenHoursSubitemBinding((LinearLayout) rootView, subitemTextDays,
          subitemTextTime);
    }
    // getResourceName gives the full name of whichever ID was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
