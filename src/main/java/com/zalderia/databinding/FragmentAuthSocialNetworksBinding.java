/*
 * Binds a ScrollView-rooted screen with a continue button, an agreement checkbox and link,
 * read-only data texts, a phone input, a progress bar, a container and an included toolbar. bind
 * looks up each id in turn and, on the first null, leaves the labelled block to throw a
 * NullPointerException naming that id. Once all views are found, it builds a nested ToolbarBinding
 * from the fake_toolbar view and passes everything to the private constructor. getRoot returns the
 * root that was bound.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalderia.binding.ToolbarBinding;

/**
 * Binding for a screen rooted at a ScrollView. There is only bind, so the view must already be
 * inflated elsewhere.
 */
public final class FragmentAuthSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton authSocialButtonContinue;

  @NonNull
  public final MaterialCheckBox authSocialCheckboxAgreement;

  @NonNull
  public final TextView authSocialDataBirth;

  @NonNull
  public final TextView authSocialDataEmail;

  @NonNull
  public final TextView authSocialDataName;

  @NonNull
  public final TextView authSocialDataSurname;

  @NonNull
  public final TextView authSocialLinkAgreement;

  @NonNull
  public final AppCompatEditText authSocialPhoneInput;

  @NonNull
  public final TextView authSocialPhoneSubtitle;

  /**
   * Filled from the id auth_social_phone_title; unlike its neighbours, the field name drops the
   * auth_social prefix.
   */
  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ProgressBar authSocialProgressBar;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding rather than a View, built by ToolbarBinding.bind from the view found at
   * fake_toolbar. The toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding fakeToolbar;

  /**
   * Every view here was found non-null by bind, including dataLabel. A layout lacking any of them
   * never reaches this constructor.
   */
  private FragmentAuthSocialNetworksBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialCheckBox agreementCheckBox,
      @NonNull TextView birthData, @NonNull TextView emailData, @NonNull TextView dataLabel,
      @NonNull TextView nameData, @NonNull TextView surnameData, @NonNull TextView agreementLink,
      @NonNull AppCompatEditText phoneInput, @NonNull TextView phoneSubtitle,
      @NonNull TextView phoneTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout container, @NonNull ToolbarBinding fakeToolbar) {
    // Arguments are stored by position into fields whose names differ from the parameter names,
    // for example continueButton into authSocialButtonContinue. dataLabel is accepted but not
    // assigned to any field.
    this.rootView = rootView;
    this.authSocialButtonContinue = continueButton;
    this.authSocialCheckboxAgreement = agreementCheckBox;
    this.authSocialDataBirth = birthData;
    this.authSocialDataEmail = emailData;
    this.authSocialDataName = nameData;
    this.authSocialDataSurname = surnameData;
    this.authSocialLinkAgreement = agreementLink;
    this.authSocialPhoneInput = phoneInput;
    this.authSocialPhoneSubtitle = phoneSubtitle;
    this.phoneTitle = phoneTitle;
    this.authSocialProgressBar = progressBar;
    this.container = container;
    this.fakeToolbar = fakeToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same object that bind received, cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentAuthSocialNetworksBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. Lookup order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.auth_social_button_continue;
      // The generic findViewById result is cast on assignment, so a view of another class at this
      // id throws ClassCastException instead of being reported as missing.
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.auth_social_checkbox_agreement;
      MaterialCheckBox agreementCheckBox = rootView.findViewById(id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.auth_social_data_birth;
      TextView birthData = rootView.findViewById(id);
      if (birthData == null) {
        break missingId;
      }

      id = R.id.auth_social_data_email;
      TextView emailData = rootView.findViewById(id);
      if (emailData == null) {
        break missingId;
      }

      id = R.id.auth_social_data_label;
      TextView dataLabel = rootView.findViewById(id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.auth_social_data_name;
      TextView nameData = rootView.findViewById(id);
      if (nameData == null) {
        break missingId;
      }

      id = R.id.auth_social_data_surname;
      TextView surnameData = rootView.findViewById(id);
      if (surnameData == null) {
        break missingId;
      }

      id = R.id.auth_social_link_agreement;
      TextView agreementLink = rootView.findViewById(id);
      if (agreementLink == null) {
        break missingId;
      }

      id = R.id.auth_social_phone_input;
      AppCompatEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.auth_social_phone_subtitle;
      TextView phoneSubtitle = rootView.findViewById(id);
      if (phoneSubtitle == null) {
        break missingId;
      }

      id = R.id.auth_social_phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.auth_social_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // container is a generic id that other layouts in this package also use. Within this
      // hierarchy, findViewById returns the first view it meets with that id.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The toolbar comes from an include. ToolbarBinding.bind runs at once and may throw for its
      // own missing ids.
      id = R.id.fake_toolbar;
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }
      // Any exception from this call propagates as is, and the error path below is not reached, so
      // id still naming fake_toolbar plays no part.
      ToolbarBinding binding_fakeToolbar = ToolbarBinding.bind(fakeToolbar);

      // The root must be a ScrollView, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new FragmentAuthSocialNetworksBinding((ScrollView) rootView, continueButton, agreementCheckBox,
          birthData, emailData, dataLabel, nameData, surnameData, agreementLink, phoneInput,
          phoneSubtitle, phoneTitle, progressBar, container, binding_fakeToolbar);
    }
    // Reports the missing view by resource name, as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so at least one lookup returned null and id names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
