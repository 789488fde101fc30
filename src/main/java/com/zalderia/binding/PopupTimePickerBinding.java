/*
 * Binds a time picker popup laid out in a ConstraintLayout: hour and minute NumberPickers plus
 * cancel and OK buttons. inflate builds the layout and passes the root to bind, which finds five
 * views by ID and, if one is missing, throws with the first one's name before any binding exists.
 * bind also requires middle_guideline, so removing that guideline from the layout makes bind throw
 * even though no field exposes it.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class PopupTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final Button okButton;

  /**
   * hourPicker fills pickerHour and minutePicker fills pickerMinute.
   */
  private PopupTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Guideline middleGuideline, @NonNull Button okButton,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.pickerHour = hourPicker;
    this.pickerMinute = minutePicker;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflating with attachToParent false keeps the popup root as the
    // returned view instead of parent.
    View root = inflater.inflate(R.layout.popup_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimePickerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker minutePicker = rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      // This cast and the one in the constructor call apply to the same object, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PopupTimePickerBinding((ConstraintLayout) rootView, cancelButton, middleGuideline,
          okButton, hourPicker, minutePicker, root);
    }
    // id holds the ID that failed, for example R.id.ok when cancel and middle_guideline were found
    // but ok was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
