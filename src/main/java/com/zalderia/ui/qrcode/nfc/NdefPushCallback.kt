/*
 * Builds the outgoing NDEF message from text supplied by an NfcTextCallback and reports push
 * completion back to that callback.
 */
package com.zalderia.ui.qrcode.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.NfcEvent

/**Обработчик для отправки через NfcAdapter.*/
class NdefPushCallback(
    private val callback: NfcTextCallback
) : NfcAdapter.CreateNdefMessageCallback,
    NfcAdapter.OnNdefPushCompleteCallback {

    override fun createNdefMessage(event: NfcEvent): NdefMessage {
        val payload = callback.getPayloadText().toByteArray()
        // The whole payload goes into one text/plain MIME record, and toByteArray encodes the text
        // as UTF-8.
        val mime = NdefRecord.createMime("text/plain", payload)
        return NdefMessage(mime)
    }

    override fun onNdefPushComplete(event: NfcEvent) {
        callback.onPushCompleted()
    }
}
