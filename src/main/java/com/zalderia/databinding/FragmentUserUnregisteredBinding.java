/*
 * Wraps a LinearLayout-rooted screen made of four hint sections, a card, a register button and two
 * texts. Each hint section is an include bound by HintTextBinding. bind resolves eight IDs in a
 * fixed order, wraps each hint include as soon as it is found, and passes everything to the
 * private constructor. The resulting object exposes the four hint bindings and the register button
 * through final fields, and the root through getRoot. If any ID is absent, bind throws a
 * NullPointerException naming the first missing one.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalderia.binding.HintTextBinding;

/**
 * Holds the views of the profile card, rooted at a LinearLayout. Only the four hint blocks and the
 * register button are kept as fields.
 */
public final class FragmentUserUnregisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four hint fields share the HintTextBinding type, so the constructor's argument order alone
   * decides which include ends up in which field.
   */
  @NonNull
  public final HintTextBinding gettingBonuses;

  @NonNull
  public final HintTextBinding notifications;

  @NonNull
  public final HintTextBinding payingBonuses;

  @NonNull
  public final HintTextBinding personalOffers;

  @NonNull
  public final MaterialButton registerButton;

  /**
   * The compiler cannot tell the four HintTextBinding parameters apart; bind passes them in the
   * same order the fields are declared.
   */
  private FragmentUserUnregisteredBinding(@NonNull LinearLayout rootView,
      @NonNull HintTextBinding gettingBonuses, @NonNull HintTextBinding notifications,
      @NonNull HintTextBinding payingBonuses, @NonNull HintTextBinding personalOffers,
      @NonNull MaterialCardView profileCardView, @NonNull MaterialButton registerButton,
      @NonNull TextView userUnregisteredBody, @NonNull TextView userUnregisteredTitle) {
    this.rootView = rootView;
    this.gettingBonuses = gettingBonuses;
    this.notifications = notifications;
    this.payingBonuses = payingBonuses;
    this.personalOffers = personalOffers;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by ID in a fixed order and fails on the first one absent. The card view,
   * title and body must exist too, even though no field keeps them. The root must be a
   * LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentUserUnregisteredBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      id = R.id.getting_bonuses;
      View gettingBonuses = rootView.findViewById(id);
      if (gettingBonuses == null) {
        break missingId;
      }
      // Each hint child is wrapped in its own binding right after it is found, before the next ID
      // is looked up.
      HintTextBinding binding_gettingBonuses = HintTextBinding.bind(gettingBonuses);

      id = R.id.notifications;
      View notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }
      // A failure in HintTextBinding.bind on this include stops bind before the paying bonuses ID
      // is looked up.
      HintTextBinding binding_notifications = HintTextBinding.bind(notifications);

      id = R.id.paying_bonuses;
      View payingBonuses = rootView.findViewById(id);
      if (payingBonuses == null) {
        break missingId;
      }
      HintTextBinding binding_payingBonuses = HintTextBinding.bind(payingBonuses);

      id = R.id.personal_offers;
      View personalOffers = rootView.findViewById(id);
      if (personalOffers == null) {
        break missingId;
      }
      HintTextBinding binding_personalOffers = HintTextBinding.bind(personalOffers);

      // Unlike the hint sections, the card is taken as a plain MaterialCardView with no nested
      // binding.
      id = R.id.profileCardView;
      MaterialCardView profileCardView = rootView.findViewById(id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.register_button;
      // Generic findViewById infers MaterialButton here; a view of another type under this ID
      // throws ClassCastException.
      MaterialButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.user_unregistered_body;
      TextView userUnregisteredBody = rootView.findViewById(id);
      if (userUnregisteredBody == null) {
        break missingId;
      }

      id = R.id.user_unregistered_title;
      TextView userUnregisteredTitle = rootView.findViewById(id);
      if (userUnregisteredTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups and all four nested binds have succeeded.
      return new FragmentUserUnregisteredBinding((LinearLayout) rootView, binding_gettingBonuses,
          binding_notifications, binding_payingBonuses, binding_personalOffers, profileCardView,
          registerButton, userUnregisteredBody, userUnregisteredTitle);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName gives its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every hint and the card exist but the register button is absent, the message
    // ends with the resource name of register_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
