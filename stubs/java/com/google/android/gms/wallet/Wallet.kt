// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Billing is an outside service: Google Pay is never ready and never pays, unless a test's
// own call sets PaymentsClient.setReadyForTest / setPaymentDataForTest.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wallet {
    /**
     * The activity and the options are ignored here, and every client shares the companion's test
     * values; in Google Play services the client is tied to the activity and uses the environment
     * set in the options.
     */
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient()

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = 0
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }
}

class PaymentsClient internal constructor() {
    /**
     * The request JSON is never read here, whereas the real client checks the request against the
     * device and the payment methods it allows.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyForTest)

    /** Fails as an API that is not there, unless a test set the payment data. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = paymentDataForTest
        ?.let { Tasks.forResult(PaymentData(it)) }
        ?: Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))

    companion object {
        private var readyForTest = false
        private var paymentDataForTest: String? = null

        /** Test hook: what isReadyToPay answers (false unless a test sets it). */
        @JvmStatic
        fun setReadyForTest(ready: Boolean) {
            readyForTest = ready
        }

        /** Test hook: the PaymentData JSON that loadPaymentData hands back (null: no payment). */
        @JvmStatic
        fun setPaymentDataForTest(json: String?) {
            paymentDataForTest = json
        }
    }
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData internal constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        internal const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let { PaymentData(it) }
    }
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1
    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    /**
     * When the task completes, the activity gets onActivityResult(requestCode, ...): RESULT_OK with
     * the PaymentData, or RESULT_ERROR with the failure's Status. No payment sheet is shown.
     */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val data = Intent()
            val resultCode = if (done.isSuccessful) {
                (done.result as? PaymentData)?.let { data.putExtra(PaymentData.EXTRA, it.toJson()) }
                Activity.RESULT_OK
            } else {
                val status = (done.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR)
                data.putExtra(EXTRA_STATUS, status)
                RESULT_ERROR
            }
            // onActivityResult is protected; this is how the result reaches the activity here.
            val deliver = Activity::class.java.getDeclaredMethod(
                "onActivityResult", Int::class.java, Int::class.java, Intent::class.java
            )
            deliver.isAccessible = true
            Handler(Looper.getMainLooper()).post { deliver.invoke(activity, requestCode, resultCode, data) }
        }
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
