/*
 * Receives SMS Retriever broadcasts and, when the retrieval status is SUCCESS, hands the enclosed
 * user-consent intent to a single process-wide listener held in the companion object. The listener
 * must be registered through setConsentListener before a message arrives. Broadcasts that arrive
 * while the listener is null are dropped.
 */
package com.zalderia.extras.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {

    companion object {
        // Receives the SMS user consent intent once a message was retrieved
        private var consentListener: ((Intent)-> Unit)? = null
        /**
         * Replaces any earlier listener; passing null stops delivery.
         */
        fun setConsentListener(l: ((Intent)-> Unit)?) {
            consentListener = l
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            extras?.let {
                val status = extras[SmsRetriever.EXTRA_STATUS] as Status
                // Only SUCCESS is handled; other status codes fall through with no action.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        intent.getParcelableExtra<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let { consentIntent ->
                            consentListener?.invoke(consentIntent)
                        }
                    }
                }
            }
        }
    }
}
