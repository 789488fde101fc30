/*
 * Binds the bottom_sheet_bank_cards_hints layout to typed view references. inflate builds the view
 * tree from that layout and hands it to bind, which checks two required children by ID and wraps
 * the NestedScrollView root and the recycler in a binding, or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class BottomSheetBankCardsHintsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recycler;

  private BottomSheetBankCardsHintsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView hintText, @NonNull RecyclerView recycler,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBankCardsHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBankCardsHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_bank_cards_hints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBankCardsHintsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; any other root type fails this cast with a
      // ClassCastException, and only after both children were found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new BottomSheetBankCardsHintsBinding((NestedScrollView) rootView, hintText, recycler,
          scrollView);
    }
    // id still holds the ID whose lookup failed, so the message names that child in
    // package:type/entry form, for example the recycler's entry when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
