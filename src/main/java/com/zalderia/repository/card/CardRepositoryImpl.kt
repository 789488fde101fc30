/*
 * Keeps the user's bonus card in step between the server and the local store. Each network call is
 * wrapped in safeApiCall, converted to a Card by BonusCardMapper and, when something comes back,
 * written to the local store. Reads such as getActiveCard, countCards and observeCards touch only
 * the local store. getCard asks the server first and falls back to the stored card. refreshCard
 * builds on getCard, and verifyCard ends by calling updateCard.
 */
package com.zalderia.repository.card

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.BonusCardMapper
import com.zalderia.mapping.toBoughtStarGoodsCount
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CardRepositoryImpl(
    context: Context,
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), CardRepository {

    override suspend fun saveCard(card: Card): Card? {
        val newBonusCard = BonusCardMapper.toBonusCard(
            safeApiCall {
                remoteDataSource.createCard(BonusCardMapper.toNetworkBonusCard(card)).await()
            }
        )
        newBonusCard?.let {
            // The created card is returned to the caller either way, but it is stored locally only
            // when cardIsFound holds.
            if (it.cardIsFound()) localDataSource.saveCard(BonusCardMapper.toDatabaseBonusCard(it))
        }
        return newBonusCard
    }

    override suspend fun setCreditLimit(limit: Float) {
        // Only the local amount changes here; nothing is sent to the server.
        localDataSource.updateCardLocalAmount(limit)
    }

    /**
     * For social info we use CardWithSocialRequest. For bonus card we use updateCard API methods.
     * First we check local data source for already created card.
     * registerCard(null...) - just get cards from server.
     * registerCard(card...) - we use updateCard API method to update the card
     * */
    override suspend fun registerCard(
        card: Card?,
        socialInfo: SocialInfo?,
        handler: RequestErrorHandler
    ): Card? {
        val localCard = localDataSource.getCard()
        val newCard = when {
            // A stored card whose phone is non-empty wins outright: no request is made and the
            // handler is never used.
            localCard?.phone?.isNotEmpty() == true -> BonusCardMapper.fromDatabaseCard(localCard)
            socialInfo == null ->
                BonusCardMapper.toBonusCard(safeApiCall({
                    card?.let {
                        remoteDataSource.updateCard(BonusCardMapper.toNetworkBonusCard(it)).await()
                    } ?: remoteDataSource.getCards().await()
                }, handler = handler))
            else ->
                BonusCardMapper.toBonusCard(
                    safeApiCall({
                        remoteDataSource.createCardWithSocial(
                            CardWithSocialRequest(
                                socialInfo.socialNetwork,
                                socialInfo.userId,
                                socialInfo.token
                            )
                        ).await()
                    }, handler = handler)
                )
        }
        // Unlike saveCard, any non-null result is stored without a cardIsFound check.
        newCard?.let { localDataSource.saveCard(BonusCardMapper.toDatabaseBonusCard(it)) }
        return newCard
    }

    override suspend fun verifyCard(card: Card, cardNumber: String, code: String): Card? {
        val checkCard = BonusCardMapper.toBonusCard(
            safeApiCall({
                remoteDataSource.checkCard(cardNumber, code).await()
            })
        )
        checkCard?.also { if (it.cardIsFound()) updateCard(card) } // push the given card to the server once the check finds a card
        return checkCard
    }

    /**
     * The card is requested from the API and stored locally.
     * The local card (unless its phone is empty) is returned when no card comes back
     * or the request fails with an error other than ApiException or AuthException.
     * */
    override suspend fun getCard(): Card? {
        // A stored card whose phone is exactly empty counts as missing. For example, phone ""
        // gives null, while a null phone keeps the card, because null?.isEmpty() is not true.
        val localCard = getActiveCard()?.let { if (it.phone?.isEmpty() == true) null else it }
        return try {
            BonusCardMapper.toBonusCard(
                safeApiCall({ remoteDataSource.getCards().await() })
            )?.apply { localDataSource.saveCard(BonusCardMapper.toDatabaseBonusCard(this)) } ?: localCard
        } catch (e: Exception) {
            if (e is ApiException || e is AuthException) throw e else localCard
        }
    }

    override suspend fun getOperations(handler: RequestErrorHandler): List<Operation>? =
        safeApiCall({ remoteDataSource.getOperations().await() }, handler = handler)

    override suspend fun refreshCard(withStars: Boolean): Card? {
        // With no card from getCard, the method returns null before any balance request is made.
        val card = getCard() ?: return null
        return try {
            // The balance fields are written into the same Card object that getCard returned, and
            // updateTime is stamped with the current epoch milliseconds.
            with(safeApiCall { remoteDataSource.getBalance(card.id).await() }) {
                card.amount = this.amount
                card.balance = this.balance
                card.updateTime = System.currentTimeMillis()
            }
            // Only when withStars is true are two further requests made: the stars balance, then
            // the bought star goods count for the card's phone.
            if (withStars) with(safeApiCall { remoteDataSource.getStarsBalance().await() }) {
                card.stars = this.stars
                card.starGoodsCount = toBoughtStarGoodsCount(
                    safeApiCall { remoteDataSource.getBoughtStarGoodsCount(card.phone).await() }
                )
            }
            // The card is saved only after every requested call has finished. If a later call
            // fails with another exception, the card comes back with only the fields set so far
            // and is not saved.
            localDataSource.saveCard(BonusCardMapper.toDatabaseBonusCard(card))
            card
        } catch (e: Exception) {
            if (e is ApiException || e is AuthException) throw e else card
        }
    }

    override suspend fun countCards() = localDataSource.getCountOfLocalCards()

    /**
     * Each list emitted by the local store is mapped again, so observers see every local save,
     * including the ones made by the methods above.
     */
    override fun observeCards(): Flow<List<Card>> =
        localDataSource.getCardsFlow().map { cards -> BonusCardMapper.toBonusCardList(cards) }

    /**
     * Reads only the local store and does no phone filtering, unlike getCard.
     */
    override suspend fun getActiveCard(): Card? =
        BonusCardMapper.fromDatabaseCard(localDataSource.getCard())

    override suspend fun updateCard(card: Card) {
        val cardServer = BonusCardMapper.toBonusCard(safeApiCall {
            remoteDataSource.updateCard(BonusCardMapper.toNetworkBonusCard(card)).await()
        })
        // The server's response is what gets stored, not the card that was passed in, and nothing
        // is stored when the response maps to null.
        cardServer?.let {
            localDataSource.saveCard(BonusCardMapper.toDatabaseBonusCard(it))
        }
    }

}
