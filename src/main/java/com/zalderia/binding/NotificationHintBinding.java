/*
 * Binds the hint row of a notification setting: an icon, a Material switch and a text view under a
 * ConstraintLayout root. Only bind creates an instance, from a view tree inflated elsewhere; it
 * looks up the three required views in order and throws on the first one absent. title and
 * infoButton are second references to the same text and icon objects, so a change made through
 * either name affects one view.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class NotificationHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final AppCompatTextView notificationText;

  /** The names the settings screen uses for the text and the hint icon. */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView infoButton;

  private NotificationHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintImage,
      @NonNull SwitchMaterial notificationSwitch, @NonNull AppCompatTextView notificationText) {
    this.rootView = rootView;
    this.hintImage = hintImage;
    this.notificationSwitch = notificationSwitch;
    this.notificationText = notificationText;
    this.title = notificationText;
    this.infoButton = hintImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHintBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // If notification_switch is missing, the break skips notification_text entirely, so id still
    // holds the switch ID when the message is built.
    missingId: {
      id = R.id.hint_image;
      ImageView hintImage = rootView.findViewById(id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchMaterial notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_text;
      AppCompatTextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NotificationHintBinding((ConstraintLayout) rootView, hintImage, notificationSwitch,
          notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
