/*
 * Wraps the gift card chooser layout, a ConstraintLayout with a list, a shimmer placeholder and a
 * save button, in one object. bind finds the three views in order and leaves the labeled block at
 * the first null, so the thrown error names that id. Otherwise it passes them to the private
 * constructor, which sets every field once and never to null.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class FragmentChooseGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftCardRv;

  @NonNull
  public final ShimmerFrameLayout giftCardShimmer;

  @NonNull
  public final MaterialButton saveGiftCardBtn;

  /**
   * Parameter names differ from field names (recyclerView to giftCardRv, shimmerLayout to
   * giftCardShimmer, saveButton to saveGiftCardBtn), and the pairing is by position.
   */
  private FragmentChooseGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.giftCardRv = recyclerView;
    this.giftCardShimmer = shimmerLayout;
    this.saveGiftCardBtn = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGiftCardBinding bind(@NonNull View rootView) {
    // Assigned on entry to the block before any break, so after a break it always holds a real
    // lookup id.
    int id;
    // Each break leaves id set to the lookup that failed, so the exception names the first missing
    // view in lookup order.
    missingId: {
      id = R.id.gift_card_rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gift_card_shimmer;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.save_gift_card_btn;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root of another type throws
      // ClassCastException here instead.
      return new FragmentChooseGiftCardBinding((ConstraintLayout) rootView, recyclerView, shimmerLayout,
          saveButton);
    }
    // Example: if only save_gift_card_btn is missing, both earlier checks pass, id stays at that
    // id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
