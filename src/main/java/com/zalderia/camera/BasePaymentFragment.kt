/*
 * Wraps Google Pay setup and a card-binding web view for payment screens. initGooglePay must run
 * first: it creates the payments client, starts an asynchronous readiness check and stores the
 * token callback. requestPayment then resolves a payment task under request code 991. On that
 * code, onActivityResult passes the token from PaymentData to the stored callback, or sends the
 * error status code to onPaymentError.
 */
package com.zalderia.camera

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import com.zalderia.payment.GooglePayRequests
import com.zalderia.myautoservice.R
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.payment.PaymentWebViewActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import org.json.JSONException

open class BasePaymentFragment(layoutId: Int) : BaseFragment2(layoutId) {
    private var googlePayReady = false
    private lateinit var paymentsClient: PaymentsClient
    /**
     * Set by initGooglePay and called with the token from a successful payment result, so it must
     * be assigned before any 991 result is handled.
     */
    private lateinit var bindingAction: (String) -> Unit

    private fun handleGooglePayResult(paymentData: PaymentData) {
        try {
            // A null token returns without a call. A JSONException is printed and also skips
            // bindingAction.
            val token = GooglePayRequests.extractToken(paymentData) ?: return
            bindingAction.invoke(token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses request code 233 and the card_binding title by default. This class's onActivityResult
     * only reacts to 991, so 233 results are left to subclasses.
     */
    fun launchPaymentWebView(
        requestCode: Int = 233,
        title: String = getString(R.string.card_binding),
        subtitle: String? = null,
    ) {
        val intent = PaymentWebViewActivity.createIntent(
            requireContext(),
            title,
            subtitle
        )
        startActivityForResult(intent, requestCode)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

    }

    private fun checkGooglePayReady(callback: (Boolean) -> Unit) {
        // If either request is null, the method returns without ever calling callback.
        val isReadyToPayJson = GooglePayRequests.isReadyToPayRequest() ?: return
        val request =
            IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?: return

        // The callback runs only when the task result is non-null. On an ApiException the error is
        // logged and callback is never called.
        paymentsClient.isReadyToPay(request).addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
                    ?.let { isReady ->
                        googlePayReady = isReady
                        callback(isReady)
                    }
            } catch (exception: ApiException) {
                exception.printStackTrace()
                Log.w("BasePaymentFragment", "isReadyToPay failed: $exception")
            }
        }
    }

    fun requestPayment(){
        // Does nothing when the request JSON is null. paymentsClient is lateinit, so initGooglePay
        // must have run first.
        GooglePayRequests.getPaymentDataRequest("15")?.let { json ->
            val request = PaymentDataRequest.fromJson(json.toString())
            val task = paymentsClient.loadPaymentData(request)
            // The result arrives in onActivityResult under request code 991
            AutoResolveHelper.resolveTask(
                task,
                requireActivity(),
                991
            )
        }
    }

    fun initGooglePay(googlePayAvailableAction: (Boolean) -> Unit, bindingAction: (String) -> Unit) {
        paymentsClient = GooglePayRequests.getPaymentsClient(requireActivity())
        checkGooglePayReady(googlePayAvailableAction)
        this.bindingAction = bindingAction
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result codes other than RESULT_OK and RESULT_ERROR, such as a cancel, are ignored.
            991 -> when (resultCode) {
                RESULT_OK -> {
                    data?.let { intentData ->
                        PaymentData.getFromIntent(intentData)?.let { handleGooglePayResult(it) }
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    AutoResolveHelper.getStatusFromIntent(data)?.let { onPaymentError(it.statusCode) }
                }
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to Google Pay error status codes.
     */
    open fun onPaymentError(code: Int){

    }

}

/** BasePaymentFragment in the form with the screen's view model type (see TypedBaseFragment). */
abstract class TypedPaymentFragment<VM : BaseViewModel>(layoutId: Int) : BasePaymentFragment(layoutId)
