/*
 * Hosts a WebView in a standalone activity; start packs a title and a URL into intent extras.
 * onCreate sets the theme, inflates the layout, puts the title in the toolbar and loads the URL.
 * URLs ending in .pdf are wrapped in a viewer address, and other URLs load directly with a client
 * that closes the activity on zalderia links. The toolbar back handler is attached in onResume and
 * removed in onPause. The binding resolves its root by id, so it works only after setContentView.
 */
package com.zalderia.ui.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.ActivityWebViewBinding
import com.zalderia.myautoservice.R

class WebViewActivity : AppCompatActivity() {

    /**
     * The factory binds from the view with id layout_web_view instead of the activity's content
     * root.
     */
    private val bindingDelegate = viewBinding(ViewBindingFactory(R.id.layout_web_view))
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and to every
        // view inflated afterwards.
        setTheme(R.style.AppTheme_Main)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val title = intent.getStringExtra(EXTRA_TITLE)
        val url = intent.getStringExtra(EXTRA_URL)
        intent.getBooleanExtra(EXTRA_BANK, false)

        // Both calls use binding, so they must stay after setContentView.
        setupToolbar(title)
        loadContent(url)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set only while the activity is resumed and is cleared again in onPause.
        binding.toolbar.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        binding.toolbar.toolbar.setNavigationOnClickListener(null)
        super.onPause()
    }

    private fun setupToolbar(title: String?) {
        setSupportActionBar(binding.toolbar.toolbar)
        // setSupportActionBar on the line above makes the !! hold; a missing title extra falls
        // back to a fixed default string.
        supportActionBar!!.title = title ?: "Браузер"
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
    }

    private fun loadContent(url: String?) {
        // A null URL loads nothing and leaves the WebView blank.
        if (url != null) {
            // The match is case-sensitive and exact at the end: "f.PDF" or "f.pdf?x=1" take the
            // direct branch.
            if (url.endsWith(".pdf")) {
                binding.webView.settings.javaScriptEnabled = true
                // PDF files are shown through the Google Docs viewer
                val moPath = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}"
                binding.webView.loadUrl(moPath)
            } else {
                // Only this branch installs UrlOverrideClient. The PDF branch does not intercept
                // zalderia links.
                binding.webView.webViewClient = UrlOverrideClient()
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(url)
            }
        }
    }

    private inner class UrlOverrideClient : SslErrorWebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // The scheme comparison is exact and case-sensitive.
            val uri = Uri.parse(url)
            // A zalderia link closes the activity. Any other link returns false, so the WebView
            // loads it itself.
            return when (uri.scheme) {
                "zalderia" -> {
                    // Returning true marks the load as handled, so the WebView never tries to open
                    // the zalderia URL.
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "com.zalderia.ui.activities.TITLE"
        private const val EXTRA_URL = "com.zalderia.ui.activities.URL"
        private const val EXTRA_BANK = "com.zalderia.ui.activities.BANK"

        /**
         * Only the title and URL extras are set here.
         */
        fun start(
            activity: Activity,
            title: String,
            url: String
        ) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)

            activity.startActivity(intent)
        }
    }

    private class ViewBindingFactory(private val viewId: Int) : (ComponentActivity) -> ActivityWebViewBinding {

        override fun invoke(activity: ComponentActivity): ActivityWebViewBinding {
            // requireViewById throws IllegalArgumentException if no view with this id exists yet.
            val view = ActivityCompat.requireViewById<View>(activity, viewId)
            return ActivityWebViewBinding.bind(view)
        }
    }
}
