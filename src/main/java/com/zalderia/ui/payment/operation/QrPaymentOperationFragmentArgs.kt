/*
 * Holds the four navigation arguments for the QR payment operation screen and rebuilds them from a
 * Bundle. fromBundle reads each key when present and otherwise falls back to the same defaults the
 * constructor declares: isCash true, operation null, confirmationCode 0 and chequeUrl null.
 * Because of this, a missing key and an omitted constructor argument produce equal objects.
 * equals, hashCode and toString cover all four fields, so two instances compare by value.
 */
package com.zalderia.ui.payment.operation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.ui.payment.topay.QrPaymentOperation
import java.io.Serializable

class QrPaymentOperationFragmentArgs : NavArgs {
    val isCash: Boolean
    val operation: QrPaymentOperation?
    val confirmationCode: Int
    val chequeUrl: String?
    constructor(
        isCash: Boolean = true,
        operation: QrPaymentOperation? = null,
        confirmationCode: Int = 0,
        chequeUrl: String? = null
    ) {
        this.isCash = isCash
        this.operation = operation
        this.confirmationCode = confirmationCode
        this.chequeUrl = chequeUrl
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrPaymentOperationFragmentArgs) return false
        if (this.isCash != other.isCash) return false
        if (this.operation != other.operation) return false
        if (this.confirmationCode != other.confirmationCode) return false
        if (this.chequeUrl != other.chequeUrl) return false
        return true
    }
    override fun hashCode(): Int {
        // Standard 31-multiplier hash, with null fields counted as 0; for example isCash true,
        // operation null, code 5, chequeUrl null gives 1, then 31, then 966, then 29946.
        var result = if (isCash) 1 else 0
        result = 31 * result + (operation?.hashCode() ?: 0)
        result = 31 * result + confirmationCode
        result = 31 * result + (chequeUrl?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "QrPaymentOperationFragmentArgs(" +
                "isCash=$isCash, " +
                "operation=$operation, " +
                "confirmationCode=$confirmationCode, " +
                "chequeUrl=$chequeUrl)"
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPaymentOperationFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the operation
            // object with this app's classes.
            bundle.classLoader = QrPaymentOperationFragmentArgs::class.java.classLoader
            val __isCash : Boolean
            // A bundle without "isCash" yields true, matching the constructor default, rather than
            // the false that getBoolean would return for a missing key.
            if (bundle.containsKey("isCash")) {
                __isCash = bundle.getBoolean("isCash")
            } else {
                __isCash = true
            }
            val __operation : QrPaymentOperation?
            if (bundle.containsKey("operation")) {
                // The value is cast straight from the bundle only when the operation type is
                // Parcelable or Serializable; for any other type, reading a present key throws
                // instead of returning null.
                if (Parcelable::class.java.isAssignableFrom(QrPaymentOperation::class.java) ||
                    Serializable::class.java.isAssignableFrom(QrPaymentOperation::class.java)) {
                    __operation = bundle.get("operation") as QrPaymentOperation?
                } else {
                    throw UnsupportedOperationException(QrPaymentOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __operation = null
            }
            val __confirmationCode : Int
            if (bundle.containsKey("confirmationCode")) {
                __confirmationCode = bundle.getInt("confirmationCode")
            } else {
                __confirmationCode = 0
            }
            val __chequeUrl : String?
            if (bundle.containsKey("chequeUrl")) {
                __chequeUrl = bundle.getString("chequeUrl")
            } else {
                __chequeUrl = null
            }
            return QrPaymentOperationFragmentArgs(__isCash, __operation, __confirmationCode,
                    __chequeUrl)
        }
    }
}
