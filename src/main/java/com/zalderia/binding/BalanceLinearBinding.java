/*
 * Wraps the views of the layout_linear_view layout, a LinearLayout holding one ImageView and two
 * TextViews, so callers reach them through typed fields instead of repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all three are found; otherwise it throws, naming the first ID
 * that was not found.
 */
package com.zalderia.binding;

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

public final class BalanceLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView balanceIcon;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceValue;

  private BalanceLinearBinding(@NonNull LinearLayout rootView, @NonNull ImageView balanceIcon,
      @NonNull TextView balanceLabel, @NonNull TextView balanceValue) {
    this.rootView = rootView;
    this.balanceIcon = balanceIcon;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs; the parent still supplies layout params, and the view is added to
    // it explicitly below.
    View root = inflater.inflate(R.layout.layout_linear_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceLinearBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the ID of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.balance_icon;
      ImageView balanceIcon = (ImageView) rootView.findViewById(id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = (TextView) rootView.findViewById(id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = (TextView) rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new BalanceLinearBinding((LinearLayout) rootView, balanceIcon, balanceLabel,
          balanceValue);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
