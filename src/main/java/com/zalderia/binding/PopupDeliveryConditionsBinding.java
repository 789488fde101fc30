/*
 * Binds the popup_delivery_conditions layout to typed view references. inflate builds the view
 * tree and passes it to bind, which looks up twelve required children by ID one after another and
 * wraps them around the ConstraintLayout root. Five of those children are exposed as public final
 * fields alongside getRoot. The first child not found ends the lookups and produces a
 * NullPointerException naming its resource entry.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

public final class PopupDeliveryConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conditionsSumText;

  @NonNull
  public final TextView deliveryTime;

  /**
   * Bound from the layout entry ready, not ready_button, so the field name and the XML ID differ.
   */
  @NonNull
  public final MaterialButton readyButton;

  /**
   * A ConstraintLayout Group helper; setting its visibility applies to each view it references.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final RecyclerView timeRecycler;

  private PopupDeliveryConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conditionsSumText, @NonNull TextView conditionsSumTitle,
      @NonNull TextView conditionsTitle, @NonNull View delimit, @NonNull TextView deliveryTime,
      @NonNull TextView deliveryTimeTitle, @NonNull NestedScrollView mainNestedSv,
      @NonNull ImageView puller, @NonNull MaterialButton readyButton, @NonNull Group timeGroup,
      @NonNull NestedScrollView timeNestedSv, @NonNull RecyclerView timeRecycler) {
    this.rootView = rootView;
    this.conditionsSumText = conditionsSumText;
    this.deliveryTime = deliveryTime;
    this.readyButton = readyButton;
    this.timeGroup = timeGroup;
    this.timeRecycler = timeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeliveryConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popup_delivery_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeliveryConditionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out of this labelled block skips the return and reaches the error, with id still
    // holding the ID of the child that was not found.
    missingId: {
      id = R.id.conditions_sum_text;
      TextView conditionsSumText = (TextView) rootView.findViewById(id);
      if (conditionsSumText == null) {
        break missingId;
      }

      id = R.id.conditions_sum_title;
      TextView conditionsSumTitle = (TextView) rootView.findViewById(id);
      if (conditionsSumTitle == null) {
        break missingId;
      }

      id = R.id.conditions_title;
      TextView conditionsTitle = (TextView) rootView.findViewById(id);
      if (conditionsTitle == null) {
        break missingId;
      }

      // delimit is looked up as a plain View, so a view of any type at this ID satisfies the
      // check.
      id = R.id.delimit;
      View delimit = rootView.findViewById(id);
      if (delimit == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = (TextView) rootView.findViewById(id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.delivery_time_title;
      TextView deliveryTimeTitle = (TextView) rootView.findViewById(id);
      if (deliveryTimeTitle == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root and returns the first match, so this
      // ID must be unique there for the right scroll view to be bound.
      id = R.id.main_nested_sv;
      NestedScrollView mainNestedSv = (NestedScrollView) rootView.findViewById(id);
      if (mainNestedSv == null) {
        break missingId;
      }

      id = R.id.puller;
      ImageView puller = (ImageView) rootView.findViewById(id);
      if (puller == null) {
        break missingId;
      }

      id = R.id.ready;
      MaterialButton readyButton = (MaterialButton) rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      // The entry timeGroup is camel case, unlike its neighbours; the lookup must match the
      // layout's entry exactly.
      id = R.id.timeGroup;
      Group timeGroup = (Group) rootView.findViewById(id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.time_nested_sv;
      NestedScrollView timeNestedSv = (NestedScrollView) rootView.findViewById(id);
      if (timeNestedSv == null) {
        break missingId;
      }

      id = R.id.time_recycler;
      RecyclerView timeRecycler = (RecyclerView) rootView.findViewById(id);
      if (timeRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here,
      // after all twelve children were found.
      return new PopupDeliveryConditionsBinding((ConstraintLayout) rootView, conditionsSumText,
          conditionsSumTitle, conditionsTitle, delimit, deliveryTime, deliveryTimeTitle,
          mainNestedSv, puller, readyButton, timeGroup, timeNestedSv, timeRecycler);
    }
    // id is the last one assigned, so if, for example, only time_recycler is absent, the message
    // ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
