/*
 * Forwards referral storage and queries to InviteRepository, and pulls an inviter id out of a
 * referrer string.
 */
package com.zalderia.usecases.referral

import android.util.Log
import com.zalderia.repository.invite.InviteRepository
import com.zalderia.staff.room.tables.Refer

class ReferralUc(private val inviteRepository: InviteRepository) {
    suspend fun storeReferrals(referrals: List<Refer>) {
        inviteRepository.saveRefers(referrals)
    }

    suspend fun getReferrals(level: Int, quantity: Int): List<Refer> {
        return inviteRepository.getReferInfo(level, quantity)
    }

    suspend fun getReferrers(): List<Refer> {
        return inviteRepository.getAllRefers()
    }

    fun handleReferrer(referrer: String) {
        Log.i("BMS", "handle referrer $referrer")
        try {
            // For "inviter42" the substring is "42", so id 42 is stored. A non-numeric tail makes
            // toLong throw, and the catch only logs it, so no id is set.
            if (referrer.contains("inviter")) {
                // the id follows the 7 characters of "inviter"
                val referId = referrer.substring(7).toLong()
                inviteRepository.setReferId(referId)
            }
        } catch (e: Exception) {
            Log.e("BMS", "Referrer handling error", e)
        }
    }
}
