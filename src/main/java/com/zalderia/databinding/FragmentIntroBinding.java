/*
 * Exposes ten views of an onboarding screen whose root is a FrameLayout, including a ViewPager,
 * its CircleIndicator, two forms and the close and next controls. bind casts the root to
 * FrameLayout as container after the first two lookups, then finds the remaining views in a fixed
 * order and throws a NullPointerException naming the first absent ID. The private constructor
 * receives fourteen views but keeps only ten; the logo and the step 2 and step 3 descriptions are
 * checked for presence and then dropped. getRoot and container return the same object.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalderia.myautoservice.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * The root must be a FrameLayout. container is the root itself, not a child, so it can never be
 * reported as missing.
 */
public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView introCloseButton;

  @NonNull
  public final TextView introStep1Description;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final ConstraintLayout okhtaForm;

  /**
   * Holds the view found under page_btn_next.
   */
  @NonNull
  public final AppCompatTextView pageBtnNext;

  /**
   * Holds the view found under onboarding_view_pager.
   */
  @NonNull
  public final ViewPager onboardingPager;

  @NonNull
  public final ConstraintLayout onePageForm;

  /**
   * Holds the view found under page_close_btn.
   */
  @NonNull
  public final AppCompatImageView pageCloseButton;

  /**
   * Parameter order differs from field order, with indicator and introCloseButton ahead of
   * container. Four TextView parameters sit together, so bind's argument order must match exactly
   * or the texts swap without a compile error.
   */
  private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull CircleIndicator indicator,
      @NonNull ImageView introCloseButton, @NonNull FrameLayout container,
      @NonNull ImageView introLogo, @NonNull TextView introStep1Description,
      @NonNull TextView introStep2Description, @NonNull TextView introStep3Description,
      @NonNull TextView introWelcomeText, @NonNull ConstraintLayout okhtaForm,
      @NonNull ViewPager onboardingViewPager, @NonNull ConstraintLayout onePageForm,
      @NonNull AppCompatTextView onboardingBtnNext, @NonNull AppCompatImageView pageCloseBtn) {
    // Stores ten of the fourteen arguments. introLogo, introStep2Description and
    // introStep3Description reach the constructor only because bind requires them, and they are
    // never read here.
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.introCloseButton = introCloseButton;
    this.introStep1Description = introStep1Description;
    this.welcomeText = introWelcomeText;
    this.okhtaForm = okhtaForm;
    this.pageBtnNext = onboardingBtnNext;
    this.onboardingPager = onboardingViewPager;
    this.onePageForm = onePageForm;
    this.pageCloseButton = pageCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup casts explicitly, so a view with the right ID but a different class throws
   * ClassCastException rather than being reported as missing. The return casts rootView to
   * FrameLayout a second time, but the earlier cast into container has already succeeded by then,
   * so this one cannot fail.
   */
  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = (CircleIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.introCloseButton;
      ImageView introCloseButton = (ImageView) rootView.findViewById(id);
      if (introCloseButton == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. With a wrong root type and a
      // missing indicator, the missing-id error wins.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.introLogo;
      ImageView introLogo = (ImageView) rootView.findViewById(id);
      if (introLogo == null) {
        break missingId;
      }

      // The ids mix naming styles, such as intro_step_1_description and introStep2Description, and
      // each must match the layout exactly.
      id = R.id.intro_step_1_description;
      TextView introStep1Description = (TextView) rootView.findViewById(id);
      if (introStep1Description == null) {
        break missingId;
      }

      id = R.id.introStep2Description;
      TextView introStep2Description = (TextView) rootView.findViewById(id);
      if (introStep2Description == null) {
        break missingId;
      }

      id = R.id.introStep3Description;
      TextView introStep3Description = (TextView) rootView.findViewById(id);
      if (introStep3Description == null) {
        break missingId;
      }

      id = R.id.intro_welcome_text;
      TextView introWelcomeText = (TextView) rootView.findViewById(id);
      if (introWelcomeText == null) {
        break missingId;
      }

      id = R.id.okhta_form;
      ConstraintLayout okhtaForm = (ConstraintLayout) rootView.findViewById(id);
      if (okhtaForm == null) {
        break missingId;
      }

      id = R.id.onboarding_view_pager;
      ViewPager onboardingViewPager = (ViewPager) rootView.findViewById(id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      id = R.id.one_page_form;
      ConstraintLayout onePageForm = (ConstraintLayout) rootView.findViewById(id);
      if (onePageForm == null) {
        break missingId;
      }

      // The id page_btn_next is exposed as onboardingBtnNext.
      id = R.id.page_btn_next;
      AppCompatTextView onboardingBtnNext = (AppCompatTextView) rootView.findViewById(id);
      if (onboardingBtnNext == null) {
        break missingId;
      }

      id = R.id.page_close_btn;
      AppCompatImageView pageCloseBtn = (AppCompatImageView) rootView.findViewById(id);
      if (pageCloseBtn == null) {
        break missingId;
      }

      // container and the first argument are the same object, so the stored container field and
      // getRoot always agree.
      return new FragmentIntroBinding((FrameLayout) rootView, indicator, introCloseButton, container,
          introLogo, introStep1Description, introStep2Description, introStep3Description,
          introWelcomeText, okhtaForm, onboardingViewPager, onePageForm, onboardingBtnNext,
          pageCloseBtn);
    }
    // Resolves the ID of the first absent view. For example, if both indicator and page_close_btn
    // are missing, the block exits at the very first lookup and the message ends in id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
