package com.zalderia.usecases.extrafield

import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

/**
 * Delegates to the repository. The extraFields flow is captured once at construction, and
 * getExtraFields always returns that same instance.
 */
class ExtraFieldUc(extraFieldRepository: ProfileExtraFieldRepository) {
    private val repository: ProfileExtraFieldRepository = extraFieldRepository
    private val extraFields: Flow<List<ProfileExtraFieldData>> = repository.extraFieldsData

    /**
     * Null list and handler are forwarded as they are; the repository decides what they mean.
     */
    suspend fun saveExtraFields(extraFields: List<ProfileExtraFieldData>?, errorHandler: RequestErrorHandler?) = repository.saveExtraFields(extraFields, errorHandler)

    fun getExtraFields() = extraFields

    suspend fun updateExtraField(request: ExtraFieldDataRequest?) = repository.updateExtraField(request)

    suspend fun deleteExtraFields() = repository.deleteExtraFields()
}
