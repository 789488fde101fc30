/*
 * Binds a ConstraintLayout-rooted booking-success screen and exposes only its close button. bind
 * checks the button, the image and the two text views in order, and throws a NullPointerException
 * naming the first id it cannot find. When all four are present, it casts the root and builds the
 * binding. getRoot returns the same root that bind received.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only the close button is exposed. The image and both texts are checked and then dropped, so bind
 * still requires all four views to be present.
 */
public final class FragmentBookingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Receives all four looked-up views but stores only closeButton and the root; the image and
   * texts go out of reach once this returns.
   */
  private FragmentBookingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull ImageView successImage,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBookingSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A break jumps past the return to the error path with id still set to the lookup that
    // returned null.
    missingId: {
      id = R.id.booking_success_button_close;
      // The generic findViewById result is cast on assignment, so a non-MaterialButton at this id
      // throws ClassCastException.
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Checked only for presence, since the constructor keeps no reference to it.
      id = R.id.booking_success_image;
      ImageView successImage = rootView.findViewById(id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.booking_success_text_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.booking_success_text_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all four lookups succeed.
      return new FragmentBookingSuccessBinding((ConstraintLayout) rootView, closeButton, successImage,
          messageText, titleText);
    }
    // Reached only through a break, so the message names the first missing view in the order close
    // button, image, message, title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout lacking any of the four ids fails at bind
    // unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
