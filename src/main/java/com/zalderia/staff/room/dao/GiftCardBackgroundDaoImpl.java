/*
 * Holds gift card background rows, a long id and a nullable url, in giftCardBackgroundsTable
 * through Room. Callers can replace rows in bulk, delete them all, or observe them as a Flow. Each
 * write is a suspending call that runs in one transaction through CoroutinesRoom.execute, and the
 * read re-runs whenever the table changes.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.GiftCardBackgroundEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class GiftCardBackgroundDaoImpl implements GiftCardBackgroundDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GiftCardBackgroundEntity> __insertionAdapterOfGiftCardBackgroundEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public GiftCardBackgroundDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftCardBackgroundEntity = new EntityInsertionAdapter<GiftCardBackgroundEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, which lets SQLite pick a value if id is an
        // auto-assigned key. For example, id 0 is stored as NULL, while id 7 is stored as 7 and
        // replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `giftCardBackgroundsTable` (`id`,`url`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftCardBackgroundEntity value) {
        // The id is a primitive long and is always bound. Only the url needs a null check.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    // This one statement is compiled once and reused by every deleteAll call.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE from giftCardBackgroundsTable";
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
        // The shared statement is acquired first and released in finally after endTransaction, so
        // a failing delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        __db.beginTransaction();
        try {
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
  public Object insertAll(final List<GiftCardBackgroundEntity> items,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each item with the same insert-or-replace statement. Because all of them share
          // one transaction, a failure partway through rolls back every item. An empty list writes
          // nothing.
          __insertionAdapterOfGiftCardBackgroundEntity.insert(items);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<GiftCardBackgroundEntity>> observeAll() {
    final String _sql = "SELECT * from giftCardBackgroundsTable";
    // This query takes no arguments. The pooled statement is kept until finalize, because the Flow
    // reruns it after each change to giftCardBackgroundsTable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"giftCardBackgroundsTable"}, new Callable<List<GiftCardBackgroundEntity>>() {
      @Override
      public List<GiftCardBackgroundEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<GiftCardBackgroundEntity> _result = new ArrayList<GiftCardBackgroundEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GiftCardBackgroundEntity _item;
            final long _tmpId;
            // The id is read as a primitive long with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Each row becomes one entity in cursor order. An empty table gives an empty list.
            _item = new GiftCardBackgroundEntity(_tmpId,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if building a row throws.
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
}
