/*
 * Binds a toolbar layout whose root is a LinearLayout to its back and close icons, so callers can
 * reach both through typed fields. bind looks up the back icon, then the close icon, and throws a
 * NullPointerException naming the first one not found.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalderia.myautoservice.R;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarIconBack;

  @NonNull
  public final ImageView toolbarIconClose;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarIconBack,
      @NonNull ImageView toolbarIconClose) {
    this.rootView = rootView;
    this.toolbarIconBack = toolbarIconBack;
    this.toolbarIconClose = toolbarIconClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.toolbar_icon_back;
      ImageView toolbarIconBack = rootView.findViewById(id);
      if (toolbarIconBack == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_close;
      ImageView toolbarIconClose = rootView.findViewById(id);
      if (toolbarIconClose == null) {
        break missingId;
      }

      // Both icons were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, toolbarIconBack, toolbarIconClose);
    }
    // If the back icon is missing, the close icon is never looked up, and id still names
    // toolbar_icon_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
