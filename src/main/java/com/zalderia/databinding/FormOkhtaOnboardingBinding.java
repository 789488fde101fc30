/*
 * Inflates or binds the onboarding page layout and exposes its image, main text and title text.
 * inflate creates the view tree and always hands it to bind. bind checks image_guideline, then the
 * root type, then the three content views in order, and throws naming the first missing id.
 * Instances never change after construction.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.form_okhta_onboarding with a ConstraintLayout root. All fields are set once
 * in bind.
 */
public final class FormOkhtaOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView pageImage;

  @NonNull
  public final AppCompatTextView pageMainText;

  @NonNull
  public final AppCompatTextView pageTitleText;

  /**
   * imageGuideline and root are accepted so that bind can pass everything it found; neither is
   * stored.
   */
  private FormOkhtaOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline imageGuideline,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView pageImage,
      @NonNull AppCompatTextView pageMainText, @NonNull AppCompatTextView pageTitleText) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.pageMainText = pageMainText;
    this.pageTitleText = pageTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormOkhtaOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params without attaching it. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.form_okhta_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FormOkhtaOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is still required: without it bind throws, although no field exposes it.
      id = R.id.image_guideline;
      Guideline imageGuideline = (Guideline) rootView.findViewById(id);
      if (imageGuideline == null) {
        break missingId;
      }

      // root and rootView are the same view. The cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.page_image;
      // The explicit cast throws ClassCastException if page_image holds some other view class. The
      // null check only catches an id that is absent.
      ShapeableImageView pageImage = (ShapeableImageView) rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_main_text;
      AppCompatTextView pageMainText = (AppCompatTextView) rootView.findViewById(id);
      if (pageMainText == null) {
        break missingId;
      }

      id = R.id.page_title_text;
      AppCompatTextView pageTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (pageTitleText == null) {
        break missingId;
      }

      return new FormOkhtaOnboardingBinding((ConstraintLayout) rootView, imageGuideline, root, pageImage,
          pageMainText, pageTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
