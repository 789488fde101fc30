/*
 * Gson-parsed error body that accepts either code/message or statusCode/description keys,
 * preferring the first pair; {"statusCode":404,"description":"Not found"} gives code 404 and
 * message "Not found".
 */
package com.zalderia.staff.api.tools

import com.google.gson.annotations.SerializedName

class CommonException(
    @SerializedName("code")
    private val rawCode: Int?,
    @SerializedName("message")
    private val rawMessage: String?,
    @SerializedName("detailedMessage")
    val detailedMessage: String?
): InternalException() {

    /**
     * Leaves detailedMessage, statusCode and description null, so code and message return exactly
     * the given values.
     */
    constructor(code: Int?, message: String?): this(code, message, null)

    override val code: Int?
        get() = rawCode ?: statusCode

    override val message: String?
        get() = rawMessage ?: description

    @SerializedName("statusCode")
    private var statusCode: Int? = null

    @SerializedName("description")
    private var description: String? = null
}
