/*
 * Binds the payments screen layout, whose root is a FrameLayout, to typed fields for the hints
 * button, loader, payments widget, recycler and a nested shimmer binding. bind looks up seven
 * children by id in order and throws, naming the first one missing. The shimmer child is itself
 * bound through ShimmerBinding.bind, so that call runs as part of this one. bankCardContainer,
 * hintText and screenPayment must be present, but only the views above are kept in fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.payments.PaymentsButtons;
import androidx.viewbinding.ViewBinding;

public final class PaymentsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bankCardsHintsButton;

  /**
   * Holds the ShimmerBinding built from the main_content_shimmer view during bind.
   */
  @NonNull
  public final ShimmerBinding mainContentShimmer;

  @NonNull
  public final PaymentsButtons paymentsWidget;

  @NonNull
  public final SegmentedLoader progressBar;

  @NonNull
  public final RecyclerView recycler;

  private PaymentsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bankCardContainer, @NonNull ImageView bankCardsHintsButton,
      @NonNull TextView hintText, @NonNull ShimmerBinding mainContentShimmer,
      @NonNull PaymentsButtons paymentsWidget, @NonNull SegmentedLoader progressBar,
      @NonNull RecyclerView recycler, @NonNull FrameLayout screenPayment) {
    this.rootView = rootView;
    this.bankCardsHintsButton = bankCardsHintsButton;
    this.mainContentShimmer = mainContentShimmer;
    this.paymentsWidget = paymentsWidget;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bank_card_container;
      ConstraintLayout bankCardContainer = rootView.findViewById(id);
      if (bankCardContainer == null) {
        break missingId;
      }

      id = R.id.bank_cards_hints_button;
      ImageView bankCardsHintsButton = rootView.findViewById(id);
      if (bankCardsHintsButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.main_content_shimmer;
      // Looked up as a plain View because it is handed to ShimmerBinding.bind instead of being
      // stored directly.
      View mainContentShimmer = rootView.findViewById(id);
      if (mainContentShimmer == null) {
        break missingId;
      }
      // This runs right after the null check, so any exception from ShimmerBinding.bind surfaces
      // before paymentsWidget, progressBar and recycler are looked up.
      ShimmerBinding binding_mainContentShimmer = ShimmerBinding.bind(mainContentShimmer);

      id = R.id.paymentsWidget;
      PaymentsButtons paymentsWidget = rootView.findViewById(id);
      if (paymentsWidget == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SegmentedLoader progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // screenPayment is the root itself rather than a child lookup, so it needs no null check;
      // the cast requires the root to be a FrameLayout.
      FrameLayout screenPayment = (FrameLayout) rootView;

      return new PaymentsScreenBinding((FrameLayout) rootView, bankCardContainer,
          bankCardsHintsButton, hintText, binding_mainContentShimmer, paymentsWidget, progressBar,
          recycler, screenPayment);
    }
    // id is the last one assigned before the break, e.g. R.id.recycler when only the recycler is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
