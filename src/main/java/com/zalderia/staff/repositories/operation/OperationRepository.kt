/*
 * Declares storage for operations: a bulk insert, a refresh from the remote side, and reads as a
 * live stream or a one-time list.
 */
package com.zalderia.staff.repositories.operation

import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

interface OperationRepository {
    suspend fun insertOperations(operations: List<Operation>)
    suspend fun updateOperationHistory()

    fun observeOperations(): Flow<List<Operation>>
    suspend fun getOperations(): List<Operation>
}
