/*
 * Sends loading, clearing, saving and observing of operations to the operation repository.
 * clearOperations works through its updateOperationHistory call. The operations flow is obtained
 * once, when the object is built.
 */
package com.zalderia.p.cards

import com.zalderia.staff.repositories.operation.OperationRepository
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

class OperationUc(
    private val operationRepository: OperationRepository
) {

    suspend fun fetchOperations() = operationRepository.getOperations()

    suspend fun clearOperations() {
        operationRepository.updateOperationHistory()
    }

    suspend fun saveOperations(operations: List<Operation>) {
        operationRepository.insertOperations(operations)
    }

    val operations: Flow<List<Operation>> = operationRepository.observeOperations()
}
