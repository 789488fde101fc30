package com.zalderia.app

import com.zalderia.staff.utils.TextUtils2

/**
 * Удаляет из номера телефона скобки, пробелы, знаки «+» и «-».
 * @return номер без этих символов
 */
fun String.formatToPhoneNumber(): String {
    // Only these five characters are removed, so dots or letters stay. For example, "+7 (912)
    // 345-67-89" becomes "79123456789".
    return this.replace(Regex("[() +-]*"), "")
}

/**
 * Проверяет, содержит ли номер телефона ровно 11 цифр.
 * @return true, если номер корректный
 */
fun String.isPhoneMatches(): Boolean {
    return TextUtils2.removeNonDigits(this).length == 11
}

/**
 * Извлекает 10 цифр из номера телефона.
 * @return строка из последних 10 цифр или пустая строка, если цифр меньше 10
 */
fun String.pickPhoneNumber(): String {
    val cleaned = TextUtils2.removeNonDigits(this)
    // Keeps the last ten digits (the number without the country code): "79123456789" gives
    // "9123456789", which the "+7 (___) ___-__-__" mask shows in full.
    return if (cleaned.length >= 10) cleaned.takeLast(10) else ""
}
