/*
 * Room-backed implementation of BankCardDao over the SQLite table bankCardTable, with rows matched
 * by bindingId. The constructor prepares four reusable statements: an INSERT OR REPLACE, a delete
 * by bindingId, an UPDATE OR ABORT of every column, and a delete of all rows. Each suspend method
 * wraps its work in a Callable and hands it to CoroutinesRoom.execute, which resumes the given
 * Continuation with the result. Writes run between beginTransaction and endTransaction, so an
 * exception rolls them back. Reads map each cursor row into a DatabaseBankCardData, and observeAll
 * returns a Flow that re-runs the query whenever bankCardTable changes.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zalderia.staff.domain.BankCardState;
import com.zalderia.staff.room.tables.DatabaseBankCardData;
import com.zalderia.staff.room.tables.DatabaseBankCardStateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The table name and column names are fixed strings throughout this class. A schema change to
 * bankCardTable must therefore be repeated in every SQL string, bind index and column lookup
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankCardDaoImpl implements BankCardDao {
    
  // Turns a BankCardState into the int stored in bindingState and back again. Both bind methods
  // and both read loops use it, so toInt and toBankCardState must stay inverse for a stored state
  // to read back unchanged.
  private final DatabaseBankCardStateConverter converter = new DatabaseBankCardStateConverter();

  // Every statement, transaction and query below runs against this database.
  private final RoomDatabase database;

  // Used by insertAll, insert and upsertAll. With INSERT OR REPLACE, a row that conflicts on a
  // unique or primary-key constraint is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<DatabaseBankCardData> insertAdapter;

  // Matches rows on bindingId alone and ignores the card's other fields. handle returns the number
  // of rows removed.
  private final EntityDeletionOrUpdateAdapter<DatabaseBankCardData> deleteAdapter;

  // handle returns the number of rows changed, and upsertAll uses that count to tell a stored card
  // from a new one.
  private final EntityDeletionOrUpdateAdapter<DatabaseBankCardData> updateAdapter;

  // One shared DELETE statement. Every acquire must be paired with a release so that later
  // deleteAll calls can reuse the compiled statement.
  private final SharedSQLiteStatement clearAllStatement;

  public BankCardDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DatabaseBankCardData>(database) {
      @Override
      public String createQuery() {
        // The nine placeholders follow this column list, and bind fills them by index 1 to 9, so
        // the two must stay aligned.
        return "INSERT OR REPLACE INTO `bankCardTable` (`bindingId`,`cardMask`,`paymentSystem`,`cardHolder`,`bankName`,`expiryDate`,`bindingState`,`limitPay`,`paymentWay`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        // A nullable value binds SQL NULL explicitly, because unboxing a null Long for bindLong
        // would throw NullPointerException.
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }

        if (value.getCardMask() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardMask());
        }

        if (value.getPaymentSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentSystem());
        }

        if (value.getCardHolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardHolder());
        }

        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }

        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }

        // bindingState is stored as the converter's int and has no null branch. limitPay is bound
        // directly as a number and read back in getAll as a plain int.
        stmt.bindLong(7, converter.toInt(value.getBindingState()));

        stmt.bindLong(8, value.getLimitPay());

        if (value.getPaymentWay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentWay());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DatabaseBankCardData>(database) {
      @Override
      public String createQuery() {
        // The key is bound as NULL when bindingId is null, and `= NULL` matches no row, so such a
        // card deletes nothing.
        return "DELETE FROM `bankCardTable` WHERE `bindingId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseBankCardData>(database) {
      @Override
      public String createQuery() {
        // Sets all nine columns, bindingId included, on the row found through the tenth parameter.
        // OR ABORT makes a constraint error undo this statement and throw, after which
        // endTransaction rolls back the rest.
        return "UPDATE OR ABORT `bankCardTable` SET `bindingId` = ?,`cardMask` = ?,`paymentSystem` = ?,`cardHolder` = ?,`bankName` = ?,`expiryDate` = ?,`bindingState` = ?,`limitPay` = ?,`paymentWay` = ? WHERE `bindingId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabaseBankCardData value) {
        if (value.getBindingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBindingId());
        }

        if (value.getCardMask() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardMask());
        }

        if (value.getPaymentSystem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentSystem());
        }

        if (value.getCardHolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardHolder());
        }

        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }

        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }

        stmt.bindLong(7, converter.toInt(value.getBindingState()));

        stmt.bindLong(8, value.getLimitPay());

        if (value.getPaymentWay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentWay());
        }

        // The tenth parameter is the WHERE key. With a null bindingId no row matches and handle
        // returns 0, which sends the card to insert in upsertAll.
        if (value.getBindingId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBindingId());
        }
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every row unconditionally; only deleteAll uses it.
        return "DELETE from bankCardTable";
      }
    };
  }

  // Empty list: this DAO needs no type converters supplied from outside, because it creates
  // DatabaseBankCardStateConverter itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    // The true flag marks the call as a write that needs a transaction, so Room runs the Callable
    // in its transaction context.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it goes back for reuse even when executeUpdateDelete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearAllStatement.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows is discarded, so clearing an empty table is not an error.
          _stmt.executeUpdateDelete();
          // If this line is not reached, endTransaction rolls the delete back; an exception above
          // skips it and discards the change.
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearAllStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object insertAll(final List<DatabaseBankCardData> list,
      kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list goes in inside one transaction, so a failure on any card rolls back the
          // cards already written. Two cards with the same key leave only the later one, because
          // of REPLACE.
          insertAdapter.insert(list);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getAll(kotlin.coroutines.Continuation<? super List<DatabaseBankCardData>> p1) {
    // No bind arguments. The query is released in the Callable's finally block, so it serves
    // exactly one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from bankCardTable", 0);
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false: a plain read, run without a transaction.
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DatabaseBankCardData>>() {
      @Override
      public List<DatabaseBankCardData> call() throws Exception {
        // The cursor is closed in finally even when mapping a row throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Each column index is looked up by name once per query, so the column order of SELECT *
          // does not matter; a missing column makes the lookup throw.
          final int _cursorIndexOfBindingId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bindingId");
          final int _cursorIndexOfCardMask = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          final int _cursorIndexOfPaymentSystem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
          final int _cursorIndexOfCardHolder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfExpiryDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBindingState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bindingState");
          final int _cursorIndexOfLimitPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "limitPay");
          final int _cursorIndexOfPaymentWay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentWay");
          // Presized to the row count; an empty table returns an empty list, never null.
          final List<DatabaseBankCardData> _result = new ArrayList<DatabaseBankCardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpBindingId;
            // isNull is checked first because getLong on a NULL column returns 0, which would look
            // like a real bindingId.
            if (_cursor.isNull(_cursorIndexOfBindingId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getLong(_cursorIndexOfBindingId);
            }
            final String _tmpCardMask;
            if (_cursor.isNull(_cursorIndexOfCardMask)) {
              _tmpCardMask = null;
            } else {
              _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            }
            final String _tmpPaymentSystem;
            if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
              _tmpPaymentSystem = null;
            } else {
              _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
            }
            final String _tmpCardHolder;
            if (_cursor.isNull(_cursorIndexOfCardHolder)) {
              _tmpCardHolder = null;
            } else {
              _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            }
            final String _tmpBankName;
            if (_cursor.isNull(_cursorIndexOfBankName)) {
              _tmpBankName = null;
            } else {
              _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            }
            final String _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            final int _tmp_2;
            // bindingState is read as a plain int with no null check and mapped back through the
            // converter, the reverse of toInt in bind.
            _tmp_2 = _cursor.getInt(_cursorIndexOfBindingState);
            final BankCardState _tmpBindingState = converter.toBankCardState(_tmp_2);
            final int _tmpLimitPay;
            _tmpLimitPay = _cursor.getInt(_cursorIndexOfLimitPay);
            final String _tmpPaymentWay;
            if (_cursor.isNull(_cursorIndexOfPaymentWay)) {
              _tmpPaymentWay = null;
            } else {
              _tmpPaymentWay = _cursor.getString(_cursorIndexOfPaymentWay);
            }
            // The constructor arguments follow the table's column order, the same order used by
            // the bind methods.
            _result.add(new DatabaseBankCardData(_tmpBindingId,_tmpCardMask,_tmpPaymentSystem,_tmpCardHolder,_tmpBankName,_tmpExpiryDate,_tmpBindingState,_tmpLimitPay,_tmpPaymentWay));
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the RoomSQLiteQuery to Room's pool, so it must not be used after
          // this run.
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<DatabaseBankCardData>> observeAll() {
    // Unlike getAll, this statement outlives a single run, because the Flow runs the same query
    // again on every change notification; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from bankCardTable", 0);
    // Registers interest in bankCardTable, so every committed change to that table re-runs the
    // Callable and emits a fresh list.
    return androidx.room.CoroutinesRoom.createFlow(database, false, new String[]{"bankCardTable"}, new Callable<List<DatabaseBankCardData>>() {
      @Override
      public List<DatabaseBankCardData> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBindingId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bindingId");
          final int _cursorIndexOfCardMask = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          final int _cursorIndexOfPaymentSystem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
          final int _cursorIndexOfCardHolder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfExpiryDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfBindingState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bindingState");
          final int _cursorIndexOfLimitPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "limitPay");
          final int _cursorIndexOfPaymentWay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentWay");
          final List<DatabaseBankCardData> _result = new ArrayList<DatabaseBankCardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpBindingId;
            if (_cursor.isNull(_cursorIndexOfBindingId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getLong(_cursorIndexOfBindingId);
            }
            final String _tmpCardMask;
            if (_cursor.isNull(_cursorIndexOfCardMask)) {
              _tmpCardMask = null;
            } else {
              _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            }
            final String _tmpPaymentSystem;
            if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
              _tmpPaymentSystem = null;
            } else {
              _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
            }
            final String _tmpCardHolder;
            if (_cursor.isNull(_cursorIndexOfCardHolder)) {
              _tmpCardHolder = null;
            } else {
              _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            }
            final String _tmpBankName;
            if (_cursor.isNull(_cursorIndexOfBankName)) {
              _tmpBankName = null;
            } else {
              _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            }
            final String _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBindingState);
            final BankCardState _tmpBindingState = converter.toBankCardState(_tmp_2);
            final int _tmpLimitPay;
            _tmpLimitPay = _cursor.getInt(_cursorIndexOfLimitPay);
            final String _tmpPaymentWay;
            if (_cursor.isNull(_cursorIndexOfPaymentWay)) {
              _tmpPaymentWay = null;
            } else {
              _tmpPaymentWay = _cursor.getString(_cursorIndexOfPaymentWay);
            }
            _result.add(new DatabaseBankCardData(_tmpBindingId,_tmpCardMask,_tmpPaymentSystem,_tmpCardHolder,_tmpBankName,_tmpExpiryDate,_tmpBindingState,_tmpLimitPay,_tmpPaymentWay));
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept for the next query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final DatabaseBankCardData card, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // A single card goes through INSERT OR REPLACE, so a card whose key is already stored
          // replaces that row.
          insertAdapter.insert(card);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final DatabaseBankCardData card, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The count of removed rows is discarded, so deleting a card that is not stored does
          // nothing and raises no error.
          deleteAdapter.handle(card);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final DatabaseBankCardData card, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The count is discarded: a card with no matching row changes nothing and is not
          // inserted, unlike in upsertAll.
          updateAdapter.handle(card);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // A card whose bindingId is stored is updated in place; any other card is inserted.
  @Override
  public Object upsertAll(final List<DatabaseBankCardData> cards, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          for (DatabaseBankCardData card : cards) {
            // Example: for cards with bindingIds 5 and 9 where only 5 is stored, card 5 returns 1
            // and is updated, while card 9 returns 0 and is inserted. Because the loop runs in one
            // transaction, a failure partway leaves none of the writes.
            if (updateAdapter.handle(card) == 0) {
              insertAdapter.insert(card);
            }
          }
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteList(final List<DatabaseBankCardData> cards, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Each card is deleted by its bindingId, and the transaction makes the batch
          // all-or-nothing; an empty list commits no change.
          deleteAdapter.handleMultiple(cards);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Runs BankCardDao's default clearAllAndInsert inside one transaction, so all the writes it makes
  // commit or roll back together.
  @Override
  public Object clearAllAndInsert(final List<DatabaseBankCardData> cards, kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        // Passes this instance, so the default method's DAO calls go back through this class and
        // join the transaction started by withTransaction.
        return BankCardDao.DefaultImpls.clearAllAndInsert(BankCardDaoImpl.this,
            cards, p1);
      }
    }, p1);
  }
}
