/*
 * Collects a ConstraintLayout root and its two TextViews into one holder, so callers look up the
 * children once through bind and then read the public fields. Because bind throws on the first
 * child it cannot find, a returned binding always has both views set.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class CheckExtraInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCheckExtraInfo;

  @NonNull
  public final TextView titleCheckExtraInfo;

  private CheckExtraInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountCheckExtraInfo, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleCheckExtraInfo) {
    this.rootView = rootView;
    this.amountCheckExtraInfo = amountCheckExtraInfo;
    this.titleCheckExtraInfo = titleCheckExtraInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckExtraInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      id = R.id.amountCheckExtraInfo;
      TextView amountCheckExtraInfo = rootView.findViewById(id);
      if (amountCheckExtraInfo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a ConstraintLayout, and it
      // runs only after the amount child was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleCheckExtraInfo;
      TextView titleCheckExtraInfo = rootView.findViewById(id);
      if (titleCheckExtraInfo == null) {
        break missingId;
      }

      return new CheckExtraInfoBinding((ConstraintLayout) rootView, amountCheckExtraInfo, rootLayout,
          titleCheckExtraInfo);
    }
    // id still holds the last ID tried, so the message names the missing child, for example
    // titleCheckExtraInfo when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
