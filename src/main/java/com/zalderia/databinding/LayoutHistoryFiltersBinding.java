/*
 * Binds the history filter panel: start and end date inputs with their layouts, a spinner include,
 * a save button and a reset text, plus three views that are checked but not kept. inflate builds
 * layout_history_filters detached, optionally adds it to parent, and then calls bind. bind
 * performs ten lookups in a fixed order and records each id first, so a missing view ends in a
 * NullPointerException naming it. It binds the spinner include through HintSpinnerBinding as soon
 * as that view is found, and it casts the root to ConstraintLayout only after everything else has
 * succeeded. The constructor keeps seven children and drops the rest.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalderia.binding.HintSpinnerBinding;

/**
 * Binding for R.layout.layout_history_filters: a ConstraintLayout with start and end date fields,
 * a spinner include, and save and reset actions.
 */
public final class LayoutHistoryFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText endDate;

  @NonNull
  public final TextInputLayoutWithRightAlignError endDateLayout;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * A nested binding built from the spinner_layout view, so callers reach the include's children
   * through it.
   */
  @NonNull
  public final HintSpinnerBinding spinnerLayout;

  @NonNull
  public final TextInputEditText startDate;

  @NonNull
  public final TextInputLayoutWithRightAlignError startDateLayout;

  private LayoutHistoryFiltersBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline center,
      @NonNull TextView dateTitle, @NonNull TextInputEditText endDate,
      @NonNull TextInputLayoutWithRightAlignError endDateLayout, @NonNull TextView resetText,
      @NonNull MaterialButton saveButton, @NonNull HintSpinnerBinding spinnerLayout,
      @NonNull TextInputEditText startDate,
      @NonNull TextInputLayoutWithRightAlignError startDateLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.resetText = resetText;
    this.saveButton = saveButton;
    this.spinnerLayout = spinnerLayout;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs after any addView, so a failed lookup leaves an already attached panel in parent.
    View root = inflater.inflate(R.layout.layout_history_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // center, dateTitle and title must exist for bind to succeed, although no field exposes
      // them.
      id = R.id.center;
      // A view with this id but of a different class throws ClassCastException at this cast
      // instead of reaching the missing-view path.
      Guideline center = (Guideline) rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = (TextView) rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextInputEditText endDate = (TextInputEditText) rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_layout;
      TextInputLayoutWithRightAlignError endDateLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView resetText = (TextView) rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = (MaterialButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      View spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // The spinner include is bound by its own binding class right after its root view is found.
      HintSpinnerBinding bindingSpinnerLayout = HintSpinnerBinding.bind(spinnerLayout);

      // The spinner include is bound before start_date is checked. An error inside
      // HintSpinnerBinding.bind therefore propagates first, and a missing start_date or
      // start_date_layout is reported only once the include binds.
      id = R.id.start_date;
      TextInputEditText startDate = (TextInputEditText) rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_layout;
      TextInputLayoutWithRightAlignError startDateLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(id);
      if (startDateLayout == null) {
        break missingId;
      }

      // The id comes from the mapkit library's R class, so the title view in this layout must
      // carry that id.
      id = com.zalderia.myautoservice.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutHistoryFiltersBinding((ConstraintLayout) rootView, center, dateTitle, endDate,
          endDateLayout, resetText, saveButton, bindingSpinnerLayout, startDate, startDateLayout,
          title);
    }
    // Example: with every view present except title, id still holds the title id from its
    // assignment, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
