/*
 * Binds the success screen's views. bind checks five ids in order, stops at the first missing one
 * and throws with its resource name. Otherwise it casts the root to LinearLayout and builds the
 * binding, which keeps only the root, the close button and the title.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a success screen with a LinearLayout root. Only the close button and the title are
 * exposed.
 */
public final class FragmentDeliverySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeSuccessScreenBtn;

  /**
   * Filled from success_title. success_text, also a TextView, is a separate view that is checked
   * but not kept.
   */
  @NonNull
  public final TextView successTitle;

  /**
   * ok_image, space and success_text must exist for bind to succeed, but no field keeps them.
   */
  private FragmentDeliverySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeSuccessScreenBtn, @NonNull ImageView okImage,
      @NonNull Space space, @NonNull TextView successText, @NonNull TextView successTitle) {
    this.rootView = rootView;
    this.closeSuccessScreenBtn = closeSuccessScreenBtn;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is close button, ok_image, space, success_text, success_title. If ok_image and
   * success_title were both missing, the message would name only ok_image.
   */
  @NonNull
  public static FragmentDeliverySuccessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.close_success_screen_btn;
      MaterialButton closeSuccessScreenBtn = rootView.findViewById(id);
      if (closeSuccessScreenBtn == null) {
        break missingId;
      }

      id = R.id.ok_image;
      ImageView okImage = rootView.findViewById(id);
      if (okImage == null) {
        break missingId;
      }

      // The space ID must be an android.widget.Space. Any other type throws ClassCastException at
      // this assignment.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = rootView.findViewById(id);
      if (successTitle == null) {
        break missingId;
      }

      // The root cast runs after all five lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new FragmentDeliverySuccessBinding((LinearLayout) rootView, closeSuccessScreenBtn, okImage,
          space, successText, successTitle);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so nothing forces callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
