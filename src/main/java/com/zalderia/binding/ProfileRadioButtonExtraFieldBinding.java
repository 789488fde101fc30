/*
 * Wraps the profile_radio_button_extra_field layout, whose root is a RadioButton, in a
 * ViewBinding. Both inflate overloads end in bind, which casts the root and stores it. getRoot
 * then returns that same RadioButton. The one-argument inflate delegates to the three-argument
 * form with no parent.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * The layout root is the RadioButton itself, so there are no child views to look up.
 */
public final class ProfileRadioButtonExtraFieldBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ProfileRadioButtonExtraFieldBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRadioButtonExtraFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a parent and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRadioButtonExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching through inflate
    // would return the parent instead, which bind could not cast to a RadioButton.
    View root = inflater.inflate(R.layout.profile_radio_button_extra_field, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRadioButtonExtraFieldBinding bind(@NonNull View rootView) {
    // Reached only when a caller ignores @NonNull; it fails fast and names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ProfileRadioButtonExtraFieldBinding((RadioButton) rootView);
  }
}
