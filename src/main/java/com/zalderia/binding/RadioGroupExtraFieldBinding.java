/*
 * Binds the radio_group_extra_field layout and exposes its RadioGroup root and the title TextView
 * inside it. inflate creates the view tree without attaching it, adds it to the parent if asked,
 * then passes it to bind. bind looks up the title and builds the binding. When the title is
 * absent, it throws with the resource name of the missing id.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderia.myautoservice.R;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a RadioGroup whose title is a TextView child with id radio_group_title.
 */
public final class RadioGroupExtraFieldBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final TextView radioGroupTitle;

  private RadioGroupExtraFieldBinding(@NonNull RadioGroup rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.radioGroupTitle = titleText;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The parent is passed to inflate only to
    // derive layout params.
    View root = inflater.inflate(R.layout.radio_group_extra_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupExtraFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.radio_group_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RadioGroup.
      return new RadioGroupExtraFieldBinding((RadioGroup) rootView, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
