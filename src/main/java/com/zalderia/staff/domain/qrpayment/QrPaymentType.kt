/*
 * Enumerates the four payment types described by its comment.
 */
package com.zalderia.staff.domain.qrpayment

// Тип оплаты
enum class QrPaymentType {
    IN_RETAIL_POINT,
    BINDING,
    GOOGLE,
    NEW_CARD
}
