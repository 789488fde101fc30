/*
 * Shows a bank-card binding page in a WebView and reports success back to the caller. The page URL
 * comes from the launching intent or, if that is absent, from PaymentWebViewViewModel.requestUrl.
 * The loadable result of that request is observed and either loads the page or shows an error
 * toast. The inner WebClient hides the progress bar when a page finishes and keeps all navigation
 * inside the WebView. Any link with the app's own scheme counts as success: it logs analytics,
 * records the bound card, sets RESULT_OK and finishes.
 */
package com.zalderia.ui.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.analytics.UserProperty
import com.zalderia.databinding.ActivityPaymentWebViewBinding
import com.zalderia.errors.ErrorInfo
import com.zalderia.errors.ErrorType
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.showToast
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.webview.SslErrorWebViewClient

class PaymentWebViewActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_TITLE = "PaymentWebViewActivity.TITLE"
        private const val EXTRA_URL = "PaymentWebViewActivity.URL"
        /**
         * The title is always stored, but the URL only when given; without it, onCreate asks the
         * view model to fetch one.
         */
        fun createIntent(ctx: Context, title: String, url: String? = null): Intent {
            return Intent(ctx, PaymentWebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                if (url != null) {
                    putExtra(EXTRA_URL, url)
                }
            }
        }
    }
    private val viewModel: PaymentWebViewViewModel by viewModels()
    private val binding: ActivityPaymentWebViewBinding by viewBinding(ActivityPaymentWebViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme_Main)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_web_view)
        // If the caller passed no title, the card-binding string is used.
        val title = intent.extras?.getString(EXTRA_TITLE) ?: getString(R.string.card_binding)
        setupToolbar(title)
        // The observer is registered before either branch below, so a URL fetched by requestUrl is
        // always handled.
        observeUrl()
        val url = intent.extras?.getString(EXTRA_URL)
        if (url != null) {
            loadPage(url)
        } else {
            viewModel.requestUrl()
        }
        // The bar is shown on both paths and is hidden only by WebClient.onPageFinished.
        ViewUtils.show(binding.progressBar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's back arrow reports as android.R.id.home and acts like the system
                // back button.
                onBackPressed()
                return true
            }
        }
        return false
    }

    private fun observeUrl() {
        viewModel.urlLiveData.observe(this) {
            it.handleLoadable(
                onCompleted = {
                    if (it != null) {
                        loadPage(it)
                    } else {
                        showToast(getString(R.string.error_cant_get_url))
                    }
                },
                onError = {
                    it.handleError(
                        onInternet = {
                            showToast(getString(R.string.error_connection))
                        },
                        onApi = { _, _ ->
                            showToast(getString(R.string.error_cant_bind_card))
                        }
                    )
                }
            )
        }
    }

    // dispatches the loadable state to the matching callback
    private fun <T> Loadable<T>.handleLoadable(
        onLoading: (() -> Unit)? = null,
        onCompleted: (T?) -> Unit,
        onError: (ErrorInfo?) -> Unit
    ) {
        // No onLoading is passed from observeUrl, so LOADING does nothing here, and any unlisted
        // status is ignored.
        when (status) {
            Loadable.Status.LOADING -> onLoading?.invoke()
            Loadable.Status.COMPLETED -> onCompleted(data)
            Loadable.Status.COMPLETED_WITH_ERROR -> onError(exception)
            else -> Unit
        }
    }

    // auth and generic errors share the same callback
    private fun ErrorInfo?.handleError(
        onInternet: (() -> Unit)? = null,
        onApi: ((Int, String) -> Unit)? = null,
        onOther: (() -> Unit)? = null
    ) {
        // A null error runs no callback, so no toast appears.
        if (this == null) return
        when (errorType) {
            ErrorType.INTERNET_EXCEPTION -> onInternet?.invoke()
            // A missing code becomes 0 and a missing message becomes an empty string before
            // reaching onApi.
            ErrorType.API_EXCEPTION -> onApi?.invoke(errorCode ?: 0, errorMessage.orEmpty())
            // observeUrl passes no onOther, so auth and generic errors on this screen show
            // nothing.
            ErrorType.AUTH_EXCEPTION -> onOther?.invoke()
            ErrorType.ANY_EXCEPTION -> onOther?.invoke()
            else -> Unit
        }
    }

    private fun setupToolbar(title: String) {
        this.setSupportActionBar(binding.toolbar)
        this.supportActionBar?.title = title
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(url: String) {
        binding.webView.apply {
            // The client is replaced on every loadPage call, so each load gets a fresh WebClient.
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webViewClient = WebClient()
            loadUrl(url)
        }
    }

    private fun onBindingSuccess() {
        // App.component is nullable; if it is null, analytics are skipped but the preference is
        // still written.
        App.component?.logGeneralEvent(GeneralEvent.ADD_BANK_CARD)
        App.component?.setUserProperty(UserProperty.BANK_CARD_IS_ADDED, true)
        viewModel.clearBindingFlag()
    }

    // кастомный клиент для webview
    private inner class WebClient : SslErrorWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This runs after every page, including redirects, not only the first one.
            ViewUtils.hide(binding.progressBar)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            // любые ссылки на приложение интерпретируем как успех и закрываем webview
            if (uri.scheme == "zalderia") {
                onBindingSuccess()
                // RESULT_OK lets the launching screen tell a completed binding from a plain back
                // press, which leaves the default result.
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
            // Returning true after loading manually means every non-app link, e.g. a bank's 3-D
            // Secure page, opens in this same WebView rather than an external browser.
            view.loadUrl(url)
            return true
        }
    }
}
