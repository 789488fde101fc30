/*
 * Holds typed references to the seven TextViews of the history section row, found once under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up each
 * required view by ID and either builds the binding or throws, naming the first ID it did not
 * find. Fields are final and set only in the private constructor, so a binding is never partly
 * filled.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class HistorySectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earnText;

  @NonNull
  public final TextView earnValue;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView spendText;

  @NonNull
  public final TextView spendValue;

  @NonNull
  public final TextView time;

  /**
   * The parameters placeText, pointText and timeText fill the fields place, point and time.
   */
  private HistorySectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earnText, @NonNull TextView earnValue, @NonNull TextView placeText,
      @NonNull TextView pointText, @NonNull TextView spendText, @NonNull TextView spendValue,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.earnText = earnText;
    this.earnValue = earnValue;
    this.place = placeText;
    this.point = pointText;
    this.spendText = spendText;
    this.spendValue = spendValue;
    this.time = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new row rather than parent, which bind needs,
    // while parent still supplies layout params; adding the row afterwards gives the attached
    // result.
    View root = inflater.inflate(R.layout.item_history_operation_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySectionItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block, so if both place
    // and time are missing the message names only place.
    missingId: {
      id = R.id.earnText;
      TextView earnText = rootView.findViewById(id);
      if (earnText == null) {
        break missingId;
      }

      id = R.id.earnValue;
      TextView earnValue = rootView.findViewById(id);
      if (earnValue == null) {
        break missingId;
      }

      id = R.id.place;
      TextView placeText = rootView.findViewById(id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.point;
      TextView pointText = rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.spendText;
      TextView spendText = rootView.findViewById(id);
      if (spendText == null) {
        break missingId;
      }

      id = R.id.spendValue;
      TextView spendValue = rootView.findViewById(id);
      if (spendValue == null) {
        break missingId;
      }

      id = com.zalderia.myautoservice.R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new HistorySectionItemBinding((ConstraintLayout) rootView, earnText, earnValue,
          placeText, pointText, spendText, spendValue, timeText);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
