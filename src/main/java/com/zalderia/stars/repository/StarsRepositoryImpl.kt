/*
 * Serves star goods by calling remoteDataSource inside safeApiCall from BaseRepository, checking
 * the response, and then turning it into a model with extension functions from the mapping
 * package. Four methods treat any non-empty message as a failure and throw ApiException wrapping
 * CommonException with the code and message. earnStars decides success from the response state
 * instead. The class holds no state of its own between calls, so the methods can be called in any
 * order.
 */
package com.zalderia.stars.repository

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toBoughtStarGoodsModel
import com.zalderia.mapping.toBuyRequest
import com.zalderia.mapping.toBuyStarGoodModel
import com.zalderia.mapping.toGetBoughtGoodsRequest
import com.zalderia.mapping.toGetStarGoodsRequest
import com.zalderia.mapping.toShowcaseGoodsModel
import com.zalderia.mapping.toStarGood
import com.zalderia.mapping.toStarsEarnModel
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel
import com.zalderia.staff.utils.isSuccess

/**
 * context and localDataSource are only handed to BaseRepository, while remoteDataSource is also
 * kept as a property because every method here calls it directly.
 */
class StarsRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
):
    BaseRepository(context, localDataSource, remoteDataSource),
    StarsRepository {

    override suspend fun getShowcaseGoods(request: GetShowcaseGoodsRequest): ShowcaseGoodsModel {

        // sort, size and page are passed as separate arguments, and the whole request is also
        // mapped by toGetStarGoodsRequest for the body, so the paging fields reach the data source
        // alongside the mapped request.
        val response: StarGoodsResponse = safeApiCall {
            remoteDataSource.getStarGoods(
                sort = request.sort,
                size = request.size,
                page = request.page,
                request = request.toGetStarGoodsRequest()
            ).await()
        }

        // A null or empty message counts as success, so a message of "" passes and "Not found"
        // throws; this method takes the code from response.code, where the next three take it from
        // statusCode.
        if (response.message?.isNotEmpty() == true) {
            throw ApiException(
                CommonException(
                    response.code,
                    response.message
                )
            )
        }

        return response.toShowcaseGoodsModel()
    }

    override suspend fun getStarGood(id: Long): StarGood {
        // await runs inside the safeApiCall block, so the deferred result is awaited inside that
        // wrapper rather than outside it.
        val response: StarGoodResponse = safeApiCall { remoteDataSource.getStarGood(id).await() }

        if (response.message?.isNotEmpty() == true) {
            throw ApiException(
                CommonException(
                    response.statusCode,
                    response.message
                )
            )
        }

        return response.toStarGood()
    }

    override suspend fun getBoughtStarGoods(request: MyStarGoodsRequest): BoughtStarGoodsModel {
        val response: BoughtStarGoodListResponse = safeApiCall {
            // The caller's request is mapped by toGetBoughtGoodsRequest before sending, so its
            // fields reach the backend only in mapped form.
            remoteDataSource.getBoughtStarGoods(request.toGetBoughtGoodsRequest()).await()
        }

        if (response.message?.isNotEmpty() == true) {
            throw ApiException(
                CommonException(
                    response.statusCode,
                    response.message
                )
            )
        }

        return response.toBoughtStarGoodsModel()
    }

    override suspend fun buyStarGood(starGood: StarGood, email: String, phone: String): BuyStarGoodModel {
        val response: BuyStarGoodResponse = safeApiCall {
            // email and phone are folded into the buy request by toBuyRequest together with the
            // good's own fields.
            remoteDataSource.buyStarGood(starGood.toBuyRequest(email, phone)).await() }

        if (response.message?.isNotEmpty() == true) {
            throw ApiException(
                CommonException(
                    response.statusCode,
                    response.message
                )
            )
        }

        // The phone given by the caller is handed to the mapping along with the response.
        return response.toBuyStarGoodModel(phone)
    }

    override suspend fun earnStars(earnRequest: EarnRequest): StarsEarnModel {
        val response: StarsEarnResponse = safeApiCall {
            remoteDataSource.earnStars(earnRequest).await() }

        // Unlike the other calls, success is decided by the response state, not by an empty message
        if (!isSuccess(response.state)) {
            // Besides the code and message, the exception also carries detailedMessage, which the
            // message-based checks above do not pass on.
            throw ApiException(
                CommonException(
                    response.code,
                    response.message,
                    response.detailedMessage
                )
            )
        }

        // The response is only mapped once isSuccess has accepted its state.
        return response.toStarsEarnModel()
    }
}
