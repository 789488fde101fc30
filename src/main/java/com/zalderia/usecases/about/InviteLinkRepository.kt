/*
 * Builds invite links by putting a URL into the referral template, and reads the inviter ID from
 * the active card.
 */
package com.zalderia.usecases.about

import com.zalderia.repository.card.CardRepository
import com.zalderia.repository.invite.InviteRepository

class InviteLinkRepository(private val cardRepository: CardRepository, private val inviteRepository: InviteRepository) {

    fun formatInviteUrl(url: String): String {
        // Every "[*]" in the template is replaced, not only the first.
        return inviteRepository.getReferralLink().replace("[*]", url)
    }
    suspend fun getInviter(): String? {
        val card = cardRepository.getActiveCard()
        // Null when there is no active card or the card has no id.
        return card?.id?.toString()
    }

    // The names the invite screen calls.
    suspend fun getInviterId(): String? = getInviter()

    fun createInviteLink(url: String): String = formatInviteUrl(url)
}
