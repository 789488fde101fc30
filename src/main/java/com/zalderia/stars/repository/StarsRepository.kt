/*
 * Declares the suspending operations for star goods: browsing the showcase, loading one good,
 * listing bought goods, buying a good and earning stars. Each operation turns a request or id into
 * a model type, so callers never handle raw responses and must call from a coroutine.
 */
package com.zalderia.stars.repository

import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

interface StarsRepository {

    suspend fun getShowcaseGoods(request: GetShowcaseGoodsRequest): ShowcaseGoodsModel

    suspend fun getStarGood(id: Long): StarGood

    suspend fun getBoughtStarGoods(request: MyStarGoodsRequest): BoughtStarGoodsModel

    /**
     * phone goes into the purchase request and is also passed on to the returned model.
     */
    suspend fun buyStarGood(starGood: StarGood, email: String, phone: String): BuyStarGoodModel

    /**
     * The request goes to the backend as is, with no mapping step, unlike the model-based requests
     * above.
     */
    suspend fun earnStars(earnRequest: EarnRequest): StarsEarnModel
}
