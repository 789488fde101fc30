/*
 * Declares profile extra-field operations: refreshing the data, observing it as a Flow, sending
 * new values, and deleting chosen attributes with errors sent to a given handler.
 */
package com.zalderia.repositories.profileextrafield

import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

interface ProfileExtraFieldRepository {
    suspend fun updateExtraFieldsData()
    fun observeExtraFieldsData(): Flow<List<ProfileExtraFieldData>>
    suspend fun sendExtraFieldsData(
        extraFieldDataRequest: ExtraFieldDataRequest
    )

    suspend fun deleteExtraFieldsData(
        selectedAttributes: List<ProfileExtraFieldData>,
        requestErrorHandler: RequestErrorHandler
    )
}
