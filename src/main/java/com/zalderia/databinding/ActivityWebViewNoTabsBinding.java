/*
 * Binds an inflated CoordinatorLayout screen holding a progress bar, an included default toolbar
 * and a web view. bind casts the root, then checks progressBar, toolbar_default and webView in
 * that order, handing the toolbar include's own lookups to DefaultToolbarBinding.bind. The
 * progress bar must exist for bind to succeed, yet the constructor drops it, so only the toolbar
 * binding and the web view are exposed.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.binding.DefaultToolbarBinding;

/**
 * Binding for a web view screen with an included default toolbar.
 */
public final class ActivityWebViewNoTabsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbarDefault;

  /**
   * Checked last in bind. If it is absent, the error names webView even though the toolbar include
   * has already been bound.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewNoTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout root,
      @NonNull ProgressBar progressBar, @NonNull DefaultToolbarBinding toolbarDefault,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarDefault = toolbarDefault;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewNoTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CoordinatorLayout fails before any child is
      // looked up.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This is an included toolbar layout. It is found as a plain View and then wrapped in
      // DefaultToolbarBinding.
      id = R.id.toolbar_default;
      View toolbarDefault = rootView.findViewById(id);
      if (toolbarDefault == null) {
        break missingId;
      }
      // Nothing here catches what DefaultToolbarBinding.bind throws, so its exception leaves this
      // bind and the webView lookup never runs.
      DefaultToolbarBinding binding_toolbarDefault = DefaultToolbarBinding.bind(toolbarDefault);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewNoTabsBinding((CoordinatorLayout) rootView, root, progressBar, binding_toolbarDefault, webView);
    }
    // Reached only through a break. For example, a layout without progressBar reports
    // R.id.progressBar, since that is the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
