/*
 * Wraps a booking form view tree whose root is a ConstraintLayout, giving typed references to its
 * booking button, date, time, name and phone fields, person picker, address text and progress bar.
 * Instances come only from the static bind method. It looks up every expected child by resource id
 * in a fixed order, stops at the first absent one and throws, and otherwise hands all found views
 * to the private constructor. getRoot returns the same root view that was passed to bind.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.PlusMinusNumberPicker;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class BookingFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot already typed as a
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookTableButton;

  @NonNull
  public final ConstraintLayout bookingContainer;

  @NonNull
  public final TextInputEditText dateEditText;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputEditText timeEditText;

  @NonNull
  public final PlusMinusNumberPicker numberOfPersonsPicker;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives every view that bind located, including the guideline, the four input layouts and two
   * labels, but keeps only the root and the nine views exposed as fields. It does no checking of
   * its own, so the non-null guarantee rests on bind having verified each lookup.
   */
  private BookingFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookTableButton, @NonNull ConstraintLayout bookingContainer,
      @NonNull TextInputEditText dateEditText, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextInputEditText timeEditText,
      @NonNull Guideline dateTimeGuideline, @NonNull PlusMinusNumberPicker numberOfPersonsPicker,
      @NonNull TextView addressText, @NonNull TextInputLayoutWithRightAlignError dateInputLayout,
      @NonNull TextInputLayoutWithRightAlignError firstNameInputLayout,
      @NonNull TextInputLayoutWithRightAlignError phoneNumberInputLayout,
      @NonNull TextInputLayoutWithRightAlignError timeInputLayout,
      @NonNull TextView numberOfPersonsText, @NonNull TextView addressTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bookTableButton = bookTableButton;
    this.bookingContainer = bookingContainer;
    this.dateEditText = dateEditText;
    this.firstNameEditText = firstNameEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.timeEditText = timeEditText;
    this.numberOfPersonsPicker = numberOfPersonsPicker;
    this.addressText = addressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all its descendants. A view is required here even when the
   * binding keeps no field for it, so removing, for example, the date-time guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public static BookingFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest. For example, if both the booking button and the progress bar are absent, id
      // stays at the button's id.
      id = R.id.booking_button_book_table;
      MaterialButton bookTableButton = rootView.findViewById(id);
      if (bookTableButton == null) {
        break missingId;
      }

      id = R.id.booking_container;
      ConstraintLayout bookingContainer = rootView.findViewById(id);
      if (bookingContainer == null) {
        break missingId;
      }

      id = R.id.booking_edit_text_date;
      TextInputEditText dateEditText = rootView.findViewById(id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.booking_edit_text_first_name;
      TextInputEditText firstNameEditText = rootView.findViewById(id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.booking_edit_text_phone_number;
      TextInputEditText phoneNumberEditText = rootView.findViewById(id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.booking_edit_text_time;
      TextInputEditText timeEditText = rootView.findViewById(id);
      if (timeEditText == null) {
        break missingId;
      }

      id = R.id.booking_guideline_date_time;
      Guideline dateTimeGuideline = rootView.findViewById(id);
      if (dateTimeGuideline == null) {
        break missingId;
      }

      id = R.id.booking_picker_number_of_persons;
      PlusMinusNumberPicker numberOfPersonsPicker = rootView.findViewById(id);
      if (numberOfPersonsPicker == null) {
        break missingId;
      }

      id = R.id.booking_text_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // The four input layouts and the two labels after them must exist, yet none of them is
      // reachable from the binding afterwards.
      id = R.id.booking_text_input_date;
      TextInputLayoutWithRightAlignError dateInputLayout = rootView.findViewById(id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.booking_text_input_first_name;
      TextInputLayoutWithRightAlignError firstNameInputLayout = rootView.findViewById(id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.booking_text_input_phone_number;
      TextInputLayoutWithRightAlignError phoneNumberInputLayout = rootView.findViewById(id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.booking_text_input_time;
      TextInputLayoutWithRightAlignError timeInputLayout = rootView.findViewById(id);
      if (timeInputLayout == null) {
        break missingId;
      }

      id = R.id.booking_text_number_of_persons;
      TextView numberOfPersonsText = rootView.findViewById(id);
      if (numberOfPersonsText == null) {
        break missingId;
      }

      id = R.id.booking_text_restaurant_address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the root itself is a
      // ConstraintLayout and otherwise raises ClassCastException after the checks have passed.
      return new BookingFormBinding((ConstraintLayout) rootView, bookTableButton, bookingContainer,
          dateEditText, firstNameEditText, phoneNumberEditText, timeEditText, dateTimeGuideline,
          numberOfPersonsPicker, addressText, dateInputLayout, firstNameInputLayout,
          phoneNumberInputLayout, timeInputLayout, numberOfPersonsText, addressTitle, progressBar);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into the full package:type/entry name for the message, and itself throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
