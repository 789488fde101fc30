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
        get() = if (RemoteConfig.instance.isNfcEnabled) field else SupportState.NOT_SUPPORT

    /**
     * True only when NFC counts as supported and the default card-emulation service lets a
     * foreground app take priority for payments.
     */
    val isPaymentPreferred: Boolean
        get() = status != SupportState.NOT_SUPPORT
                && CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(App.initNfc())).categoryAllowsForegroundPreference("payment")
}
