/*
 * Binds the widget_payments_buttons layout, a LinearLayout root with a bind button and a remove
 * button, and can inflate that layout before binding it.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file {@code res/layout/widget_payments_buttons.xml}.
 */
public final class WidgetPaymentsButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bindButton;

  /**
   * Found by bank_cards_remove_button and assigned from the constructor's removeButton argument.
   */
  @NonNull
  public final MaterialButton bankCardsRemoveButton;

  /**
   * When called from bind, buttonsLayout is the same object as rootView; only rootView is stored.
   */
  private WidgetPaymentsButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bindButton, @NonNull MaterialButton removeButton,
      @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.bankCardsRemoveButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaymentsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.widget_payments_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaymentsButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bank_cards_bind_button;
      MaterialButton bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.bank_cards_remove_button;
      MaterialButton removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // The root itself is used as the buttons layout, so there is no third lookup and only the
      // two buttons can be reported missing. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout buttonsLayout = (LinearLayout) rootView;
      return new WidgetPaymentsButtonsBinding(buttonsLayout, bindButton, removeButton, buttonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
