/*
 * Lists the six account types that payment balances and account changes refer to.
 */
package com.zalderia.staff.domain.qrpayment

// Тип счета оплаты
enum class QrPaymentAccountType {
    GIFT,
    DISCOUNT,
    LOCAL,
    GLOBAL,
    STAR,
    EXTRA
}
