/*
 * Binds an open-hours row whose root is a ConstraintLayout holding a LinearLayout container, an
 * image, a title and a divider. inflate creates the row from item_open_hours, attaches it only
 * when asked, and passes it to bind. bind finds the four children in order and reports the first
 * missing ID through a NullPointerException. Otherwise it builds the binding, which stores three
 * of the children as fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for item_open_hours. The root must be a ConstraintLayout, and all four ids must exist
 * under it.
 */
public final class ItemOpenHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * itemContainer is typed LinearLayout, a ViewGroup, so callers can add child views to it. Any
   * such children are not bound here.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  private ItemOpenHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull View itemDivider,
      @NonNull ImageView itemImage, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenHoursBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually when requested, so bind always receives
    // the row view rather than the parent.
    View root = inflater.inflate(R.layout.item_open_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenHoursBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it always holds the last ID tried.
    int id;
    missingId: {
      // Lookup order decides the reported ID: if both item_container and item_title are missing,
      // item_container is named.
      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      // The divider must be present or bind fails, even though it has no public field.
      id = R.id.item_divider;
      View itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A different root type
      // throws ClassCastException.
      return new ItemOpenHoursBinding((ConstraintLayout) rootView, itemContainer, itemDivider,
          itemImage, itemTitle);
    }
    // The resource name of the first missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
