/*
 * Converts bank card data between network, database and domain shapes. toBankCardData fills each
 * missing network field except limitPay with a default, while database rows pass through with only
 * bindingId defaulted. The list helpers build fresh mutable lists and leave out null results.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.network.NetworkBankCardData
import com.zalderia.staff.network.NetworkBindingCardResponse
import com.zalderia.staff.room.tables.DatabaseBankCardData

/**
 * Null input gives null; otherwise a missing bindingId becomes -1, missing text becomes "", and a
 * missing state becomes INACTIVE.
 */
fun toBankCardData(data: NetworkBankCardData?) =
        data?.run {
            BankCardData(
                    bindingId ?: -1,
                    cardMask ?: "",
                    paymentSystem ?: "",
                    cardHolder ?: "",
                    bankName ?: "",
                    expiryDate ?: "",
                    bindingState ?: BankCardState.INACTIVE,
                    limitPay,
                    paymentWay ?: ""
            )
        }

fun fromDatabaseBankCard(data: DatabaseBankCardData?) =
        data?.run {
            BankCardData(
                    bindingId = bindingId ?: -1,
                    cardMask = cardMask,
                    paymentSystem = paymentSystem,
                    cardHolder = cardHolder,
                    bankName = bankName,
                    expiryDate = expiryDate,
                    bindingState = bindingState,
                    limitPay = limitPay,
                    paymentWay = paymentWay
            )
        }

/**
 * A null list yields an empty list rather than null.
 */
fun toBankCardList(list: List<DatabaseBankCardData>?): List<BankCardData> {
    val resultList = mutableListOf<BankCardData>()
    list?.forEach {
        val card = fromDatabaseBankCard(it)
        if (card != null) resultList.add(card)
    }
    return resultList
}

/**
 * A null response gives null; null or empty cards give an empty list, and null entries are
 * skipped, so three cards with one null produce two.
 */
fun toBindingCardResponse(response: NetworkBindingCardResponse?): BindingCardResponse? {
    response ?: return null
    val cards = mutableListOf<BankCardData>()
    if (!response.cards.isNullOrEmpty()) {
        response.cards.forEach {
            val card = toBankCardData(it)
            if (card != null) cards.add(card)
        }
    }
    return BindingCardResponse(cards, response.code, response.state, response.message)
}

fun BankCardData.toDatabaseBankCard() = DatabaseBankCardData(
        bindingId = bindingId,
        cardMask = cardMask,
        paymentSystem = paymentSystem,
        cardHolder = cardHolder,
        bankName = bankName,
        expiryDate = expiryDate,
        bindingState = bindingState,
        limitPay = limitPay,
        paymentWay = paymentWay
)

fun List<BankCardData>.toDatabaseBankCardList(): List<DatabaseBankCardData> {
    val databaseList = mutableListOf<DatabaseBankCardData>()
    forEach {
        databaseList.add(it.toDatabaseBankCard())
    }
    return databaseList
}

// The receiver forms the repositories call.
@JvmName("toBankCardListOf")
fun List<DatabaseBankCardData>?.toBankCardList() = toBankCardList(this)

/**
 * Each extension compiles to a static JVM method taking the same parameter as its top-level twin,
 * so JvmName gives it a separate name to avoid a signature clash.
 */
@JvmName("toBindingCardResponseOf")
fun NetworkBindingCardResponse?.toBindingCardResponse() = toBindingCardResponse(this)
