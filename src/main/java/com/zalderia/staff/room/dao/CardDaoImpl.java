/*
 * Stores and reads card rows in the Room table cardTable for the CardDao interface, running each
 * operation through CoroutinesRoom with the caller's Kotlin Continuation. The constructor builds
 * the insert, update and delete-all SQL once and keeps them in fields. Each write method wraps its
 * statement in a database transaction, so a change commits only if the statement finishes without
 * throwing. Reads come in two forms: getAll runs one query and returns a list, while observeAll
 * returns a Flow that re-runs the same query after writes to cardTable. Both reads map each cursor
 * row to a DatabaseCard by column name, turning SQL NULL into Java null for the nullable columns.
 */
package com.zalderia.staff.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalderia.staff.room.tables.DatabaseCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of {@link CardDao} working on {@code cardTable}.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * Shared by every adapter and statement below; all transactions and queries in this class run
   * against this one database.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole DatabaseCard in one statement; because the SQL uses INSERT OR REPLACE, a row
   * that conflicts with an existing one on a key or unique constraint replaces it instead of
   * failing.
   */
  private final EntityInsertionAdapter<DatabaseCard> cardInsertionAdapter;

  /**
   * Rewrites the row whose id equals the entity's id; with UPDATE OR ABORT a constraint violation
   * aborts the statement, so handle throws and the transaction in update is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseCard> cardUpdateAdapter;

  /**
   * One compiled statement that empties cardTable; deleteAll pairs each acquire with a release so
   * the statement can be reused by later calls.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public CardDaoImpl(RoomDatabase database) {
    this.database = database;
    this.cardInsertionAdapter = new EntityInsertionAdapter<DatabaseCard>(database) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are numbered 1 to 16 in the column order listed here, and bind
        // below uses the same numbering, so adding or moving a column means changing both
        // together.
        return "INSERT OR REPLACE INTO `cardTable` (`code`,`message`,`cardNum`,`phone`,`id`,`firstName`,`lastName`,`email`,`balance`,`amount`,`stars`,`starGoodsCount`,`updateTime`,`middleName`,`birthDate`,`cardMask`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseCard entity) {
        // Each nullable text field is bound as SQL NULL when absent instead of being handed to
        // bindString, so a card with no code stores NULL in that column.
        if (entity.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getCode());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMessage());
        }
        if (entity.getCardNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCardNum());
        }
        if (entity.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhone());
        }
        if (entity.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getId());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getEmail());
        }
        // These five values are bound without a null check, so each insert always writes a number
        // to these columns; for example a card with balance 0.0 stores 0.0, not NULL.
        stmt.bindDouble(9, entity.getBalance());
        stmt.bindDouble(10, entity.getAmount());
        stmt.bindDouble(11, entity.getStars());
        stmt.bindLong(12, entity.getStarGoodsCount());
        stmt.bindLong(13, entity.getUpdateTime());
        if (entity.getMiddleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getMiddleName());
        }
        if (entity.getBirthDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getBirthDate());
        }
        if (entity.getCardMask() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getCardMask());
        }
      }
    };
    // The deletion adapter is constructed but not retained.
    new EntityDeletionOrUpdateAdapter<DatabaseCard>(database) {
      @Override
      public String createQuery() {
        // Matches by id only; a null id binds NULL, and since `id` = NULL is never true in SQL,
        // such an entity would delete no row.
        return "DELETE FROM `cardTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseCard entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    this.cardUpdateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseCard>(database) {
      @Override
      public String createQuery() {
        // Parameters 1 to 16 carry the new column values and parameter 17 is the WHERE key; both
        // take the entity's id, so the matched row keeps the same id it is found by.
        return "UPDATE OR ABORT `cardTable` SET `code` = ?,`message` = ?,`cardNum` = ?,`phone` = ?,`id` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`balance` = ?,`amount` = ?,`stars` = ?,`starGoodsCount` = ?,`updateTime` = ?,`middleName` = ?,`birthDate` = ?,`cardMask` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseCard entity) {
        if (entity.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getCode());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMessage());
        }
        if (entity.getCardNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCardNum());
        }
        if (entity.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhone());
        }
        if (entity.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getId());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getEmail());
        }
        stmt.bindDouble(9, entity.getBalance());
        stmt.bindDouble(10, entity.getAmount());
        stmt.bindDouble(11, entity.getStars());
        stmt.bindLong(12, entity.getStarGoodsCount());
        stmt.bindLong(13, entity.getUpdateTime());
        if (entity.getMiddleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getMiddleName());
        }
        if (entity.getBirthDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getBirthDate());
        }
        if (entity.getCardMask() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getCardMask());
        }
        // Parameter 17 repeats the id for the WHERE clause; a null id binds NULL, which matches no
        // row, so update then returns 0.
        if (entity.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, entity.getId());
        }
      }
    };
    // The query has no parameters, so the same compiled statement can be executed again on each
    // call without binding anything.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from cardTable";
      }
    };
  }

  /**
   * Returns an empty list because every DatabaseCard field is written and read directly as text,
   * integer or real, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The argument true marks this as a write, so CoroutinesRoom runs it inside the database's
    // transaction context; the returned Object is the suspend result for the caller's
    // Continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          // Reaching this line is what lets endTransaction commit; if executeUpdateDelete throws,
          // it is skipped and endTransaction rolls the delete back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final DatabaseCard card, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the adapter's INSERT OR REPLACE for this one card; if it throws,
          // setTransactionSuccessful is skipped and the table is left as it was.
          cardInsertionAdapter.insert(card);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<DatabaseCard>> $completion) {
    // Because SELECT * fixes no column order, each column's position is looked up by name below
    // instead of being assumed.
    final String _sql = "SELECT * from cardTable";
    // The query takes zero bind arguments; the pooled query object is released in the finally
    // block once the callable has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom so that cancelling the calling coroutine can interrupt the query
    // while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without opening a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DatabaseCard>>() {
      @Override
      public List<DatabaseCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if an expected column is missing, so the read fails
          // instead of mapping the wrong column.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "stars");
          final int _cursorIndexOfStarGoodsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starGoodsCount");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfCardMask = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<DatabaseCard> _result = new ArrayList<DatabaseCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseCard _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpCardNum;
            if (_cursor.isNull(_cursorIndexOfCardNum)) {
              _tmpCardNum = null;
            } else {
              _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            // id is read into a boxed Long so a NULL id stays null instead of turning into a
            // number.
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // The numeric columns take no isNull check; they map to the five values the insert and
            // update binds always write.
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpStars;
            _tmpStars = _cursor.getDouble(_cursorIndexOfStars);
            final int _tmpStarGoodsCount;
            _tmpStarGoodsCount = _cursor.getInt(_cursorIndexOfStarGoodsCount);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpCardMask;
            if (_cursor.isNull(_cursorIndexOfCardMask)) {
              _tmpCardMask = null;
            } else {
              _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            }
            // Arguments follow the same sixteen-column order used by the SQL above and must match
            // DatabaseCard's constructor parameter order.
            _item = new DatabaseCard(_tmpCode,_tmpMessage,_tmpCardNum,_tmpPhone,_tmpId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpBalance,_tmpAmount,_tmpStars,_tmpStarGoodsCount,_tmpUpdateTime,_tmpMiddleName,_tmpBirthDate,_tmpCardMask);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query sit in finally, so both happen even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DatabaseCard>> observeAll() {
    final String _sql = "SELECT * from cardTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming cardTable lets Room's invalidation tracking re-run this callable after writes to that
    // table, emitting a fresh list each time; unlike getAll, no cancellation signal is passed.
    return CoroutinesRoom.createFlow(database, false, new String[]{"cardTable"}, new Callable<List<DatabaseCard>>() {
      @Override
      public List<DatabaseCard> call() throws Exception {
        // The same query object serves every re-run of this callable, so it is not released here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "stars");
          final int _cursorIndexOfStarGoodsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "starGoodsCount");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfCardMask = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMask");
          final List<DatabaseCard> _result = new ArrayList<DatabaseCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseCard _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpCardNum;
            if (_cursor.isNull(_cursorIndexOfCardNum)) {
              _tmpCardNum = null;
            } else {
              _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpStars;
            _tmpStars = _cursor.getDouble(_cursorIndexOfStars);
            final int _tmpStarGoodsCount;
            _tmpStarGoodsCount = _cursor.getInt(_cursorIndexOfStarGoodsCount);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpCardMask;
            if (_cursor.isNull(_cursorIndexOfCardMask)) {
              _tmpCardMask = null;
            } else {
              _tmpCardMask = _cursor.getString(_cursorIndexOfCardMask);
            }
            _item = new DatabaseCard(_tmpCode,_tmpMessage,_tmpCardNum,_tmpPhone,_tmpId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpBalance,_tmpAmount,_tmpStars,_tmpStarGoodsCount,_tmpUpdateTime,_tmpMiddleName,_tmpBirthDate,_tmpCardMask);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays usable for the next
          // emission.
          _cursor.close();
        }
      }

      // The pooled query is released only when the garbage collector finalizes this callable,
      // since the flow may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object update(final DatabaseCard card, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows the UPDATE changed, for example 0 when no row has
          // the card's id, and update passes that count back.
          final int _total = cardUpdateAdapter.handle(card);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
