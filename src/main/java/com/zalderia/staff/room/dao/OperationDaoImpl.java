/*
 * Room DAO for Operation rows, driven by coroutines: insertAll, deleteAll and getAll finish
 * through their Continuation, and observeAll returns a Flow that re-reads the table after each
 * change. Writes run on Room's transaction path and open an explicit transaction, so a throw
 * leaves the table unchanged. The insert adapter and the delete statement are built once and
 * shared, while each read acquires a pooled query and releases it when done. Both reads map rows
 * through readAll.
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

import com.zalderia.staff.room.tables.Operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Access to operationTable: plain insert (a clashing key aborts the batch), wipe, a one-shot read
 * and an observed read of every row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OperationDaoImpl implements OperationDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Operation> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // Only builds the statement holders; Room compiles each SQL string when it is first acquired.
  public OperationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Operation>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders in this column order; bind fills indexes 1 to 9 to match, so a new
        // column needs both changed.
        return "INSERT OR ABORT INTO `operationTable` (`internalId`,`place`,`dateOperation`,`amountEarn`,`amountSpend`,`type`,`state`,`amount`,`extraAmount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Operation value) {
        // internalId is a boxed Long, so null binds NULL instead of failing on unboxing.
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        // bindString rejects null, so the eight text fields go through bindText, which binds NULL
        // for them.
        bindText(statement, 2, value.getPlace());
        bindText(statement, 3, value.getDateOperation());
        bindText(statement, 4, value.getAmountEarn());
        bindText(statement, 5, value.getAmountSpend());
        bindText(statement, 6, value.getType());
        bindText(statement, 7, value.getState());
        bindText(statement, 8, value.getAmount());
        bindText(statement, 9, value.getExtraAmount());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM operationTable";
      }
    };
  }

  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Empty: no type converter has to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Operation> operations,
      final Continuation<? super Unit> $completion) {
    // true sends the Callable to Room's transaction dispatcher.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the one compiled insert once per element, in list order; an empty list inserts
          // nothing and still commits.
          insertionAdapter.insert(operations);
          // Reached only when every insert succeeded; a throw skips it, so endTransaction rolls
          // back every row of the batch.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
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
        // Taken before the transaction and returned in finally after it ends, so the shared
        // statement goes back even when the delete throws.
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

  @Override
  public Object getAll(final Continuation<? super List<Operation>> $completion) {
    // Zero bind arguments; released in call's finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationTable", 0);
    // Cancelling the calling coroutine cancels this signal, which stops the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Operation>>() {
      @Override
      public List<Operation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Operation>> observeAll() {
    // Acquired once per Flow and reused on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operationTable", 0);
    // The table list makes Room's invalidation tracker rerun the Callable whenever operationTable
    // changes, so collectors get a new full list each time.
    return CoroutinesRoom.createFlow(database, false, new String[]{"operationTable"}, new Callable<List<Operation>>() {
      @Override
      public List<Operation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The statement is not released here because every rerun queries with it again.
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the garbage collector finalizes this Callable object.
        _statement.release();
      }
    });
  }

  // Columns are found by name once, before the loop, so the column order of SELECT * does not
  // matter; a missing column throws IllegalArgumentException.
  private static List<Operation> readAll(Cursor _cursor) {
    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
    final int _cursorIndexOfDateOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOperation");
    final int _cursorIndexOfAmountEarn = CursorUtil.getColumnIndexOrThrow(_cursor, "amountEarn");
    final int _cursorIndexOfAmountSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "amountSpend");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfExtraAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "extraAmount");
    // Sized to the row count; zero rows give an empty list, never null.
    final List<Operation> _result = new ArrayList<Operation>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // getLong cannot signal NULL, so isNull is checked first and a NULL key stays null.
      final Long _tmpInternalId = _cursor.isNull(_cursorIndexOfInternalId) ? null : _cursor.getLong(_cursorIndexOfInternalId);
      // Arguments follow the insert's column order from place to extraAmount, and each NULL text
      // column becomes null.
      _result.add(new Operation(_tmpInternalId,
          _cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace),
          _cursor.isNull(_cursorIndexOfDateOperation) ? null : _cursor.getString(_cursorIndexOfDateOperation),
          _cursor.isNull(_cursorIndexOfAmountEarn) ? null : _cursor.getString(_cursorIndexOfAmountEarn),
          _cursor.isNull(_cursorIndexOfAmountSpend) ? null : _cursor.getString(_cursorIndexOfAmountSpend),
          _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
          _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState),
          _cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount),
          _cursor.isNull(_cursorIndexOfExtraAmount) ? null : _cursor.getString(_cursorIndexOfExtraAmount)));
    }
    return _result;
  }
}
