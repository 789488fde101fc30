/*
 * Handles card registration and user account data. A card is created, verified or updated through
 * the card repository, and a pending referrer is then sent through the invite repository. A
 * one-minute cooldown is kept as a timestamp in the registration repository. saveRegistrationTime
 * starts it, resetRegistrationTime clears it, and the expiry and remaining time are measured
 * against the current clock. User auth data and credentials are read and written through the user
 * repository.
 */
package com.zalderia.p.cards

import android.util.Log
import com.zalderia.repository.card.CardRepository
import com.zalderia.staff.repository.config.ConfigRepository
import com.zalderia.repository.invite.InviteRepository
import com.zalderia.repository.registration.RegistrationRepository
import com.zalderia.user.repository.UserRepository
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.Card
import com.zalderia.staff.room.tables.User

class RegistrationUc(
    private val cardRepository: CardRepository,
    private val configRepository: ConfigRepository,
    private val inviteRepository: InviteRepository,
    private val registrationRepository: RegistrationRepository,
    private val userRepository: UserRepository
) {

    /**
     * Overwrites the caller's card phone with the user name before saving. The referrer is sent
     * only when a card comes back and is found.
     */
    suspend fun createCard(card: Card): Card? {
        card.phone = userRepository.getUserName()
        val c = cardRepository.saveCard(card)

        if (c != null && c.cardIsFound()) {
            applyReferrer()
        }
        return c
    }

    /**
     * Follows the same referrer rule as createCard, but the card is checked with the plastic
     * number and CVV instead of being saved.
     */
    suspend fun createCardWithPlastic(card: Card, plasticCardNum: String, plastCardCVV: String): Card? {
        val c = cardRepository.verifyCard(card, plasticCardNum, plastCardCVV)

        if (c != null && c.cardIsFound()) {
            applyReferrer()
        }
        return c
    }

    suspend fun getActiveCard() = cardRepository.getCard()

    suspend fun getCard() = cardRepository.getActiveCard()

    suspend fun getPhoneNumber(): String? = userRepository.getUserAuthData()?.phoneNumber

    suspend fun getUser(): User? = userRepository.getUserAuthData()

    fun getCredentials(): UsernamePasswordCredentials? = userRepository.getCredentials()

    /**
     * A zero timestamp makes isRegistrationExpired true at once and makes getRemainingCooldown
     * negative.
     */
    fun resetRegistrationTime() {
        registrationRepository.lastUpdate = 0
    }

    suspend fun savePhoneNumber(phoneNumber: String) {
        registrationRepository.requestSmsCode(phoneNumber)
    }

    suspend fun updateUser(user: User) {
        userRepository.saveUserAuthData(user)
    }

    fun saveCredentials(credentials: UsernamePasswordCredentials) {
        userRepository.setCredentials(credentials)
    }

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        registrationRepository.sendCheckCode(oldPassword, newPassword)

    private suspend fun applyReferrer() {
        if (!inviteRepository.isInviter()) {
            Log.i(TAG, "No referrer found")
            return
        }
        val referId = inviteRepository.getReferId()
        Log.i(TAG, "Found referrer $referId")
        inviteRepository.sendReferrer(referId)
    }

    // Registration cooldown is one minute since the last saved registration time
    fun getRemainingCooldown(): Long = 60000L - (System.currentTimeMillis() - registrationRepository.lastUpdate)

    /**
     * For example, a save 45,000 ms ago gives false here and 15,000 ms remaining, and at 60,000 ms
     * this turns true.
     */
    fun isRegistrationExpired(): Boolean = System.currentTimeMillis() - registrationRepository.lastUpdate >= 60000L

    /**
     * Unlike createCard, this applies the referrer whatever the update returns.
     */
    suspend fun updateCardWithProfile(card: Card) {
        card.phone = userRepository.getUserName()
        cardRepository.updateCard(card)
        applyReferrer()
    }

    fun saveRegistrationTime() {
        registrationRepository.lastUpdate = System.currentTimeMillis()
    }

    /**
     * When no user is stored, a blank User is made so the phone can still be saved, and copy keeps
     * the other fields.
     */
    suspend fun updatePhoneNumberAuthData(phoneNumber: String) {
        var user = userRepository.getUserAuthData()

        if (user == null) {
            user = User()
        }
        user = user.copy(phoneNumber = phoneNumber)

        userRepository.saveUserAuthData(user)
    }

    suspend fun fetchInvite() {
        configRepository.updateSalt()
    }

    companion object {
        private const val TAG = "Wallet"
    }
}
