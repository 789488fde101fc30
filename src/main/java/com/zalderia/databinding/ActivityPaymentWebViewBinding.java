/*
 * Resolves the toolbar, progress bar and web view inside an inflated CoordinatorLayout and holds
 * them as final fields. bind checks them in the order toolbar, progressBar, webView and records
 * each id before its lookup, so the error message names the first one missing. An instance is
 * built only once all three are present.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * Binding for the web view screen. Its ids are camelCase, and the toolbar field is found under
 * defaultToolbar.
 */
public final class ActivityPaymentWebViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * The root argument is the same view as rootView and is not stored.
     */
    private ActivityPaymentWebViewBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
                           @NonNull CoordinatorLayout root, @NonNull ProgressBar progressBar,
                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A view of another class under this id fails the assignment with ClassCastException
            // before the null check is reached.
            id = R.id.defaultToolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs before the progressBar lookup, so a root that is not a
            // CoordinatorLayout throws ClassCastException instead of the missing-view error.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // webView is looked up last, so a layout missing both progressBar and webView reports
            // progressBar.
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityPaymentWebViewBinding((CoordinatorLayout) rootView, toolbar, root, progressBar,
                    webView);
        }
        // Reached only through a break, with id holding the first missing id. For example, it is
        // R.id.webView when only the web view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
