/*
 * Answers NFC reader commands by emulating a card that hands out QR code text. onStartCommand
 * stores the text from the qr_code_tag extra in qrCodeText. processCommandApdu then matches each
 * incoming APDU byte for byte against three known commands: the PPSE select, the AID select and
 * GET DATA. It returns a fixed reply for the first two and the encoded text for the third. Until
 * text is stored, or while it is empty, every command gets SW_EMPTY_QR, and unrecognised commands
 * get SW_ERROR.
 */
package com.zalderia.ui.qrcode.nfc

import android.app.Service
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.util.Log
import com.zalderia.ui.nfc.util.HexUtil as HexCodec
import java.nio.charset.Charset

class HostCardEmulatorService : HostApduService() {
    companion object {
        // Status words sent back to the reader
        private val SW_SUCCESS = HexCodec.decode("9000")
        private val SW_ERROR = HexCodec.decode("6F11")
        private val SW_EMPTY_QR = HexCodec.decode("6F22")
        private val SW_FAILURE = HexCodec.decode("6F33")
    }

    private val SELECT_PPSE_APDU = HexCodec.decode("00A404000E325041592E5359532E444446303100")

    private val PPSE_RESPONSE = HexCodec.decode(
            "6F" +
                    "1F" +
                    "840E325041592E5359532E4444463031" +
                    "A50D" +
                    "BF0C0A61084F" + "06F0424D534944" + "9000"
            )

    private val SELECT_AID_APDU = HexCodec.decode("00A4040006F0424D534944")
    private val SELECT_AID_RESPONSE = SW_SUCCESS
    private val GET_DATA_APDU = HexCodec.decode("80CB0000035C01C000")
    private var qrCodeText: String = ""

    // Response layout: tag C0, one-byte length, QR text bytes, status 9000
    private fun buildQrCodeResponse(): ByteArray {
        if (qrCodeText.isEmpty()) return SW_EMPTY_QR
        val charset: Charset
        charset = Charset.defaultCharset()
        // Example: an encoding of 3 bytes gives 6 hex digits, so len is "03" and the reply is C0
        // 03, the 3 bytes, then 90 00, seven bytes in all.
        val msgBytes = qrCodeText.toByteArray(charset)
        val msgHex = HexCodec.encode(msgBytes)
        val len = String.format("%02X", msgHex.length / 2)
        return try {
            HexCodec.decode("C0" + len + msgHex + "9000")
        } catch (ex: Exception) {
            SW_FAILURE
        }
    }

    private fun buildResponse(req: ByteArray): ByteArray {
        return if (req.contentEquals(SELECT_PPSE_APDU)) {
            PPSE_RESPONSE
        } else if (req.contentEquals(SELECT_AID_APDU)) {
            SELECT_AID_RESPONSE
        } else if (req.contentEquals(GET_DATA_APDU)) {
            getQrCodeResponse()
        } else {
            SW_ERROR
        }
    }

    private fun getQrCodeResponse(): ByteArray {
        return buildQrCodeResponse()
    }

    override fun onDeactivated(reason: Int) {
        Log.d("HostCardEmulatorService", "Deactivated: $reason")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as a sticky restart may deliver, or a missing extra leaves qrCodeText
        // empty.
        qrCodeText = intent?.getStringExtra("qr_code_tag").orEmpty()
        // Text containing this character stops the service and asks the system not to restart it.
        if (qrCodeText.contains("\uE00A")) {
            stopSelf()
            return Service.START_NOT_STICKY
        }
        return Service.START_STICKY
    }

    override fun processCommandApdu(command: ByteArray?, extras: Bundle?): ByteArray {
        if (command == null) return SW_ERROR
        if (qrCodeText.isEmpty()) return SW_EMPTY_QR
        return buildResponse(command)
    }
}
