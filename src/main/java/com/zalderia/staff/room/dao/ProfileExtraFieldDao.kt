/*
 * Manages profile_extra_fields with replacing inserts for one or many fields, delete by primary
 * key, a full clear and an unsorted Flow.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileExtraFieldDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(fields: List<ProfileExtraFieldData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(field: ProfileExtraFieldData)

    @Query("DELETE FROM profile_extra_fields")
    suspend fun deleteAll()

    @Query("SELECT * FROM profile_extra_fields")
    fun observeAll(): Flow<List<ProfileExtraFieldData>>

    /**
     * Removes the row whose primary key matches; the object's other fields are not compared.
     */
    @Delete
    suspend fun delete(field: ProfileExtraFieldData)
}
