/*
 * Enum mapping each entry to an integer code and string key.
 */
package com.zalderia.extras

enum class ExtraKey(private val code: Int, private val key: String) {
    PLACE(0, "extra.place");

    fun getCode() = code
    fun getKey() = key

}
