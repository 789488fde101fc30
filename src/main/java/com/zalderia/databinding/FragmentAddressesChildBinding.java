/*
 * Binds an inflated list screen whose LinearLayout root holds a single required RecyclerView. bind
 * looks up the list first and casts the root only after the list is found, so a missing list is
 * reported before a wrong root type is detected.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding with a LinearLayout root and one required RecyclerView child.
 */
public final class FragmentAddressesChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null after a successful bind.
   */
  @NonNull
  public final RecyclerView addressesRecyclerView;

  private FragmentAddressesChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressesRecyclerView) {
    this.rootView = rootView;
    this.addressesRecyclerView = addressesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressesChildBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // If addresses_recycler_view is absent, the throw below names it.
    missingId: {
      id = R.id.addresses_recycler_view;
      // A view of the wrong class under this id throws ClassCastException on assignment from the
      // generic lookup, before the null check.
      RecyclerView addressesRecyclerView = rootView.findViewById(id);
      if (addressesRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentAddressesChildBinding((LinearLayout) rootView, addressesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
