/*
 * Stores gift-card history rows in giftCardFromHistoryTable and reads them back, with each
 * instance method taking a Kotlin Continuation so it can be called as a suspend function. The
 * constructor builds an insertion adapter and a shared clear-all statement once against the given
 * RoomDatabase, and insertAll and deleteAll reuse them inside write transactions. getAll runs a
 * fresh SELECT on each call and maps every cursor row, column by column, into a DatabaseGiftCard.
 * All three instance methods hand their work to CoroutinesRoom.execute, which runs the callable
 * and resumes the caller with its result.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.DatabaseGiftCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftCardHistoryDaoImpl implements GiftCardDao {
  // Shared handle that every method uses for transactions, statement pools and queries.
  private final RoomDatabase database;

  // Created once in the constructor and reused by each insertAll call to write DatabaseGiftCard
  // rows.
  private final EntityInsertionAdapter<DatabaseGiftCard> insertionAdapter;

  // Pooled DELETE statement; every acquire must be matched by a release so later calls can reuse
  // it.
  private final SharedSQLiteStatement deleteAllStatement;

  public GiftCardHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseGiftCard>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing row overwrite it instead of
        // aborting the insert.
        return "INSERT OR REPLACE INTO `giftCardFromHistoryTable` (`internalId`,`id`,`phone`,`date`,`imageUrl`,`balance`,`cardNum`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of the query above. Each field is
      // checked for null first: bindLong takes a primitive long, so passing a null Long would
      // unbox it and throw NullPointerException, and the null case binds SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseGiftCard value) {
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getId());
        }
        if (value.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhone());
        }
        if (value.getDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDate());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getBalance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBalance());
        }
        if (value.getCardNum() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCardNum());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from giftCardFromHistoryTable";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here is a Long or a String, which need no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Clears the whole table in one write transaction and resumes the caller with Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and given back only in the finally
        // block after endTransaction, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction is what commits; if executeUpdateDelete throws,
          // this line is skipped and the delete is rolled back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction: if the third of three cards fails, endTransaction
  // rolls back the first two as well. An empty list commits with no change.
  @Override
  public Object insertAll(final List<DatabaseGiftCard> cards,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(cards);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every row as a read-only call; the cancellation signal lets a cancelled caller abort the
  // running query. An empty table yields an empty list, not null.
  @Override
  public Object getAll(final Continuation<? super List<DatabaseGiftCard>> $completion) {
    final String _sql = "SELECT * from giftCardFromHistoryTable";
    // The 0 is the number of arguments, because the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DatabaseGiftCard>>() {
      @Override
      public List<DatabaseGiftCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name once before the loop; getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
          final List<DatabaseGiftCard> _result = new ArrayList<DatabaseGiftCard>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseGiftCard _item;
            final Long _tmpInternalId;
            // isNull is checked first so a SQL NULL becomes a Java null rather than a number read
            // from getLong.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpCardNum;
            if (_cursor.isNull(_cursorIndexOfCardNum)) {
              _tmpCardNum = null;
            } else {
              _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
            }
            // Arguments are passed in the same order the columns were read, so the
            // DatabaseGiftCard constructor must accept them in that order.
            _item = new DatabaseGiftCard(_tmpInternalId,_tmpId,_tmpPhone,_tmpDate,_tmpImageUrl,_tmpBalance,_tmpCardNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This query is used only once, so the statement is released together with the cursor,
          // even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
