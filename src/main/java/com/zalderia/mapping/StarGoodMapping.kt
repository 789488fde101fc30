/*
 * Converts between the star-goods API's request and response types and the app's models, in both
 * directions. Responses become StarGood, ShowcaseGoodsModel, BuyStarGoodModel,
 * BoughtStarGoodsModel or a count. Missing fields become empty strings, -1, 0 or false. App-side
 * filter, paging and purchase data become API request objects. Every currency text is upper-cased
 * in its first letter and then looked up with Currency.valueOf. The functions hold no state, so
 * they can be called in any order.
 */
package com.zalderia.mapping

import android.annotation.SuppressLint
import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.GetBoughtStarGoodsRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BoughtStarGoodsCountResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

/**
 * Price, currency, bonus, certificate id, activation date, description and how-to text all come
 * from the first certificate only. A non-null certificates list must not be empty, because first()
 * throws on an empty list. A currency such as abc is looked up as Abc, and a missing one as None.
 * Currency.valueOf throws for any name the enum lacks.
 */
@SuppressLint("DefaultLocale")
internal fun StarGoodResponse.toStarGood() = StarGood(
    id = _id ?: "",
    name = name ?: "",
    imageUrl = jpgUrl ?: "",
    price = certificates?.first()?.nominal ?: -1,
    currency = Currency.valueOf(certificates?.first()?.currency?.replaceFirstChar { c -> c.uppercase() } ?: "None"),
    category = category?.first() ?: "",
    bonusPercent = certificates?.first()?.bonus ?: "",
    partner = partner ?: "",
    partnerUrl = partnerUrl ?: "",
    certificateId = certificates?.first()?._id ?: "",
    activationDate = certificates?.first()?.activationDate ?: "",
    description = certificates?.first()?.description ?: "",
    howToGet = certificates?.first()?.howTo ?: ""
)

/**
 * Only the good's certificateId is sent, together with the caller's contact details, and the type
 * is fixed to star.
 */
internal fun StarGood.toBuyRequest(email: String, phone: String) = BuyStarGoodRequest(
    certificateId = certificateId,
    email = email,
    phone = phone,
    type = "star"
)

@SuppressLint("DefaultLocale")
internal fun StarGoodsResponse.toShowcaseGoodsModel(): ShowcaseGoodsModel {
    val availableCategories: List<String> = filters?.categories ?: listOf()
    // A missing total is reported as -1, whereas toBoughtStarGoodsCount falls back to 0.
    val availableGoodsCount: Int = totalElements ?: -1
    val goods = content?.map {
        // The first certificate is read once per item and supplies both price and currency. The
        // same non-empty rule as in toStarGood applies here.
        val firstCertificate = it.certificates?.first()
        ShowcaseGoodsModel.GoodItem(
            id = it.id ?: -1,
            name = it.name ?: "",
            price = firstCertificate?.nominal ?: -1,
            currency = Currency.valueOf(firstCertificate?.currency?.replaceFirstChar { c -> c.uppercase() } ?: "None"),
            imageUrl = it.jpgUrl ?: "",
            category = it.category?.first() ?: "",
            isLimitExceeded = it.limitIsExceeded ?: false,
            purchaseInterval = it.purchaseInterval?.toInt() ?: -1
        )
    } ?: listOf()
    val availableCurrency = filters?.currency ?: listOf()

    return ShowcaseGoodsModel(
        categories = availableCategories,
        totalElements = availableGoodsCount,
        goods = goods,
        currencies = availableCurrency
    )
}

internal fun StarsEarnResponse.toStarsEarnModel() = StarsEarnModel(starsEarned, state)

/**
 * Example: with priceStart 100 and priceEnd null, the check yields false, so takeIf returns null
 * and price is null. With both bounds set to 100 and 500, PriceRange(100, 500) is sent.
 */
internal fun GetShowcaseGoodsRequest.toGetStarGoodsRequest() = GetStarGoodsRequest(
    phone = phone,
    category = category,
    name = name,
    currency = currency,
    // A price range is sent only when both bounds are set
    price = listOf(priceStart, priceEnd)
        .all { it != null }
        .takeIf { it }
        ?.let { GetStarGoodsRequest.PriceRange(priceStart, priceEnd) }
)

@SuppressLint("DefaultLocale")
internal fun BuyStarGoodResponse.toBuyStarGoodModel(phone: String) = BuyStarGoodModel(
    phoneNumber = phone,
    id = certificate?._id ?: "",
    name = certificate?.name ?: "",
    imageUrl = certificate?.jpgUrl ?: "",
    price = certificate?.nominal ?: -1,
    currency = Currency.valueOf(certificate?.currency?.replaceFirstChar { c -> c.uppercase() } ?: "None"),
    activationCode = certificate?.activationCode ?: ""
)

@SuppressLint("DefaultLocale")
internal fun BoughtStarGoodListResponse.toBoughtStarGoodsModel(): BoughtStarGoodsModel {
    val myGoods = content?.map {
        BoughtStarGoodsModel.StarGoodItem(
            id = it._id ?: "",
            name = it.name ?: "",
            imageUrl = it.jpgUrl ?: "",
            price = it.nominal ?: -1,
            currency = Currency.valueOf(it.currency?.replaceFirstChar { c -> c.uppercase() } ?: "None"),
            activationCode = it.activationCode ?: "",
            howToGet = it.howTo ?: ""
        )
    } ?: listOf()

    return BoughtStarGoodsModel(
        starGoods = myGoods
    )
}

/**
 * A missing totalElements yields 0.
 */
internal fun BoughtStarGoodsCountResponse.toBoughtStarGoodsCount() = totalElements ?: 0

internal fun MyStarGoodsRequest.toGetBoughtGoodsRequest() = GetBoughtStarGoodsRequest(
    phone = phone,
    sort = sort,
    size = size,
    page = page
)

/**
 * Both this function and the extension above take a BoughtStarGoodsCountResponse and share a name,
 * so on the JVM they would have the same signature. JvmName gives this one a separate name.
 */
@JvmName("toBoughtStarGoodsCountOf")
internal fun toBoughtStarGoodsCount(response: BoughtStarGoodsCountResponse) = response.toBoughtStarGoodsCount()
