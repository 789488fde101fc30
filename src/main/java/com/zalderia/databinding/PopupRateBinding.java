/*
 * Wraps an inflated rate popup so callers reach its five child views through fields instead of
 * findViewById. The caller inflates the layout and hands its root to bind. bind builds the binding
 * only once every child is found, and otherwise throws a NullPointerException naming the first
 * view that is absent.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for a layout whose root is a LinearLayout holding a rating bar, a feedback field, a
 * check box and two buttons.
 */
public final class PopupRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final Button ok;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final CheckBox recall;

  /**
   * Private, so bind is the only caller, and bind calls this only after every lookup returned a
   * view.
   */
  private PopupRateBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull EditText feedbackInput, @NonNull Button okButton, @NonNull RatingBar ratingBar,
      @NonNull CheckBox recallCheckBox) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.feedback = feedbackInput;
    this.ok = okButton;
    this.rating = ratingBar;
    this.recall = recallCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // If a view exists but has another type, its cast throws ClassCastException before any null
    // check runs.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedbackInput = (EditText) rootView.findViewById(id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = (Button) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar ratingBar = (RatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recall;
      CheckBox recallCheckBox = (CheckBox) rootView.findViewById(id);
      if (recallCheckBox == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails only after all five
      // children were found.
      return new PopupRateBinding((LinearLayout) rootView, cancelButton, feedbackInput,
          okButton, ratingBar, recallCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
