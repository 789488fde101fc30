/*
 * Routes star earning, goods lookup, purchases and purchase and showcase listings to
 * StarsRepository. Only a purchase also uses CardRepository, to get the buyer's contact details.
 */
package com.zalderia.usecases.stars

import com.zalderia.repository.card.CardRepository
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

class StarsUc(
    private val cardRepository: CardRepository,
    private val starsRepository: StarsRepository
) {
    suspend fun earnStars(earnRequest: EarnRequest): StarsEarnModel {
        return starsRepository.earnStars(earnRequest)
    }

    suspend fun getStarGood(starGoodId: Long): StarGood {
        return starsRepository.getStarGood(starGoodId)
    }

    suspend fun buyStarGood(starGood: StarGood): BuyStarGoodModel {
        // The card is refreshed before each purchase, and the email and phone sent come from
        // refreshCard's result. A null card throws IllegalStateException through error, and then
        // no purchase request is made.
        val user = cardRepository.refreshCard(true) ?: error("User (card) is null")
        return starsRepository.buyStarGood(
            starGood = starGood,
            email = user.email,
            phone = user.phone
        )
    }

    suspend fun getBoughtStarGoods(request: MyStarGoodsRequest): BoughtStarGoodsModel {
        return starsRepository.getBoughtStarGoods(request)
    }

    suspend fun getShowcaseGoods(filters: GetShowcaseGoodsRequest): ShowcaseGoodsModel {
        return starsRepository.getShowcaseGoods(filters)
    }
}
