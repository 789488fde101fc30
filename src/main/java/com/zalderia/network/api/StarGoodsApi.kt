/*
 * Retrofit interface for star goods: fetching one by ID, paging the catalog, counting and paging
 * goods bought for a phone number, and buying a good.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BoughtStarGoodsCountResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StarGoodsApi {

    @GET("cards/one/{goodId}")
    fun getStarGood(@Path("goodId") starGoodId: Long) : Deferred<Response<StarGoodResponse?>>

    /**
     * A POST used for listing: sort, size and page go as query parameters, while the
     * GetStarGoodsRequest goes in the body.
     */
    @POST("cards")
    fun getStarGoods(
        @Query("sort")sort: String,
        @Query("size")size: Int,
        @Query("page")page: Int,
        @Body request: GetStarGoodsRequest
    ) : Deferred<Response<StarGoodsResponse?>>

    /**
     * Retrofit URL-encodes phone into the path.
     */
    @GET("sold/count/{phone}")
    fun getBoughtStarGoodsCount(@Path("phone") phone: String) : Deferred<Response<BoughtStarGoodsCountResponse?>>

    /**
     * Also a POST, but with no body; phone goes into the path and the paging values into the
     * query.
     */
    @POST("sold/search/{phone}")
    fun getBoughtStarGoods(
        @Path("phone") phone: String,
        @Query("sort")sort: String,
        @Query("size")size: Int,
        @Query("page")page: Int
    ) : Deferred<Response<BoughtStarGoodListResponse?>>

    @POST("payment")
    fun buyStarGood(@Body request: BuyStarGoodRequest) : Deferred<Response<BuyStarGoodResponse?>>
}
