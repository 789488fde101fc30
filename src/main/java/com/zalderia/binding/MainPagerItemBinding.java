/*
 * Wraps the pager item layout and exposes its image view as a typed field. inflate builds the view
 * tree and hands it to bind. bind finds the image by ID and either returns a binding that keeps
 * the FrameLayout root for getRoot, or throws an exception naming the missing ID.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

@SuppressWarnings("unused")
public final class MainPagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView pagerItemImage;

  private MainPagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView pagerItemImage, @NonNull FrameLayout pagerItemContainer) {
    this.rootView = rootView;
    this.pagerItemImage = pagerItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent
    // while still returning the inflated root; the root is added by hand only when asked.
    View root = inflater.inflate(R.layout.main_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found.
      id = R.id.pager_item_image;
      AppCompatImageView pagerItemImage = rootView.findViewById(id);
      if (pagerItemImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MainPagerItemBinding((FrameLayout) rootView, pagerItemImage,
          (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
