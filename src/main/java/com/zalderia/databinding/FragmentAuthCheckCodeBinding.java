/*
 * Binds an inflated code-entry screen with a ScrollView root: a progress bar, two buttons, a
 * container, a PIN input, repeat-code text, a title and a toolbar include. bind checks the
 * children in a fixed order and stores each id before its lookup, so a break lands on one error
 * path that names the first absent view. The include's inner lookups are handed to
 * ToolbarBinding.bind. The root is cast only in the final constructor call, after every child is
 * found.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalderia.myautoservice.R;
import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import com.zalderia.binding.ToolbarBinding;

/**
 * Bound from an existing ScrollView root. The fake_toolbar include is exposed as a nested
 * ToolbarBinding, not as a plain view.
 */
public final class FragmentAuthCheckCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar authCheckProgressBar;

  /**
   * buttonContinue and buttonRepeatCode are both MaterialButton, told apart only by the ids they
   * were found under.
   */
  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonRepeatCode;

  @NonNull
  public final LinearLayout container;

  /**
   * Filled in bind from ToolbarBinding.bind, so its inner views are resolved when this binding is
   * built.
   */
  @NonNull
  public final ToolbarBinding fakeToolbar;

  @NonNull
  public final PinView pinViewCode;

  @NonNull
  public final TextView textRepeatCode;

  @NonNull
  public final TextView title;

  private FragmentAuthCheckCodeBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar authCheckProgressBar, @NonNull MaterialButton buttonContinue,
      @NonNull MaterialButton buttonRepeatCode, @NonNull LinearLayout container,
      @NonNull ToolbarBinding fakeToolbar, @NonNull PinView pinViewCode,
      @NonNull TextView textRepeatCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.authCheckProgressBar = authCheckProgressBar;
    this.buttonContinue = buttonContinue;
    this.buttonRepeatCode = buttonRepeatCode;
    this.container = container;
    this.fakeToolbar = fakeToolbar;
    this.pinViewCode = pinViewCode;
    this.textRepeatCode = textRepeatCode;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCheckCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_check_progress_bar;
      // Each lookup casts explicitly, so a wrong view class under an id throws ClassCastException
      // rather than being reported as missing.
      ProgressBar authCheckProgressBar = (ProgressBar) rootView.findViewById(id);
      if (authCheckProgressBar == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = (MaterialButton) rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_repeat_code;
      MaterialButton buttonRepeatCode = (MaterialButton) rootView.findViewById(id);
      if (buttonRepeatCode == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Only the include's root is checked here. The found view is handed to ToolbarBinding.bind,
      // which builds the nested binding.
      id = R.id.fake_toolbar;
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind leaves bind from here, and the lookups after it do
      // not run.
      ToolbarBinding binding_fakeToolbar = ToolbarBinding.bind(fakeToolbar);

      id = R.id.pin_view_code;
      PinView pinViewCode = (PinView) rootView.findViewById(id);
      if (pinViewCode == null) {
        break missingId;
      }

      id = R.id.text_repeat_code;
      TextView textRepeatCode = (TextView) rootView.findViewById(id);
      if (textRepeatCode == null) {
        break missingId;
      }

      // This id comes from the mapkit library's R class, not the app's. The lookup succeeds only
      // if the layout's title view carries that same id value.
      id = com.zalderia.myautoservice.R.id.title;
      // The fully qualified name refers to the same com.zalderia.myautoservice.R class imported
      // above, so this is the app's own title id.
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two MaterialButtons and the two
      // TextViews share types, so a swap would still compile.
      return new FragmentAuthCheckCodeBinding((ScrollView) rootView, authCheckProgressBar, buttonContinue,
          buttonRepeatCode, container, binding_fakeToolbar, pinViewCode, textRepeatCode, title);
    }
    // Example: with both pin_view_code and title missing, the break at pin_view_code leaves id as
    // R.id.pin_view_code, and that name alone goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
