/*
 * Implements InviteRepository by splitting calls between two sources. The inviter id, saved refers
 * and link template come from LocalDataSource. Paged refers and sending a referrer go through
 * RemoteDataSource, wrapped in BaseRepository's safeApiCall. getReferInfo does not pass its result
 * to saveRefers itself.
 */
package com.zalderia.repository.invite

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.room.tables.Refer
import com.google.gson.JsonObject

class InviteRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), InviteRepository {

    override suspend fun saveRefers(refers: List<Refer>) {
        localDataSource.saveRefers(refers)
    }

    override fun getReferId(): Long = localDataSource.inviter

    override fun setReferId(id: Long) = localDataSource.setInviter(id)

    /**
     * Asks hasSharedPref about the "inviter" key instead of reading getReferId's value, so the
     * answer depends on that key and not on the stored id.
     */
    override fun isInviter(): Boolean = localDataSource.hasSharedPref("inviter")

    /**
     * The Deferred is awaited inside safeApiCall, so whatever handling safeApiCall applies also
     * covers a failure during the await.
     */
    override suspend fun getReferInfo(offset: Int, count: Int): List<Refer> =
        safeApiCall { remoteDataSource.getRefers(offset, count).await() }

    override suspend fun getAllRefers(): List<Refer> = localDataSource.getRefers()

    override fun getReferralLink(): String = localDataSource.getFriendInviteTemplate()

    override suspend fun sendReferrer(id: Long): JsonObject =
        safeApiCall { remoteDataSource.sendReferrer(id).await() }
}
