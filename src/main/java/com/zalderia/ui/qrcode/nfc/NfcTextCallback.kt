package com.zalderia.ui.qrcode.nfc

/**
 * Supplies text at push time and hears when the push is done.
 */
interface NfcTextCallback {
    /** Возвращает текст для отправки через NFC. */
    fun getPayloadText(): String
    /** Вызывается после завершения отправки данных. */
    fun onPushCompleted()
}
