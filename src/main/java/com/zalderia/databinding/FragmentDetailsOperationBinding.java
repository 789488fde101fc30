/*
 * Binds the operation details layout and keeps its five LinearView rows and two text fields in
 * public final fields. bind runs the lookups and throws NullPointerException naming the first
 * missing id. Only then does it cast the root to ConstraintLayout and call the constructor. The
 * constructor drops point and specialShadowChangeActivation, so those views must exist but can't
 * be reached through the binding.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.balance.LinearView;
import com.loopeer.shadow.ShadowView;

/**
 * Binding for a card info layout, made of five LinearView rows plus date and place text.
 */
public final class FragmentDetailsOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field takes the view whose id matches its name, such as bank_card for bankCard.
   */
  @NonNull
  public final LinearView bankCard;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearView earn;

  @NonNull
  public final TextView place;

  @NonNull
  public final LinearView spent;

  @NonNull
  public final LinearView status;

  @NonNull
  public final LinearView sum;

  /**
   * Parameters follow the alphabetical order of the ids. Four of them share the type LinearView,
   * so mixing up two still compiles and silently binds the wrong row.
   */
  private FragmentDetailsOperationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearView bankCard,
      @NonNull TextView date, @NonNull LinearView earn, @NonNull TextView place,
      @NonNull TextView point, @NonNull ShadowView specialShadowChangeActivation,
      @NonNull LinearView spent, @NonNull LinearView status, @NonNull LinearView sum) {
    this.rootView = rootView;
    this.bankCard = bankCard;
    this.date = date;
    this.earn = earn;
    this.place = place;
    this.spent = spent;
    this.status = status;
    this.sum = sum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs nine lookups in a fixed order, and the NullPointerException names the first missing id.
   * The root is cast only at construction, after every lookup has passed.
   */
  @NonNull
  public static FragmentDetailsOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is written before each lookup, so at a break it still holds the id that returned null.
    missingId: {
      id = R.id.bank_card;
      LinearView bankCard = rootView.findViewById(id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.earn;
      LinearView earn = rootView.findViewById(id);
      if (earn == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = rootView.findViewById(id);
      if (place == null) {
        break missingId;
      }

      // point and specialShadowChangeActivation are required by bind like the rest. Removing
      // either from the layout makes bind throw.
      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.specialShadowChangeActivation;
      ShadowView specialShadowChangeActivation = rootView.findViewById(id);
      if (specialShadowChangeActivation == null) {
        break missingId;
      }

      id = R.id.spent;
      LinearView spent = rootView.findViewById(id);
      if (spent == null) {
        break missingId;
      }

      id = R.id.status;
      LinearView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sum;
      LinearView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentDetailsOperationBinding((ConstraintLayout) rootView, bankCard, date, earn, place, point,
          specialShadowChangeActivation, spent, status, sum);
    }
    // Example: a layout without sum passes eight lookups and breaks at the ninth, and the message
    // ends with the resource name of sum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
