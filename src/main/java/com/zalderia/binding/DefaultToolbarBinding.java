/*
 * Binds an inflated view whose root is an AppBarLayout to its required Toolbar child. bind looks
 * the toolbar up by ID and either returns a binding that holds both views or throws with the name
 * of the missing ID.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private DefaultToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar defaultToolbar) {
    this.rootView = rootView;
    this.toolbar = defaultToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View rootView) {
    // A missing toolbar breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.defaultToolbar;
      Toolbar defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the AppBarLayout itself; any other root
      // type fails here with ClassCastException.
      return new DefaultToolbarBinding((AppBarLayout) rootView, defaultToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
