/*
 * Binds the date picker popup: day, month and year NumberPickers plus cancel and ok buttons under
 * a ConstraintLayout root. inflate creates popup_date_picker detached, optionally adds it to
 * parent, and binds it. bind checks six ids in order, including a guideline that is never stored,
 * and keeps the current id for the NullPointerException raised on the first missing one. The root
 * is cast twice and both casts go to the constructor, which stores only one. Nothing here sets the
 * pickers' ranges or values.
 */
package com.zalderia.databinding;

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

/**
 * Binding for the popup_date_picker layout: three NumberPickers with cancel and ok buttons under a
 * ConstraintLayout root.
 */
public final class PopupDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final NumberPicker pickerDay;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  /**
   * middleGuideline and root are required arguments but are not stored. root is always the same
   * object as rootView.
   */
  private PopupDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull Guideline middleGuideline, @NonNull Button ok, @NonNull NumberPicker pickerDay,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.popup_date_picker, parent, false);
    // When attached, addView runs before bind, so a missing child throws with the popup already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDatePickerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // cancel is looked up first, so if both buttons are absent the message names cancel.
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // middle_guideline must exist as a Guideline. Removing it from the layout makes bind throw
      // even though no field refers to it.
      id = R.id.middle_guideline;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.picker_day;
      // A view with this id that is not a NumberPicker throws ClassCastException at this
      // assignment instead of breaking out.
      NumberPicker pickerDay = rootView.findViewById(id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPicker pickerMonth = rootView.findViewById(id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = rootView.findViewById(id);
      if (pickerYear == null) {
        break missingId;
      }

      // This is the same view as rootView, cast a second time. A non-ConstraintLayout root throws
      // here, after all lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PopupDatePickerBinding((ConstraintLayout) rootView, cancel, middleGuideline, ok,
          pickerDay, pickerMonth, pickerYear, root);
    }
    // Example: with picker_month missing, the cancel, middle_guideline, ok and picker_day lookups
    // pass, and id is R.id.picker_month at the break. getResourceName turns that id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
