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
 * @return строка из первых 10 цифр или пустая строка, если цифр меньше 10
 */
fun String.pickPhoneNumber(): String {
    val cleaned = TextUtils2.removeNonDigits(this)
    // Keeps the first ten digits, so "79123456789" gives "7912345678".
    return if (cleaned.length >= 10) cleaned.take(10) else ""
}
