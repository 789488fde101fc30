/*
 * Binds an inflated FrameLayout screen made of an included toolbar, wrapped in its own
 * DefaultToolbarBinding, and a web view. bind checks the root type first, then resolves the
 * include and hands its inner lookups to DefaultToolbarBinding.bind before finding the web view,
 * so failures surface in that order.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.binding.DefaultToolbarBinding;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included toolbar. Its views are reached through this object rather than
   * as direct fields of this class.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * rootView2 is always the same object as rootView; only rootView is stored.
   */
  private ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootView2,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout throws
      // ClassCastException even when children are missing.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.toolbar_web_view;
      // The include is fetched as a plain View; any further check on it is left to
      // DefaultToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar_web_view view is handed to DefaultToolbarBinding.bind, so it must be an
      // AppBarLayout containing defaultToolbar. If defaultToolbar is missing, that call throws
      // with its own ID.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView2 is passed for both root arguments; it is the cast form of the parameter
      // rootView.
      return new ActivityWebViewBinding(rootView2, rootView2, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
