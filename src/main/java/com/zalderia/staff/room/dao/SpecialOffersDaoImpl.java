/*
 * Keeps special offers in specialOffersItemTable and lets callers watch them: insertAll and
 * deleteAll are suspend writes, each run in its own transaction through CoroutinesRoom.execute,
 * and observeAll returns a Flow that re-runs its query whenever Room reports a change to the
 * table. Writing goes through an insertion adapter whose bind maps each property to a numbered
 * parameter with the bindText and bindLong helpers. Reading builds one DataBaseSpecialOffers per
 * cursor row, with arguments in the same column order. Nullable columns keep null as SQL NULL in
 * both directions, except the retail point id list, which always passes through the shared
 * LongListConverter.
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

import com.zalderia.staff.room.converters.LongListConverter;
import com.zalderia.staff.room.tables.DataBaseSpecialOffers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Access to specialOffersItemTable. The retail point ids go through LongListConverter; the two
 * flags are stored as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialOffersDaoImpl implements SpecialOffersDao {
  private final RoomDatabase database;

  // Shared by bind and observeAll; unlike every other column, the id list is neither null-checked
  // when written nor when read, so its value always goes through this converter.
  private final LongListConverter converter = new LongListConverter();

  private final EntityInsertionAdapter<DataBaseSpecialOffers> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public SpecialOffersDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DataBaseSpecialOffers>(database) {
      @Override
      public String createQuery() {
        // The 16 placeholders follow this column list, and the indexes 1 to 16 in bind depend on
        // its order.
        return "INSERT OR REPLACE INTO `specialOffersItemTable` (`id`,`title`,`description`,`additionalConditions`,`type`,`listOfRetailPointIds`,`endDate`,`beginDate`,`logo`,`viewPriority`,`countOfUsages`,`maxCountOfUsagesForPeriod`,`daysAvailableToActiveAfter`,`daysAvailableToActiveBefore`,`active`,`availableToActivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DataBaseSpecialOffers value) {
        // Each index is the column's position in createQuery; for example, index 6 is
        // listOfRetailPointIds and index 15 is active.
        bindLong(statement, 1, value.getId());
        bindText(statement, 2, value.getTitle());
        bindText(statement, 3, value.getDescription());
        bindText(statement, 4, value.getAdditionalConditions());
        bindText(statement, 5, value.getType());
        statement.bindString(6, converter.fromLongList(value.getListOfRetailPointIds()));
        bindText(statement, 7, value.getEndDate());
        bindText(statement, 8, value.getBeginDate());
        bindText(statement, 9, value.getLogo());
        bindLong(statement, 10, value.getViewPriority());
        // The null check must come before the cast, because unboxing a null Integer to long would
        // throw NullPointerException; a non-null value is widened to Long, so 3 becomes 3L.
        bindLong(statement, 11, value.getCountOfUsages() == null ? null : (long) value.getCountOfUsages());
        bindLong(statement, 12, value.getMaxCountOfUsagesForPeriod() == null ? null : (long) value.getMaxCountOfUsagesForPeriod());
        bindLong(statement, 13, value.getDaysAvailableToActiveAfter() == null ? null : (long) value.getDaysAvailableToActiveAfter());
        bindLong(statement, 14, value.getDaysAvailableToActiveBefore() == null ? null : (long) value.getDaysAvailableToActiveBefore());
        // A null flag is bound as NULL rather than 0, so a read can still tell an unset flag from
        // false.
        bindLong(statement, 15, value.getActive() == null ? null : (value.getActive() ? 1L : 0L));
        bindLong(statement, 16, value.getAvailableToActivate() == null ? null : (value.getAvailableToActivate() ? 1L : 0L));
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM specialOffersItemTable";
      }
    };
  }

  // Binds NULL for a null value and the text otherwise, so each nullable text column needs one
  // call instead of its own if/else.
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Takes a boxed Long so callers can pass null straight through to bindNull; Integer fields are
  // widened before they reach it.
  private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Returns an empty list because the list column is converted by the converter field, not by
  // database-level converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<DataBaseSpecialOffers> items, final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher; if insert fails partway,
    // the missing setTransactionSuccessful makes endTransaction roll back the whole batch, and no
    // row ids are returned.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(items);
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
        // The statement is released in finally after endTransaction, so it goes back to the pool
        // even if the delete throws.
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
  public Flow<List<DataBaseSpecialOffers>> observeAll() {
    // The query is acquired once per observeAll call and reused by every re-run of the Callable,
    // so it is released in finalize, not after each query; ORDER BY id ASC gives each emitted list
    // in ascending id order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM specialOffersItemTable ORDER BY id ASC", 0);
    // The table name array tells Room which writes trigger a new query, so insertAll and deleteAll
    // here each cause a fresh list to be emitted; false means the read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"specialOffersItemTable"}, new Callable<List<DataBaseSpecialOffers>>() {
      @Override
      public List<DataBaseSpecialOffers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved on every emission and throw if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAdditionalConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalConditions");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfListOfRetailPointIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfRetailPointIds");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfViewPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPriority");
          final int _cursorIndexOfCountOfUsages = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfUsages");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCountOfUsagesForPeriod");
          final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "daysAvailableToActiveAfter");
          final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "daysAvailableToActiveBefore");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "availableToActivate");
          final List<DataBaseSpecialOffers> _result = new ArrayList<DataBaseSpecialOffers>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The flags are read as Integer first so that NULL stays null; any non-zero value
            // counts as true, so a stored 2 also reads as true.
            final Integer _tmpActive = _cursor.isNull(_cursorIndexOfActive) ? null : _cursor.getInt(_cursorIndexOfActive);
            final Integer _tmpAvailable = _cursor.isNull(_cursorIndexOfAvailable) ? null : _cursor.getInt(_cursorIndexOfAvailable);
            // Arguments follow the constructor's column order, and every nullable column is
            // checked with isNull so NULL maps to null.
            _result.add(new DataBaseSpecialOffers(
                _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
                _cursor.isNull(_cursorIndexOfAdditionalConditions) ? null : _cursor.getString(_cursorIndexOfAdditionalConditions),
                _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
                converter.toLongList(_cursor.getString(_cursorIndexOfListOfRetailPointIds)),
                _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),
                _cursor.isNull(_cursorIndexOfBeginDate) ? null : _cursor.getString(_cursorIndexOfBeginDate),
                _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo),
                _cursor.isNull(_cursorIndexOfViewPriority) ? null : _cursor.getLong(_cursorIndexOfViewPriority),
                _cursor.isNull(_cursorIndexOfCountOfUsages) ? null : _cursor.getInt(_cursorIndexOfCountOfUsages),
                _cursor.isNull(_cursorIndexOfMaxCount) ? null : _cursor.getInt(_cursorIndexOfMaxCount),
                _cursor.isNull(_cursorIndexOfAfter) ? null : _cursor.getInt(_cursorIndexOfAfter),
                _cursor.isNull(_cursorIndexOfBefore) ? null : _cursor.getInt(_cursorIndexOfBefore),
                _tmpActive == null ? null : _tmpActive != 0,
                _tmpAvailable == null ? null : _tmpAvailable != 0));
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay usable for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage collected, after the Flow can no longer re-run the
        // query, and returns the statement to Room's pool.
        _statement.release();
      }
    });
  }
}
