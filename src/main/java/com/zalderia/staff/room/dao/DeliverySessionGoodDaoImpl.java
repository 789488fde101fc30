/*
 * Keeps rows of a nullable long internalId and an int amount in deliverySessionTable through Room.
 * Callers can insert one row, clear the whole table, or observe all rows as a Flow. Each write
 * goes through CoroutinesRoom.execute and runs inside a begin, mark-successful, end transaction.
 * Clearing reuses one shared prepared statement that is acquired and released around each call.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.DatabaseDeliverySessionGood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class DeliverySessionGoodDaoImpl implements DeliverySessionGoodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseDeliverySessionGood> __insertionAdapterOfDatabaseDeliverySessionGood;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DeliverySessionGoodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDeliverySessionGood = new EntityInsertionAdapter<DatabaseDeliverySessionGood>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a constraint conflict with an existing row into deleting that
        // row and inserting this one.
        return "INSERT OR REPLACE INTO `deliverySessionTable` (`internalId`,`amount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliverySessionGood value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          // The boxed internalId is unboxed for bindLong only after the null check. A null id is
          // bound as SQL NULL instead.
          stmt.bindLong(1, value.getInternalId());
        }
        // The amount is bound without a null check and stored as an integer; it is read back with
        // getInt.
        stmt.bindLong(2, value.getAmount());
      }
    };
    // Deletion adapter: constructed but not kept
    new EntityDeletionOrUpdateAdapter<DatabaseDeliverySessionGood>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `deliverySessionTable` WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliverySessionGood value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
      }
    };
    // Update adapter: constructed but not kept
    new EntityDeletionOrUpdateAdapter<DatabaseDeliverySessionGood>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `deliverySessionTable` SET `internalId` = ?,`amount` = ? WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliverySessionGood value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
        stmt.bindLong(2, value.getAmount());
        if (value.getInternalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getInternalId());
        }
      }
    };
    // The clear statement is compiled once here and handed out by acquire each time deleteAll
    // runs.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE from deliverySessionTable";
        return query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins. It is released in
        // finally after endTransaction, so it goes back to its slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          // With no WHERE clause this removes every row. The affected-row count is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DatabaseDeliverySessionGood>> observeAll() {
    final String _sql = "SELECT * from deliverySessionTable";
    // This query takes no arguments. The pooled statement lives until finalize releases it, since
    // the Flow reruns it on each table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow emits the current rows, then a new list whenever a write such as insert or
    // deleteAll changes deliverySessionTable.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"deliverySessionTable"}, new Callable<List<DatabaseDeliverySessionGood>>() {
      @Override
      public List<DatabaseDeliverySessionGood> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final List<DatabaseDeliverySessionGood> _result = new ArrayList<DatabaseDeliverySessionGood>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDeliverySessionGood _item;
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              // A NULL internalId stays null in the object. Any other value is read as a long and
              // boxed.
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _item = new DatabaseDeliverySessionGood(_tmpInternalId,_tmpAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query statement when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final DatabaseDeliverySessionGood good,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs a single insert-or-replace for this row. A throw skips setTransactionSuccessful,
          // so the row is rolled back.
          __insertionAdapterOfDatabaseDeliverySessionGood.insert(good);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
