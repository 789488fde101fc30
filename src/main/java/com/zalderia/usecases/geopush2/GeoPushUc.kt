package com.zalderia.usecases.geopush2

import com.zalderia.repository.geopush.GeoPushSettings
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class GeoPushUc(private val geoPushRepository: GeoPushSettings) {
    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or an empty string if MD5 is
     * unavailable.
     */
    fun md5Hash(str: String): String {
        try {
            val instance = MessageDigest.getInstance("MD5")
            val bytes = str.toByteArray(Charsets.UTF_8)
            instance.update(bytes)
            val digest = instance.digest()
            val sb = StringBuilder()
            for (b in digest) {
                // Masking with 255 keeps negative bytes in 0..255. A byte of 10 gives "a", which
                // is padded to "0a" below.
                var hexString = Integer.toHexString(b.toInt() and 255)
                while (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }
}
