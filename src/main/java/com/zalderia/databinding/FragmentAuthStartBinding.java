/*
 * Binds the start screen of the auth flow: a progress bar, a phone input with its send button, an
 * agreement checkbox and text, two image views, a container and an included toolbar. bind checks
 * the ids one by one, and any null breaks out of the labelled block to a NullPointerException
 * naming that id. After fake_toolbar is found, it is turned into a ToolbarBinding immediately,
 * before the later lookups run. Every view is passed to the private constructor, which only stores
 * them.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.zalderia.binding.ToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a ScrollView-rooted layout, including a nested ToolbarBinding built from
 * fake_toolbar.
 */
public final class FragmentAuthStartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar authStartProgressBar;

  @NonNull
  public final MaterialButton buttonSendPhone;

  @NonNull
  public final MaterialCheckBox checkboxRegistrationAgree;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the nested binding built by ToolbarBinding.bind, not the raw view found at fake_toolbar.
   */
  @NonNull
  public final ToolbarBinding fakeToolbar;

  /**
   * A plain ImageView reference. The binding sets no listeners, so any click handling is attached
   * by the caller.
   */
  @NonNull
  public final ImageView imageAuthFb;

  @NonNull
  public final ImageView imageAuthVk;

  /**
   * Phone entry field, bound from input_text_phone. This binding applies no input formatting.
   */
  @NonNull
  public final TextInputEditText inputTextPhone;

  @NonNull
  public final TextView textRegistrationAgree;

  /**
   * Each argument goes unchanged into the field of the same name. The parameter order matches
   * bind's lookup order, which follows the id names alphabetically.
   */
  private FragmentAuthStartBinding(@NonNull ScrollView rootView, @NonNull ProgressBar authStartProgressBar,
      @NonNull MaterialButton buttonSendPhone,
      @NonNull MaterialCheckBox checkboxRegistrationAgree, @NonNull LinearLayout container,
      @NonNull ToolbarBinding fakeToolbar, @NonNull ImageView imageAuthFb,
      @NonNull ImageView imageAuthVk, @NonNull TextInputEditText inputTextPhone,
      @NonNull TextView textRegistrationAgree) {
    this.rootView = rootView;
    this.authStartProgressBar = authStartProgressBar;
    this.buttonSendPhone = buttonSendPhone;
    this.checkboxRegistrationAgree = checkboxRegistrationAgree;
    this.container = container;
    this.fakeToolbar = fakeToolbar;
    this.imageAuthFb = imageAuthFb;
    this.imageAuthVk = imageAuthVk;
    this.inputTextPhone = inputTextPhone;
    this.textRegistrationAgree = textRegistrationAgree;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received.
    return rootView;
  }

  /**
   * rootView must be a ScrollView. The cast runs only after every lookup succeeds, so a missing
   * view is reported before a wrong root type.
   */
  @NonNull
  public static FragmentAuthStartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break jumps to the error path below with id set to the lookup that failed. Only a full
    // set of views reaches the return.
    missingId: {
      id = R.id.auth_start_progress_bar;
      // The generic findViewById result is cast on assignment; a view of another class at this id
      // throws ClassCastException.
      ProgressBar authStartProgressBar = rootView.findViewById(id);
      if (authStartProgressBar == null) {
        break missingId;
      }

      id = R.id.button_send_phone;
      MaterialButton buttonSendPhone = rootView.findViewById(id);
      if (buttonSendPhone == null) {
        break missingId;
      }

      id = R.id.checkbox_registration_agree;
      MaterialCheckBox checkboxRegistrationAgree = rootView.findViewById(id);
      if (checkboxRegistrationAgree == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fake_toolbar;
      // This is fetched as a plain View because it is wrapped by ToolbarBinding rather than used
      // directly.
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind throws its own NullPointerException if toolbar_icon_back or
      // toolbar_icon_close is missing, and that message names the inner id. It also requires this
      // view to be a LinearLayout.
      ToolbarBinding binding_fakeToolbar = ToolbarBinding.bind(fakeToolbar);

      // These lookups run only after the nested toolbar binding has been built. An exception from
      // ToolbarBinding.bind therefore hides any later missing id, such as image_auth_fb.
      id = R.id.image_auth_fb;
      ImageView imageAuthFb = rootView.findViewById(id);
      if (imageAuthFb == null) {
        break missingId;
      }

      id = R.id.image_auth_vk;
      ImageView imageAuthVk = rootView.findViewById(id);
      if (imageAuthVk == null) {
        break missingId;
      }

      id = R.id.input_text_phone;
      TextInputEditText inputTextPhone = rootView.findViewById(id);
      if (inputTextPhone == null) {
        break missingId;
      }

      id = R.id.text_registration_agree;
      TextView textRegistrationAgree = rootView.findViewById(id);
      if (textRegistrationAgree == null) {
        break missingId;
      }

      return new FragmentAuthStartBinding((ScrollView) rootView, authStartProgressBar, buttonSendPhone,
          checkboxRegistrationAgree, container, binding_fakeToolbar, imageAuthFb, imageAuthVk,
          inputTextPhone, textRegistrationAgree);
    }
    // The resource name of the failed id goes into the message, for example
    // "<package>:id/fake_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Built only after a break, so id is the first lookup in the order above that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
