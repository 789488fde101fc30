/*
 * Wraps ProfileExtraFieldRepository for profile extra fields: the field list is observed through a
 * Flow taken once at construction, and the remaining calls go straight to the repository.
 */
package com.zalderia.usecases.extrafield

import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

class ExtraFieldUc(extraFieldRepository: ProfileExtraFieldRepository) {
    private val repository: ProfileExtraFieldRepository = extraFieldRepository
    /**
     * JvmName keeps this getter from clashing with getExtraFields() on the JVM.
     */
    @get:JvmName("extraFieldsFlow") val extraFields: Flow<List<ProfileExtraFieldData>> = repository.observeExtraFieldsData()

    /**
     * Deletes the given fields on the server, one request per field.
     */
    suspend fun saveExtraFields(extraFields: List<ProfileExtraFieldData>, errorHandler: RequestErrorHandler) = repository.deleteExtraFieldsData(extraFields, errorHandler)

    fun getExtraFields() = extraFields

    suspend fun updateExtraField(request: ExtraFieldDataRequest) = repository.sendExtraFieldsData(request)

    /**
     * Takes no arguments, so which fields are affected is decided entirely inside
     * updateExtraFieldsData.
     */
    suspend fun deleteExtraFields() = repository.updateExtraFieldsData()
}
