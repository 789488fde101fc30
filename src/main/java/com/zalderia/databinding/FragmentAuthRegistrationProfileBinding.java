/*
 * Wraps an inflated profile form so callers get direct, typed references to its input containers,
 * edit texts and send button. bind walks seventeen ids through one labelled block and stops at the
 * first null. It then either builds the binding from the found views or leaves the block and
 * throws a NullPointerException that names that id. The constructor only copies arguments into
 * final fields, and getRoot returns the ScrollView that was bound. A binding is tied to the one
 * view hierarchy it was built from; another inflation needs another bind call.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the profile form, rooted at a ScrollView. Each input has a
 * TextInputLayoutWithRightAlignError container and a TextInputEditText. Fields are public so
 * callers reach the views directly.
 */
public final class FragmentAuthRegistrationProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding root type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayoutWithRightAlignError birthdayContainer;

  @NonNull
  public final TextInputLayoutWithRightAlignError cardNumberContainer;

  /**
   * Found by the generic id container, not by a name tied to this form.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputLayoutWithRightAlignError emailContainer;

  /**
   * A LinearLayout looked up on its own; bind does not check which inputs, if any, sit inside it.
   */
  @NonNull
  public final LinearLayout extraFieldsContainer;

  @NonNull
  public final TextInputLayoutWithRightAlignError nameContainer;

  @NonNull
  public final TextInputLayoutWithRightAlignError operationNumberContainer;

  @NonNull
  public final TextInputEditText profileBirthdayText;

  @NonNull
  public final MaterialButton profileSendButton;

  @NonNull
  public final TextInputEditText profileCardNumberText;

  @NonNull
  public final TextInputEditText profileEmailText;

  @NonNull
  public final TextInputEditText profileNameText;

  @NonNull
  public final TextInputEditText profileOperationNumberText;

  @NonNull
  public final TextInputEditText profilePhoneText;

  @NonNull
  public final TextInputEditText profileSurnameText;

  @NonNull
  public final TextInputLayoutWithRightAlignError surnameContainer;

  private FragmentAuthRegistrationProfileBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayoutWithRightAlignError birthdayContainer,
      @NonNull TextInputLayoutWithRightAlignError cardNumberContainer,
      @NonNull LinearLayout container, @NonNull TextInputLayoutWithRightAlignError emailContainer,
      @NonNull LinearLayout extraFieldsContainer,
      @NonNull TextInputLayoutWithRightAlignError nameContainer,
      @NonNull TextInputLayoutWithRightAlignError numberContainer,
      @NonNull TextInputLayoutWithRightAlignError operationNumberContainer,
      @NonNull TextInputEditText profileBirthdayText, @NonNull MaterialButton profileSendButton,
      @NonNull TextInputEditText profileCardNumberText, @NonNull TextInputEditText profileEmailText,
      @NonNull TextInputEditText profileNameText,
      @NonNull TextInputEditText profileOperationNumberText,
      @NonNull TextInputEditText profilePhoneText, @NonNull TextInputEditText profileSurnameText,
      @NonNull TextInputLayoutWithRightAlignError surnameContainer) {
    // Fields are final and set only here, so a binding never switches to views of another
    // hierarchy.
    this.rootView = rootView;
    this.birthdayContainer = birthdayContainer;
    this.cardNumberContainer = cardNumberContainer;
    this.container = container;
    this.emailContainer = emailContainer;
    this.extraFieldsContainer = extraFieldsContainer;
    this.nameContainer = nameContainer;
    this.operationNumberContainer = operationNumberContainer;
    this.profileBirthdayText = profileBirthdayText;
    this.profileSendButton = profileSendButton;
    this.profileCardNumberText = profileCardNumberText;
    this.profileEmailText = profileEmailText;
    this.profileNameText = profileNameText;
    this.profileOperationNumberText = profileOperationNumberText;
    this.profilePhoneText = profilePhoneText;
    this.profileSurnameText = profileSurnameText;
    this.surnameContainer = surnameContainer;
  }

  /**
   * Returns the very object passed to bind, cast to ScrollView, so getRoot() == the bind argument.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Seventeen IDs are looked up in the alphabetical order of their names. That order decides which
   * ID gets reported when several are missing.
   */
  @NonNull
  public static FragmentAuthRegistrationProfileBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    // The labelled block lets each failed check jump straight to the error path with break and
    // skip construction. Only falling through all seventeen checks reaches the return.
    missingId: {
      // findViewById searches all descendants, so these views may sit at any depth under the
      // ScrollView, not only as direct children.
      id = R.id.birthday_container;
      // No explicit cast is needed because findViewById returns a generic View subtype. A view of
      // another class at this id still throws ClassCastException here rather than taking the
      // missing-view path.
      TextInputLayoutWithRightAlignError birthdayContainer = rootView.findViewById(id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.card_number_container;
      TextInputLayoutWithRightAlignError cardNumberContainer = rootView.findViewById(id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      // findViewById returns the first match in the tree. A second view with the generic ID
      // "container" placed earlier in the form could be picked instead.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayoutWithRightAlignError emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.extra_fields_container;
      LinearLayout extraFieldsContainer = rootView.findViewById(id);
      if (extraFieldsContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayoutWithRightAlignError nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      // number_container must be present in the layout even though no field keeps it. Removing it
      // makes every bind fail.
      id = R.id.number_container;
      TextInputLayoutWithRightAlignError numberContainer = rootView.findViewById(id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.operation_number_container;
      TextInputLayoutWithRightAlignError operationNumberContainer = rootView.findViewById(id);
      if (operationNumberContainer == null) {
        break missingId;
      }

      // Each edit text is found independently of its container. Nothing here checks that
      // profile_birthday_text sits inside birthday_container.
      id = R.id.profile_birthday_text;
      TextInputEditText profileBirthdayText = rootView.findViewById(id);
      if (profileBirthdayText == null) {
        break missingId;
      }

      // The button's ID is profile_button_send_profile, which does not match the field name.
      // Renaming the ID in the layout must be mirrored here.
      id = R.id.profile_button_send_profile;
      MaterialButton profileSendButton = rootView.findViewById(id);
      if (profileSendButton == null) {
        break missingId;
      }

      id = R.id.profile_card_number_text;
      TextInputEditText profileCardNumberText = rootView.findViewById(id);
      if (profileCardNumberText == null) {
        break missingId;
      }

      id = R.id.profile_email_text;
      TextInputEditText profileEmailText = rootView.findViewById(id);
      if (profileEmailText == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      TextInputEditText profileNameText = rootView.findViewById(id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profile_operation_number_text;
      TextInputEditText profileOperationNumberText = rootView.findViewById(id);
      if (profileOperationNumberText == null) {
        break missingId;
      }

      id = R.id.profile_phone_text;
      TextInputEditText profilePhoneText = rootView.findViewById(id);
      if (profilePhoneText == null) {
        break missingId;
      }

      id = R.id.profile_surname_text;
      TextInputEditText profileSurnameText = rootView.findViewById(id);
      if (profileSurnameText == null) {
        break missingId;
      }

      // Following the alphabetical order, surname_container is checked after all the edit texts. A
      // layout missing both profile_surname_text and surname_container therefore reports
      // profile_surname_text.
      id = R.id.surname_container;
      TextInputLayoutWithRightAlignError surnameContainer = rootView.findViewById(id);
      if (surnameContainer == null) {
        break missingId;
      }

      // The constructor arguments are positional, and many share a type. Swapping two
      // TextInputEditText arguments still compiles and binds the wrong views.
      return new FragmentAuthRegistrationProfileBinding((ScrollView) rootView, birthdayContainer, cardNumberContainer,
          container, emailContainer, extraFieldsContainer, nameContainer, numberContainer,
          operationNumberContainer, profileBirthdayText, profileSendButton, profileCardNumberText,
          profileEmailText, profileNameText, profileOperationNumberText, profilePhoneText,
          profileSurnameText, surnameContainer);
    }
    // Holds the resource name of the first absent ID; later IDs were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout that lacks a required id fails at the first
    // bind call unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
