/*
 * Binds the item_place_url layout, exposing its single TextView as placeWebUrl under a
 * LinearLayout root, and offers an inflate-then-bind shortcut.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class ItemPlaceUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the placeWebUrl id and assigned from the constructor's placeWebUrlText argument.
   */
  @NonNull
  public final TextView placeWebUrl;

  private ItemPlaceUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView placeWebUrlText) {
    this.rootView = rootView;
    this.placeWebUrl = placeWebUrlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the item root itself, and added to parent only
    // on request. That request needs a non-null parent.
    View root = inflater.inflate(R.layout.item_place_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.placeWebUrl;
      TextView placeWebUrlText = rootView.findViewById(id);
      if (placeWebUrlText == null) {
        break missingId;
      }

      return new ItemPlaceUrlBinding((LinearLayout) rootView, placeWebUrlText);
    }
    // With a single lookup, any failure here reports the placeWebUrl id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
