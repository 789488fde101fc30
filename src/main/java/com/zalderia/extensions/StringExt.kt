/*
 * String helpers for Base64 encoding, capitalizing, image URLs and balance or price text.
 */
package com.zalderia.extensions

import android.util.Base64
import android.webkit.URLUtil
import java.nio.charset.Charset
import kotlin.math.roundToLong

/**
 * Base64.DEFAULT inserts line breaks, so the output can contain newlines.
 */
fun String.toBase64(): String {
    return Base64.encodeToString(
            this.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT
    )
}

fun String.capitalize(): String {
    if (this.isEmpty()) return ""
    return if (Character.isUpperCase(this[0])) {
        this
    } else {
        this[0].uppercaseChar() + this.substring(1)
    }
}
fun String.getValidImageUrl() :String {
    // A string that is not a valid URL is taken as a path under the pictures base URL.
    if (!URLUtil.isValidUrl(this)) {
        return "https://media.example/mobile/pictures/" + this
    }
    return this
}


fun String.toRoundedBalance():String{
    // Unparsable input stays 0.0 and prints "0"; "15.0" prints "15", and "12.5" prints "12.50"
    // with the default locale's separator.
    var balance=0.0
    try {
        balance=this.toDouble()
    }catch (e:Exception){}
    return if (balance % 1 == 0.0) {
        balance.roundToLong().toString()
    }else{
        String.format("%.2f", balance)
    }
}

fun String.toPriceString(): String {
    return replace(",", ".")
}
