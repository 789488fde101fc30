/*
 * Declares referral operations: the stored inviter id, saved and fetched Refer records, the
 * referral link template, and sending a referrer id.
 */
package com.zalderia.repository.invite

import com.zalderia.staff.room.tables.Refer
import com.google.gson.JsonObject

interface InviteRepository {
    suspend fun saveRefers(refers: List<Refer>)
    fun getReferId(): Long
    fun setReferId(id: Long)
    fun isInviter(): Boolean
    suspend fun getReferInfo(offset: Int, count: Int): List<Refer>
    suspend fun getAllRefers(): List<Refer>
    fun getReferralLink(): String
    suspend fun sendReferrer(id: Long): JsonObject
}
