/*
 * Builds the special offers sheet and exposes its conditions text through a field. inflate creates
 * the layout using the parent's layout params and adds it to the parent when asked. It then passes
 * the root to bind, which checks the required children and wraps the root; getRoot returns that
 * same LinearLayout.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for special_offers_bottom_sheet, rooted at a LinearLayout. Only the conditions text is
 * kept as a field.
 */
public final class SpecialOffersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView specialAdditionalConditions;

  private SpecialOffersBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView specialAdditionalConditions, @NonNull LinearLayout rootLayout,
      @NonNull ImageView specialPuller) {
    this.rootView = rootView;
    this.specialAdditionalConditions = specialAdditionalConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching inside inflate would return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.special_offers_bottom_sheet, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the sheet is added, so a missing child throws with the view already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SpecialOffersBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      id = R.id.specialAdditionalConditions;
      TextView specialAdditionalConditions = rootView.findViewById(id);
      if (specialAdditionalConditions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The puller must exist although no field keeps it.
      id = R.id.specialPuller;
      // Searched from the root like the first lookup, so the puller may sit at any depth below it.
      ImageView specialPuller = rootView.findViewById(id);
      if (specialPuller == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast above has already run, so this
      // cast cannot fail.
      return new SpecialOffersBottomSheetBinding((LinearLayout) rootView, specialAdditionalConditions,
          rootLayout, specialPuller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception, never a half-filled binding, and the message carries the full
    // resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
