/*
 * Opens the given payment address in an in-app web view titled with the order payment string, then
 * reports whether the order was paid.
 */
package com.zalderia.ui.delivery.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalderia.myautoservice.R
import com.zalderia.ui.webview.WebViewNoCustomTab

class OrderPaymentContract : ActivityResultContract<String, Boolean>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result is true only when the activity returns RESULT_OK with order_is_paid set to
        // true. Otherwise it is false.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.extras?.get("order_is_paid") as Boolean? ?: false
        } else false
    }

    override fun createIntent(context: Context, input: String): Intent {
        val title = context.getString(R.string.action_order_payment)
        return WebViewNoCustomTab.createIntent(context, title, input, false)
    }
}
