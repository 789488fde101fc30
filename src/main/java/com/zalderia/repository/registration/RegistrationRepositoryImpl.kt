/*
 * Implements phone registration over the remote data source, with each network call wrapped in the
 * inherited safeApiCall. requestSmsCode only asks for a code to be sent and does not record the
 * time, so callers set lastUpdate themselves. sendCheckCode turns the wrapped reply into a
 * PasswordResponse.
 */
package com.zalderia.repository.registration

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toPasswordResponse
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.responses.PasswordResponse

class RegistrationRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), RegistrationRepository {
    override suspend fun requestSmsCode(phoneNumber: String) {
        safeApiCall {
            remoteDataSource.verifyPhone(phoneNumber).await()
        }
    }

    override suspend fun sendCheckCode(phoneNumber: String, smsCode: String): PasswordResponse? {
        with(
            safeApiCall {
            remoteDataSource.confirmPhoneCode(phoneNumber, smsCode).await()
        }) {
            return toPasswordResponse()
        }
    }

    /**
     * Not cached in the repository: each read and each write goes straight to the local data
     * source's last-code-sent timestamp.
     */
    override var lastUpdate: Long
        get() = localDataSource.getLastCodeSentTimestamp()
        set(value) {
            localDataSource.setLastCodeSentTimestamp(value)
        }


}
