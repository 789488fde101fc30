/*
 * Binds a balance popup made of a balance text, a message text, an ok button and a KonfettiView
 * under a RelativeLayout root. Only bind is offered. It looks the four children up in a fixed
 * order inside a labelled block and keeps the current id, so a missing view ends in a
 * NullPointerException naming it. The binding is built only after all four are found, and every
 * child found is kept in a public field.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Binding for a popup whose root must be a RelativeLayout. It holds two texts, a button and a
 * KonfettiView.
 */
public final class PopupBalanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * All four children are stored, so the constructor's arguments match the public fields one to
   * one.
   */
  private PopupBalanceBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceText,
      @NonNull TextView messageText, @NonNull MaterialButton okButton,
      @NonNull KonfettiView konfettiView) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.messageText = messageText;
    this.okButton = okButton;
    this.konfettiView = konfettiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBalanceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    // Lookups run in this order, so the first missing view in this list is the one reported.
    missingId: {
      // A view with this id that is not a TextView throws ClassCastException here instead of
      // breaking out.
      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The layout IDs differ from the field names: okBalance feeds okButton and viewKonfetti
      // feeds konfettiView.
      id = R.id.okBalance;
      MaterialButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView konfettiView = rootView.findViewById(id);
      if (konfettiView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException after all four
      // lookups succeed.
      return new PopupBalanceBinding((RelativeLayout) rootView, balanceText, messageText, okButton,
          konfettiView);
    }
    // Example: if message_text is absent, balance_text passes and id is R.id.message_text at the
    // break, so the message names message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
