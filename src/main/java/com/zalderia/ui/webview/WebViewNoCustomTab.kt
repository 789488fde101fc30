/*
 * Shows a page in an in-app WebView and reports back to the caller when navigation reaches a
 * payment outcome. Callers build the launch Intent with createIntent, and onCreate reads the same
 * extra keys to set the toolbar title and load the URL. The inner client checks each history
 * update and link click, and on a match sets an activity result and finishes. Shared-element
 * container transitions animate the root layout in and out.
 */
package com.zalderia.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.ActivityWebViewNoTabsBinding
import com.zalderia.myautoservice.R
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

class WebViewNoCustomTab : AppCompatActivity(){

    /**
     * Bound lazily from the root layout by ActivityBindingFactory, so it is usable only after
     * setContentView in onCreate.
     */
    private val binding: ActivityWebViewNoTabsBinding by viewBinding(ActivityBindingFactory(R.id.layout_web_view_not_tabs))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme, transition feature and shared element callback are set before super.onCreate
        // and setContentView, because window features cannot be requested once content exists.
        setTheme(R.style.AppTheme_Main)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_no_tabs)
        val plainTitle = findViewById<CoordinatorLayout>(R.id.layout_web_view_not_tabs)
        // Both transitions target only the root layout; enter uses a transparent scrim and runs
        // 150 ms, return runs 125 ms.
        window.sharedElementEnterTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(plainTitle)
            duration = 150L
        }
        window.sharedElementReturnTransition = MaterialContainerTransform().apply {
            addTarget(plainTitle)
            duration = 125L
        }
        setupToolbar(intent.getStringExtra("com.zalderia.ui.activities.TITLE") ?: "")
        // Without a URL extra the WebView stays empty instead of failing.
        intent.getStringExtra("com.zalderia.ui.activities.URL")?.let { setupWebView(it) }
        intent.getBooleanExtra("com.zalderia.ui.activities.BANK", false)
        Log.d("WebViewNoTab", "here")
    }

    private fun setupToolbar(title: String) {
        with(binding) {
            setSupportActionBar(toolbarDefault.toolbar)
            supportActionBar?.title = title
            toolbarDefault.toolbar.setNavigationIcon(R.drawable.ic_back)
        }

    }

    private fun setupWebView(url: String) {
        val webUrl = url
        with(binding.webView) {
            settings.javaScriptEnabled = true
            loadUrl(webUrl)
            webViewClient = PaymentWebViewClient()
        }
    }


    /**
     * Each override finishes the activity as soon as its condition holds, so the caller learns the
     * outcome only through the result set just before finish.
     */
    private inner class PaymentWebViewClient : SslErrorWebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // Reaching this address marks the order as paid
            if (url?.startsWith("https://www.google.ru/") == true) {
                // This result carries the paid flag, unlike the plain RESULT_OK from the zalderia
                // scheme below.
                val result = Intent().apply {
                    putExtra("order_is_paid", true)
                }
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            // super still runs after finish, because finish only schedules the activity's end.
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            // Returning true stops the WebView from loading zalderia links, which it cannot open;
            // other schemes load normally.
            return when (uri.scheme) {
                "zalderia" -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The toolbar back icon arrives as android.R.id.home and acts like the system back key,
     * leaving without a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Keys must match those read in onCreate; isFromMain is stored under the BANK key.
         */
        fun createIntent(ctx: Context, title: String, url: String, isFromMain: Boolean): Intent =
            Intent(ctx, WebViewNoCustomTab::class.java).apply {
                putExtra("com.zalderia.ui.activities.TITLE", title)
                putExtra("com.zalderia.ui.activities.URL", url)
                putExtra("com.zalderia.ui.activities.BANK", isFromMain)
            }
    }

    /**
     * Finds the view with the given id in the activity and binds it; requireViewById throws if
     * that id is not in the current layout.
     */
    class ActivityBindingFactory(private val id: Int) : (ComponentActivity) -> ActivityWebViewNoTabsBinding {
        override fun invoke(activity: ComponentActivity): ActivityWebViewNoTabsBinding {
            val view = ActivityCompat.requireViewById<View>(activity, id)
            return ActivityWebViewNoTabsBinding.bind(view)
        }
    }
}
