/*
 * Serves bank card data by combining remote calls made through safeApiCall with a local card
 * store. Remote results are converted with toBindingCardResponse, and several methods then write
 * the returned cards locally, either replacing the stored list, deleting matching rows, or
 * clearing and refilling it. getBankCards reads the store once, while observeBankCards wraps the
 * store's flow so each emitted list is mapped to domain cards.
 */
package com.zalderia.payment.repository

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toBankCardList
import com.zalderia.mapping.toBindingCardResponse
import com.zalderia.mapping.toDatabaseBankCardList as toDataBankCardList
import com.zalderia.mapping.toDatabaseBankCard
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.DatabaseBankCardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource),
    BankCardRepository {

    /**
     * The fetched cards go through saveBankCards, which replaces the stored list. If the response
     * or its cards are null, nothing is written and an empty list is returned.
     */
    override suspend fun fetchBankCardsById(id: Long): List<BankCardData> {
        val apiReponse = safeApiCall({ remoteDataSource.getCardBindingTemplate(id).await() })
        val response = apiReponse.data?.toBindingCardResponse()
        response?.cards?.let { saveBankCards(response.cards) }
        return response?.cards ?: listOf()
    }

    override suspend fun getBankCards(): List<BankCardData> {
        return localDataSource.getBankCards().toBankCardList()
    }

    /**
     * The local row for this card is deleted once the remote call has returned, whatever state it
     * reports. A null state becomes an empty string.
     */
    override suspend fun getBankCardToken(bankCard: BankCardData): String {
        val response = safeApiCall({ remoteDataSource.getChangeBankCard(bankCard.bindingId).await() })
        localDataSource.deleteBankCard(bankCard.toDatabaseBankCard())
        return response.state.orEmpty()
    }

    override suspend fun saveBankCards(bankCards: List<BankCardData>) {
        return localDataSource.replaceBankCards(bankCards.toDataBankCardList())
    }

    /**
     * Unlike fetchBankCardsById, the cards in the status response are deleted from the local store
     * rather than saved. The same cards are still returned to the caller.
     */
    override suspend fun bindBankCard(bankCard: BankCardData): List<BankCardData> {
        val apiReponse = safeApiCall({ remoteDataSource.getCardBindingStatus(bankCard.bindingId).await() })
        val response = apiReponse.data?.toBindingCardResponse()
        response?.cards?.let { localDataSource.deleteBankCards(it.toDataBankCardList()) }
        return response?.cards ?: listOf()
    }

    /**
     * This method, changeBankCard and getBankCardBindingByCode return safeApiCall's result
     * directly and write nothing locally.
     */
    override suspend fun getBankCardBinding(): BankCardBindingResponse {
        return safeApiCall({ remoteDataSource.getBankCardBinding().await() })
    }

    override suspend fun changeBankCard(request: ExtraPaymentConfigRequest, bindingId: Long): ChangeBankCardResponse {
        return safeApiCall({ remoteDataSource.changeBankCard(request, bindingId).await() })
    }

    override suspend fun saveBankCard(bankCard: BankCardData) {
        return localDataSource.saveBankCard(bankCard.toDatabaseBankCard())
    }

    /**
     * This is the only method here that passes a caller-supplied handler to safeApiCall. A null
     * mapped response yields null.
     */
    override suspend fun bindCard(errorHandler: RequestErrorHandler): BindingCardResponse? {
        val apiReponse = safeApiCall({ remoteDataSource.getCardBinding().await() }, handler = errorHandler)
        val response = apiReponse?.toBindingCardResponse()?: return null

        return response
    }

    override suspend fun getBankCardBindingByCode(verificationCode:String): BankCardBindingResponse {
        return safeApiCall({ remoteDataSource.bindGooglePay(verificationCode).await() })
    }

    // Maps the stored card rows to domain cards on every emission
    private class BankCardInfoFlow(private val flow: Flow<List<DatabaseBankCardData>>) : Flow<List<BankCardData>> {

        /**
         * Adapts the downstream collector so each list from the database flow is converted with
         * toBankCardList before being passed on.
         */
        class BankCardInfoCollector(private val coll: FlowCollector<List<BankCardData>>) :
            FlowCollector<List<DatabaseBankCardData>> {
            override suspend fun emit(value: List<DatabaseBankCardData>) {
                coll.emit(value.toBankCardList())
            }
        }

        /**
         * Each collect call starts its own collection of the wrapped flow, so the mapping runs
         * separately for every collector.
         */
        override suspend fun collect(collector: FlowCollector<List<BankCardData>>) {
            flow.collect(BankCardInfoCollector(collector))
        }
    }

    /**
     * The store is cleared only after a non-null response exists, because a null mapping throws
     * first. The response's cards are then saved. If cards is null, the store is left empty.
     */
    override suspend fun clearBankCards() {
        val response = safeApiCall({ remoteDataSource.getCardBinding().await() })
                .toBindingCardResponse() ?: throw Exception()
        localDataSource.clearBankCards()
        response.cards?.let { saveBankCards(it) }
    }

    /**
     * Returns the wrapper without collecting it, so mapping happens only once a collector
     * subscribes.
     */
    override fun observeBankCards(): Flow<List<BankCardData>> {
        return BankCardInfoFlow(localDataSource.getBankCardsFlow())
    }

    /**
     * Makes the same remote call as bindCard and clearBankCards, but writes nothing locally and
     * uses the default error handling.
     */
    override suspend fun getBindingCard(): BindingCardResponse? {
        val response = safeApiCall({ remoteDataSource.getCardBinding().await() })
        return response.toBindingCardResponse()
    }
}
