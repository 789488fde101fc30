package com.zalderia.ui.nfc.util

import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import com.zalderia.App
import com.zalderia.settings.RemoteConfig

object NfcStatusManager {
    enum class SupportState {
        NOT_SUPPORT, DISABLE, ENABLE
    }

    // Reported as NOT_SUPPORT while NFC is switched off in the remote config; the stored value is kept.
    var status: SupportState = SupportState.NOT_SUPPORT
        get() = if (RemoteConfig.isNfcEnabled()) field else SupportState.NOT_SUPPORT

    /**
     * True only when NFC counts as supported and the default card-emulation service lets a
     * foreground app take priority for payments.
     */
    val isPaymentPreferred: Boolean
        get() = status != SupportState.NOT_SUPPORT
                && CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(App.initNfc())).categoryAllowsForegroundPreference("payment")

    // The names the app writes and reads this one state under: App seeds it (set/get), the adapter
    // receiver updates it (state), BaseActivity and BarcodeFragment read it.
    var state: SupportState
        get() = status
        set(value) { status = value }

    fun set(state: SupportState) { status = state }

    fun get(): SupportState = status

    fun getSupportState(): SupportState = status

    fun status(): SupportState = status

    val instance: NfcStatusManager get() = this

    fun isNfcAllowed(): Boolean = isPaymentPreferred
}
