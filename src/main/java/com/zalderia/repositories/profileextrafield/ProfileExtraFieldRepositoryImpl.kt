/*
 * Keeps local profile extra-field data in step with the server. Each operation calls the remote
 * source through safeApiCall and writes locally only when the response state is "success",
 * ignoring case. Callers read the results through the Flow from observeExtraFieldsData. Deletes
 * remove keys one by one from the current local snapshot.
 */
package com.zalderia.repositories.profileextrafield

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.Locale

class ProfileExtraFieldRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource),ProfileExtraFieldRepository {

    override suspend fun updateExtraFieldsData(){
        val result = safeApiCall { remoteDataSource.getExtraFieldData().await() }
        // "SUCCESS" or "Success" also match, and any other state leaves local data untouched.
        if (result.state.lowercase() == "success"){
            saveExtraFieldsToLocal(result.parameters)
        }
    }

    private suspend fun saveExtraFieldsToLocal(data: List<ProfileExtraFieldData>?) {
        // A null list is saved as empty rather than skipped.
        localDataSource.saveExtraFieldsData(data ?: emptyList())
    }

    override fun observeExtraFieldsData(): Flow<List<ProfileExtraFieldData>> {
        return localDataSource.getProfileExtraFieldsFlow()
    }

    override suspend fun sendExtraFieldsData(
        extraFieldDataRequest: ExtraFieldDataRequest
    ){
        val result = safeApiCall {  remoteDataSource.saveExtraFieldData(extraFieldDataRequest).await() }
        // A null result skips the local write, and on success the sent attributes are stored
        // without a fresh server copy.
        result?.let {
            if (it.state.lowercase() == "success")
                saveExtraFieldsToLocal(extraFieldDataRequest.attributes)
        }
    }

    override suspend fun deleteExtraFieldsData(
        selectedAttributes: List<ProfileExtraFieldData>,
        requestErrorHandler: RequestErrorHandler
    ) {
        // Deletes run one after another, each as its own request.
        selectedAttributes.forEach{
            deleteExtraFieldData(it, requestErrorHandler)
        }
    }

     private suspend fun deleteExtraFieldData(
         selectedAttribute: ProfileExtraFieldData,
         requestErrorHandler: RequestErrorHandler
    ){
        // Errors from this call go to the caller's handler.
        val result = safeApiCall({ remoteDataSource.deleteExtraFieldData(
            DeleteExtraFieldDataRequest(selectedAttribute.key)
        ).await() }, handler = requestErrorHandler)
        result?.apply {
            if (this.state.lowercase(Locale.getDefault()) == "success") {
                // Re-reads the latest local list so earlier deletions in the same batch stay
                // removed, e.g. with local keys a, b, c and b deleted, a and c are saved.
                val remaining = localDataSource.getProfileExtraFieldsFlow().first()
                    .filter { it.key != selectedAttribute.key }
                saveExtraFieldsToLocal(remaining)
            }
        }
    }
}
