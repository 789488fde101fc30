/*
 * Room access to bank_cards: single and batch writes, one-shot and observed reads that both order
 * cards from highest to lowest totalBalance, and a transactional swap of the whole table.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.zalderia.staff.room.tables.DatabaseBankCardData
import kotlinx.coroutines.flow.Flow

@Dao
interface BankCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cards: List<DatabaseBankCardData>)

    @Query("SELECT * FROM bank_cards ORDER BY totalBalance DESC")
    suspend fun getAll(): List<DatabaseBankCardData>

    @Query("SELECT * FROM bank_cards ORDER BY totalBalance DESC")
    fun observeAll(): Flow<List<DatabaseBankCardData>>

    @Query("DELETE FROM bank_cards")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(card: DatabaseBankCardData)

    @Update
    suspend fun update(card: DatabaseBankCardData)

    @Delete
    suspend fun delete(card: DatabaseBankCardData)

    @Delete
    suspend fun deleteList(cards: List<DatabaseBankCardData>)

    /**
     * Upsert updates rows whose primary key already exists and inserts the rest.
     */
    @Upsert
    suspend fun upsertAll(cards: List<DatabaseBankCardData>)

    /**
     * Deleting and inserting inside one transaction means readers do not see the emptied table
     * between the two steps, and a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun clearAllAndInsert(cards: List<DatabaseBankCardData>) {
        deleteAll()
        insertAll(cards)
    }
}
