/*
 * Gives WebViews a client that logs each SSL problem a certificate reports and then refuses the
 * connection; subclasses inherit this and add their own navigation rules.
 */
package com.zalderia.ui.webview

import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

open class SslErrorWebViewClient : WebViewClient() {
    /**
     * Constants follow the order of the SslError codes, so each ordinal equals the code passed to
     * hasError; reordering them would log the wrong names.
     */
    enum class SslErrorType {
        SSL_NOTYETVALID,
        SSL_EXPIRED,
        SSL_IDMISMATCH,
        SSL_UNTRUSTED,
        SSL_DATE_INVALID,
        SSL_INVALID
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Log every reported error, then reject the certificate
        for (value in SslErrorType.values()){
            if (error?.hasError(value.ordinal.toInt()) == true){
                Log.d("Ssl cert error", value.name + " error is occurred!")
            }
        }
        handler?.cancel()
    }
}
