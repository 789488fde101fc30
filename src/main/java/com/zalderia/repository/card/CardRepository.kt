/*
 * Declares the card operations a repository must provide: saving, reading, refreshing, verifying
 * and registering a card, observing the stored cards, listing operations and setting a credit
 * limit. Most reads return a nullable Card.
 */
package com.zalderia.repository.card

import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

interface CardRepository {

    suspend fun saveCard(card: Card): Card?

    suspend fun getActiveCard(): Card?

    suspend fun updateCard(card: Card)

    /**
     * Emits the stored cards; an empty list when there is none.
     */
    fun observeCards(): Flow<List<Card>>

    suspend fun countCards(): Int

    /**
     * forceByRemote is handed to the implementation as is. This interface fixes no rule for how it
     * picks between remote and stored data.
     */
    suspend fun refreshCard(forceByRemote: Boolean): Card?

    suspend fun getOperations(handler: RequestErrorHandler): List<Operation>?

    suspend fun getCard(): Card?

    suspend fun verifyCard(card: Card, income: String, additionalFamilyCount: String): Card?

    suspend fun registerCard(
        card: Card?,
        socialInfo: SocialInfo?,
        handler: RequestErrorHandler
    ): Card?

    suspend fun setCreditLimit(creditLimit: Float)
}
