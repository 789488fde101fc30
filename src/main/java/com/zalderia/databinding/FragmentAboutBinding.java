/*
 * Builds a typed view holder for the About screen from an already-inflated tree whose root is a
 * ScrollView. bind walks fourteen child ids plus one root cast in a fixed order. It stores each id
 * in a shared variable before the lookup, so the labelled block can exit to a single error path
 * that names the first absent view. The constructor receives every view found and stores most of
 * them under field names that often drop the about prefix. getRoot and aboutRootScrollView return
 * the same ScrollView.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for the About screen, whose root is a ScrollView. Every view looked up in bind must
 * exist for the screen to bind, including the divider and logo, which have no fields.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from about_call_button. The field name drops the about prefix, as do contentLayout,
   * messageButton, privacyPolicyButton, rateButton and termsOfUseButton.
   */
  @NonNull
  public final AppCompatButton callButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView aboutMainExpandText;

  /**
   * This field and aboutMainFadingTopView are typed as plain View, so any view class under their
   * ids passes bind.
   */
  @NonNull
  public final View aboutMainFadingBottomView;

  @NonNull
  public final View aboutMainFadingTopView;

  @NonNull
  public final TextView aboutMainText;

  @NonNull
  public final AppCompatButton messageButton;

  @NonNull
  public final AppCompatButton privacyPolicyButton;

  @NonNull
  public final AppCompatButton rateButton;

  @NonNull
  public final ScrollView aboutRootScrollView;

  @NonNull
  public final AppCompatButton termsOfUseButton;

  @NonNull
  public final AppCompatButton aboutUrlButton;

  @NonNull
  public final TextView aboutVersionText;

  /**
   * Parameters follow bind's lookup order, with aboutScrollView placed where the root cast
   * happens. Six are AppCompatButton, three TextView and three plain View, so swapping two
   * arguments of the same type would still compile and fill the wrong field.
   */
  private FragmentAboutBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton aboutCallButton,
      @NonNull ConstraintLayout aboutContentLayout, @NonNull View aboutDivider,
      @NonNull ImageView aboutLogoImage, @NonNull TextView aboutMainExpandText,
      @NonNull View aboutMainFadingBottomView, @NonNull View aboutMainFadingTopView,
      @NonNull TextView aboutMainText, @NonNull AppCompatButton aboutMessageButton,
      @NonNull AppCompatButton aboutPrivacyPolicyButton, @NonNull AppCompatButton aboutRateButton,
      @NonNull ScrollView aboutScrollView, @NonNull AppCompatButton aboutTermsOfUseButton,
      @NonNull AppCompatButton aboutUrlButton, @NonNull TextView aboutVersionText) {
    this.rootView = rootView;
    this.callButton = aboutCallButton;
    this.contentLayout = aboutContentLayout;
    this.aboutMainExpandText = aboutMainExpandText;
    this.aboutMainFadingBottomView = aboutMainFadingBottomView;
    this.aboutMainFadingTopView = aboutMainFadingTopView;
    this.aboutMainText = aboutMainText;
    this.messageButton = aboutMessageButton;
    this.privacyPolicyButton = aboutPrivacyPolicyButton;
    this.rateButton = aboutRateButton;
    this.aboutRootScrollView = aboutScrollView;
    this.termsOfUseButton = aboutTermsOfUseButton;
    this.aboutUrlButton = aboutUrlButton;
    this.aboutVersionText = aboutVersionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns a fully bound instance or throws. It never returns a binding with some views left
   * null.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Each step stores the ID before the lookup, so a break always reports the view that was just
    // not found. Only the first missing ID is reported, even if later ones are also absent.
    missingId: {
      id = R.id.about_call_button;
      // The generic findViewById result is cast to the declared type on assignment. A view of the
      // wrong class under this id therefore throws ClassCastException instead of reaching the null
      // check, and the same holds for every lookup below.
      AppCompatButton aboutCallButton = rootView.findViewById(id);
      if (aboutCallButton == null) {
        break missingId;
      }

      id = R.id.about_content_layout;
      ConstraintLayout aboutContentLayout = rootView.findViewById(id);
      if (aboutContentLayout == null) {
        break missingId;
      }

      // The divider and logo image are checked for presence only. Removing either from the layout
      // makes bind throw, even though the binding exposes neither.
      id = R.id.about_divider;
      // Typed as View, so any view class under about_divider passes this check.
      View aboutDivider = rootView.findViewById(id);
      if (aboutDivider == null) {
        break missingId;
      }

      id = R.id.about_logo_image;
      ImageView aboutLogoImage = rootView.findViewById(id);
      if (aboutLogoImage == null) {
        break missingId;
      }

      id = R.id.about_main_expand_text;
      TextView aboutMainExpandText = rootView.findViewById(id);
      if (aboutMainExpandText == null) {
        break missingId;
      }

      id = R.id.about_main_fading_bottom_view;
      View aboutMainFadingBottomView = rootView.findViewById(id);
      if (aboutMainFadingBottomView == null) {
        break missingId;
      }

      // Top is looked up after bottom, so if both fading views are missing the message names
      // about_main_fading_bottom_view.
      id = R.id.about_main_fading_top_view;
      View aboutMainFadingTopView = rootView.findViewById(id);
      if (aboutMainFadingTopView == null) {
        break missingId;
      }

      id = R.id.about_main_text;
      TextView aboutMainText = rootView.findViewById(id);
      if (aboutMainText == null) {
        break missingId;
      }

      id = R.id.about_message_button;
      AppCompatButton aboutMessageButton = rootView.findViewById(id);
      if (aboutMessageButton == null) {
        break missingId;
      }

      id = R.id.about_privacy_policy_button;
      AppCompatButton aboutPrivacyPolicyButton = rootView.findViewById(id);
      if (aboutPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.about_rate_button;
      AppCompatButton aboutRateButton = rootView.findViewById(id);
      if (aboutRateButton == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child lookup, so aboutScrollView and getRoot()
      // are the same object. A root of another type throws ClassCastException here, before the
      // remaining IDs are checked.
      ScrollView aboutScrollView = (ScrollView) rootView;

      // These last three lookups run only for a ScrollView root. With any other root type, none of
      // these ids is ever reported.
      id = R.id.about_terms_of_use_button;
      AppCompatButton aboutTermsOfUseButton = rootView.findViewById(id);
      if (aboutTermsOfUseButton == null) {
        break missingId;
      }

      id = R.id.about_url_button;
      AppCompatButton aboutUrlButton = rootView.findViewById(id);
      if (aboutUrlButton == null) {
        break missingId;
      }

      id = R.id.about_version_text;
      TextView aboutVersionText = rootView.findViewById(id);
      if (aboutVersionText == null) {
        break missingId;
      }

      // Arguments must match the constructor's positions exactly; aboutScrollView goes between
      // aboutRateButton and aboutTermsOfUseButton.
      return new FragmentAboutBinding((ScrollView) rootView, aboutCallButton, aboutContentLayout,
          aboutDivider, aboutLogoImage, aboutMainExpandText, aboutMainFadingBottomView,
          aboutMainFadingTopView, aboutMainText, aboutMessageButton, aboutPrivacyPolicyButton,
          aboutRateButton, aboutScrollView, aboutTermsOfUseButton, aboutUrlButton,
          aboutVersionText);
    }
    // getResourceName gives the full "package:type/entry" form, which identifies the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if about_rate_button and about_url_button are both absent, the break at the rate
    // lookup leaves id as R.id.about_rate_button, and that name alone appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
