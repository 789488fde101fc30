/*
 * Stores key/value pairs with a nullable long internalId in extraFieldsTable through Room. Callers
 * can insert one pair or a list, delete one pair by internalId, clear the table, or observe all
 * rows as a Flow. Each write runs through CoroutinesRoom.execute inside a begin, mark-successful,
 * end transaction, so a throw rolls it back. Insert uses insert-or-replace, delete uses a prepared
 * adapter keyed on internalId, and clearing uses one shared statement acquired and released per
 * call.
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

import com.zalderia.staff.room.tables.ProfileExtraFieldData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ProfileExtraFieldDaoImpl implements ProfileExtraFieldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileExtraFieldData> __insertionAdapterOfProfileExtraFieldData;

  private final EntityDeletionOrUpdateAdapter<ProfileExtraFieldData> __deletionAdapterOfProfileExtraFieldData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public ProfileExtraFieldDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileExtraFieldData = new EntityInsertionAdapter<ProfileExtraFieldData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any existing row that conflicts on a unique constraint. The
        // columns are quoted with backticks so that names like key are read as identifiers.
        return "INSERT OR REPLACE INTO `extraFieldsTable` (`internalId`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileExtraFieldData value) {
        // A null internalId is bound as SQL NULL. Otherwise the boxed Long is bound with bindLong.
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfProfileExtraFieldData = new EntityDeletionOrUpdateAdapter<ProfileExtraFieldData>(__db) {
      @Override
      public String createQuery() {
        // The row is matched only by internalId. A null internalId binds NULL, and the comparison
        // internalId = NULL is never true in SQL, so such an object deletes nothing.
        return "DELETE FROM `extraFieldsTable` WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileExtraFieldData value) {
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInternalId());
        }
      }
    };
    // This statement is compiled once and reused by each deleteAll call.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE from extraFieldsTable";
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
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        __db.beginTransaction();
        try {
          // With no WHERE clause this removes every row. The affected-row count is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteData.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<ProfileExtraFieldData> items,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items go through the same insert-or-replace statement in list order within one
          // transaction. If one fails, the earlier ones are rolled back too; an empty list writes
          // nothing.
          __insertionAdapterOfProfileExtraFieldData.insert(items);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ProfileExtraFieldData field,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts a single field in its own transaction, replacing a conflicting row.
          __insertionAdapterOfProfileExtraFieldData.insert(field);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ProfileExtraFieldData value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose internalId equals the field's. If no row matches, nothing
          // changes and no error is raised.
          __deletionAdapterOfProfileExtraFieldData.handle(value);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ProfileExtraFieldData>> observeAll() {
    final String _sql = "SELECT * from extraFieldsTable";
    // The query has no arguments. The pooled statement is held until finalize, because the Flow
    // reruns it after every change to extraFieldsTable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag skips a transaction for the read. The Flow emits the current rows, then a new
    // list after each insert, delete or clear on this table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"extraFieldsTable"}, new Callable<List<ProfileExtraFieldData>>() {
      @Override
      public List<ProfileExtraFieldData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<ProfileExtraFieldData> _result = new ArrayList<ProfileExtraFieldData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileExtraFieldData _item;
            final Long _tmpInternalId;
            // A NULL internalId stays null in the object, while key and value below keep SQL NULL
            // as null strings.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new ProfileExtraFieldData(_tmpInternalId,_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query statement once the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
