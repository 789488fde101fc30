/*
 * Converts between hex strings and byte arrays, two characters per byte, with upper-case digits on
 * output.
 */
package com.zalderia.ui.nfc.util

class HexUtil {
    companion object {
        private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

        fun hexToBytes(hex: String): ByteArray {
            val len = hex.length

            // Odd lengths are rejected because each byte needs exactly two characters.
            if (len % 2 == 1) {
                throw IllegalArgumentException("Hex string must have even number of characters")
            }

            val data = ByteArray(len / 2)

            var i = 0
            while (i < len) {
                // The high digit is shifted four bits and the low digit added: "1F" gives (1 shl
                // 4) + 15 = 31.
                data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
                i += 2
            }

            return data
        }

        fun bytesToHex(byteArray: ByteArray): String {
            val buf = StringBuffer()
            for (i in byteArray.indices) {
                // Masking keeps the sign bits out: byte -1 masks to 0xF0, which shifts to 15, and
                // the low nibble is also 15, so the output is "FF".
                val value = (byteArray[i].toInt() and 0xF0).ushr(4)
                buf.append(HEX_DIGITS[value])
                buf.append(HEX_DIGITS[byteArray[i].toInt() and 0x0F])
            }
            return buf.toString()
        }

        // The names the card emulation service calls these under.
        fun decode(hex: String): ByteArray = hexToBytes(hex)

        fun encode(byteArray: ByteArray): String = bytesToHex(byteArray)
    }
}
