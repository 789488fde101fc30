/*
 * Binds a parking manual input layout whose root is a FrameLayout. bind looks up six ids in order,
 * leaves the labelled block at the first absent one and throws NullPointerException naming it.
 * Otherwise it casts the root and calls the private constructor. Only the continue button, the
 * number input layout and the loader are kept as fields.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Of the six views that bind requires, only the button, input layout and loader are exposed. The
 * edit text and both text views must still exist in the layout for bind to succeed.
 */
public final class FragmentParkingManualInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton parkingManualInputButtonContinue;

  /**
   * Despite EditTextNumber in its name, this field holds the TextInputLayoutWithRightAlignError
   * found at parking_manual_input_edit_text_number, not the TextInputEditText found at
   * parking_manual_edit_text_number.
   */
  @NonNull
  public final TextInputLayoutWithRightAlignError parkingManualInputEditTextNumber;

  @NonNull
  public final SegmentedLoader parkingManualInputLoader;

  /**
   * Parameter order follows the lookup order in bind, not the field order. The edit text and both
   * text views are accepted and dropped, so they stay reachable only through the view tree.
   */
  private FragmentParkingManualInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText numberEditText, @NonNull MaterialButton continueButton,
      @NonNull TextInputLayoutWithRightAlignError numberInputLayout,
      @NonNull SegmentedLoader loader, @NonNull TextView titleText,
      @NonNull TextView whereToGetText) {
    this.rootView = rootView;
    this.parkingManualInputButtonContinue = continueButton;
    this.parkingManualInputEditTextNumber = numberInputLayout;
    this.parkingManualInputLoader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingManualInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This id and the one for numberInputLayout have similar names but need different types. A
      // view of the wrong type under either id throws ClassCastException at the assignment, not
      // the missing-view error.
      id = R.id.parking_manual_edit_text_number;
      TextInputEditText numberEditText = rootView.findViewById(id);
      if (numberEditText == null) {
        break missingId;
      }

      // A missing continue button is reported only when the edit text was found first, since each
      // check leaves the block on failure.
      id = R.id.parking_manual_input_button_continue;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_edit_text_number;
      TextInputLayoutWithRightAlignError numberInputLayout = rootView.findViewById(id);
      if (numberInputLayout == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_where_to_get;
      TextView whereToGetText = rootView.findViewById(id);
      if (whereToGetText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws after all lookups have passed.
      return new FragmentParkingManualInputBinding((FrameLayout) rootView, numberEditText, continueButton,
          numberInputLayout, loader, titleText, whereToGetText);
    }
    // Reached only through a break, with id holding the failed lookup. A missing loader, for
    // example, yields "Missing required view with ID: <package>:id/parking_manual_input_loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
