/*
 * Binds item_history_operation_title_section, a layout that is a single TextView. bind casts that
 * root, and the same view serves both as the root and as the date field.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderia.myautoservice.R;

import androidx.viewbinding.ViewBinding;

public final class HistoryTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView date;

  private HistoryTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.date = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_operation_title_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTitleBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so the only failures are this null check and the TextView cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleText = (TextView) rootView;

    // The same TextView is passed twice because the layout root is itself the date view.
    return new HistoryTitleBinding(titleText, titleText);
  }
}
