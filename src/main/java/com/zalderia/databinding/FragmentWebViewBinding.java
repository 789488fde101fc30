/*
 * Finds the single required WebView in a ConstraintLayout-rooted view tree and keeps it together
 * with the root. bind either returns the binding or throws a NullPointerException naming the
 * web_view resource.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for a layout holding a single WebView under a ConstraintLayout root.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final; callers configure the WebView themselves, since nothing in this class sets
   * it up.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // With only one lookup, a missing web_view is the only way to reach the throw. A root of
    // another type throws ClassCastException instead.
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after the WebView has been found.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
