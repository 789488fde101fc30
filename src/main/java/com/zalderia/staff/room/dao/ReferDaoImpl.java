/*
 * Stores and reads Refer rows in referTable for coroutine callers: each suspend method wraps its
 * work in a Callable and hands it to CoroutinesRoom.execute, which runs it off the caller's thread
 * and resumes the continuation with the result. Writes use two objects built once in the
 * constructor on the same RoomDatabase: an insertion adapter that binds a Refer to the three
 * columns, and a shared DELETE statement. clearAllAndInsert runs the inherited implementation
 * inside withTransaction rather than adding its own SQL. getAll reads every row back and turns the
 * JSON column into a list again with the same converter that wrote it.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.models.ReferInfo;
import com.zalderia.staff.room.tables.Refer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to referTable. The per-period info list is stored as JSON text through
 * Refer.ReferalInfoConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferDaoImpl extends ReferDataDao {
  private final RoomDatabase database;

  // One converter instance serves both bind and getAll; a null list skips it in both directions,
  // so null is stored as SQL NULL and read back as null.
  private final Refer.Companion.ReferalInfoConverter converter = new Refer.Companion.ReferalInfoConverter();

  private final EntityInsertionAdapter<Refer> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ReferDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a row that conflicts with an existing key overwrites it instead of
    // failing the batch.
    this.insertionAdapter = new EntityInsertionAdapter<Refer>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `referTable` (`internalId`,`level`,`referalInfoPerTimes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Refer value) {
        // Bind positions 1 to 3 follow the column order in createQuery, so reordering one requires
        // reordering the other.
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        if (value.getLevel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getLevel());
        }
        if (value.getReferalInfoPerTimes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, converter.toJsonString(value.getReferalInfoPerTimes()));
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement at a time, so every acquire must be
    // paired with a release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM referTable";
      }
    };
  }

  // Returns an empty list because conversion is done through the converter field, not through
  // database-level converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Refer> refer, final Continuation<? super List<Long>> $completion) {
    // Passing true routes the callable to Room's transaction dispatcher, because the body opens
    // its own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Returns one row id per element in input order, and an empty input gives an empty list;
          // if any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
          // back the rows already written.
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(refer);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block, so it returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // The delete and the insert share one transaction, as @Transaction asks.
  @Override
  public Object clearAllAndInsert(final List<Refer> list, final Continuation<? super Unit> $completion) {
    // The inherited body receives __cont, the continuation inside the transaction, so the DAO
    // calls it makes run within this transaction.
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return ReferDaoImpl.super.clearAllAndInsert(list, __cont);
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Refer>> $completion) {
    // The query has no arguments and is released in the finally block of call, so each getAll call
    // uses its own query exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM referTable", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read runs outside a transaction; the cancellation signal lets
    // cancelling the coroutine abort the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Refer>>() {
      @Override
      public List<Refer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per query by name and throw if a column is missing,
          // so a schema rename fails loudly here.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfReferalInfoPerTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "referalInfoPerTimes");
          final List<Refer> _result = new ArrayList<Refer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Every column is checked with isNull before it is read, so SQL NULL becomes null
            // rather than whatever the cursor getters return for NULL; for example, a NULL level
            // stays null instead of becoming 0.
            final Long _tmpInternalId = _cursor.isNull(_cursorIndexOfInternalId) ? null : _cursor.getLong(_cursorIndexOfInternalId);
            final Integer _tmpLevel = _cursor.isNull(_cursorIndexOfLevel) ? null : _cursor.getInt(_cursorIndexOfLevel);
            final List<ReferInfo> _tmpInfo = _cursor.isNull(_cursorIndexOfReferalInfoPerTimes)
                ? null : converter.fromJsonString(_cursor.getString(_cursorIndexOfReferalInfoPerTimes));
            _result.add(new Refer(_tmpInternalId, _tmpLevel, _tmpInfo));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
