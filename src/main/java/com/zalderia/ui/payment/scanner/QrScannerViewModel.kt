/*
 * Turns scanned QR text into one-shot events for the scanner screen. Parsed payment parameters go
 * out on stateEvent, and an unrecognised code goes out on unitEvent. Mutable LiveData stays
 * private behind read-only getters.
 */
package com.zalderia.ui.payment.scanner

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event

internal class QrScannerViewModel : BaseViewModel() {

    private val _unitEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val _stateEvent: MutableLiveData<Event<QrScannerViewModelState>> = MutableLiveData()

    val unitEvent: LiveData<Event<Unit>> get() = _unitEvent
    val stateEvent: LiveData<Event<QrScannerViewModelState>> get() = _stateEvent

    fun onCodeScanned(value: String) {
        val uri = Uri.parse(value)
        val sum = uri.getQueryParameter("s").orEmpty()
        val point = uri.getQueryParameter("p").orEmpty()
        val additionalInfo = uri.getQueryParameter("i").orEmpty()
        // Setting value requires the main thread under LiveData's rules. Each call wraps a new
        // Event.
        _stateEvent.value = Event(QrScannerViewModelState(sum, point, additionalInfo))
    }

    /** A code with none of the payment link domains: the screen shows the incorrect-QR dialog. */
    fun onIncorrectCode() {
        // A new Event is created on each call, so repeated bad scans each raise the dialog.
        _unitEvent.value = Event(Unit)
    }
}
