/*
 * Passes card operations through to the card repository. The one added rule is isCardNeedFill,
 * which reports true when there is no active card or when cardIsFound() is false on it. The card
 * flow is taken from the repository once, when the object is built, and both the property and
 * getCards() return it.
 */
package com.zalderia.p.cards

import com.zalderia.repository.card.CardRepository
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

class CardUc(
    private val cardRepository: CardRepository
) {

    /**
     * Calls registerCard with both leading arguments null and passes only the error handler.
     */
    suspend fun fetchCard(errorHandler: RequestErrorHandler) = cardRepository.registerCard(null, null, errorHandler)

    suspend fun fetchOperations(
        errorHandler: RequestErrorHandler
    ) = cardRepository.getOperations(handler = errorHandler)

    suspend fun refreshCard(inBackground: Boolean) = cardRepository.refreshCard(inBackground)

    suspend fun getCardCount() = cardRepository.countCards()

    suspend fun getCurrentCard() = cardRepository.getActiveCard()

    suspend fun isCardNeedFill(): Boolean {
        val card = cardRepository.getActiveCard()
        return card == null || !card.cardIsFound()
    }

    suspend fun updateBalance(value: Float) {
        cardRepository.setCreditLimit(value)
    }

    /**
     * Without the JvmName, the property's JVM getter would be named getCards() and would clash
     * with the function below.
     */
    @get:JvmName("cardsFlow") val cards: Flow<List<Card>> = cardRepository.observeCards()

    fun getCards(): Flow<List<Card>> = cards
}
