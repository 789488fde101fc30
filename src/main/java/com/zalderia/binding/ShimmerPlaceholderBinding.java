/*
 * Wraps an already inflated shimmer placeholder layout. bind checks that the shimmer container and
 * the placeholder image both exist under the given root. It then keeps only the ConstraintLayout
 * root, which getRoot returns.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unused")
public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ShimmerPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout mainContentShimmer,
      @NonNull ConstraintLayout placeholderContainer,
      @NonNull ShapeableImageView placeholderImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss, so if both views are absent the error
      // names main_content_shimmer.
      id = R.id.main_content_shimmer;
      ShimmerFrameLayout mainContentShimmer = rootView.findViewById(id);
      if (mainContentShimmer == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup, so it needs no null check, but the
      // cast fails if the root is another view type.
      ConstraintLayout placeholderContainer = (ConstraintLayout) rootView;

      id = R.id.placeholder_image;
      ShapeableImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, mainContentShimmer,
          placeholderContainer, placeholderImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
