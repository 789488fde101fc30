/*
 * Keeps operations in local storage and serves every read from there, fetching from the remote
 * source only on refresh. Inserts and refreshes both end in updateOperationList, so anyone
 * collecting the flow sees new data once it is stored.
 */
package com.zalderia.staff.repositories.operation

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

class OperationRepositoryImpl(
    context: Context,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,

) : BaseRepository(context, localDataSource, remoteDataSource), OperationRepository {

    override suspend fun insertOperations(operations: List<Operation>) =
        localDataSource.updateOperationList(operations)

    override suspend fun updateOperationHistory() {
        // An empty remote result leaves the stored list untouched instead of replacing it with
        // nothing.
        safeApiCall { remoteDataSource.getOperations().await() }.let { operations ->
            if (operations.isNotEmpty())
                localDataSource.updateOperationList(operations)
        }
    }
    override fun observeOperations(): Flow<List<Operation>> = localDataSource.getOperationsFlow()
    override suspend fun getOperations(): List<Operation> = localDataSource.getOperations()
}
