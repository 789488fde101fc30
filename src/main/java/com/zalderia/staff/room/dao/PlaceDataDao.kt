/*
 * Stores and reads places; the units of a place come from that place's own row, found by id,
 * rather than from a separate query.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zalderia.staff.room.tables.Place

/**
 * Data Access Object for places and their units.
 */
@Dao
abstract class PlaceDataDao {
    /**
     * Returns the new row ids in list order; a duplicate key aborts the insert with an exception.
     */
    @Insert
    abstract suspend fun insertAll(places: List<Place>): List<Long>

    @Query("SELECT * FROM places")
    abstract suspend fun getAll(): List<Place>

    @Query("SELECT * FROM places WHERE id = :id LIMIT 1")
    abstract suspend fun getPlace(id: Int): Place?

    @Query("DELETE FROM places")
    abstract suspend fun deleteAll()

    suspend fun getUnitsForPlace(id: Int): List<Place.PlaceUnit>? {
        return getPlace(id)?.units
    }
}
