/*
 * Persists delivery goods in goodTable and serves them back three ways: insertAll and deleteAll
 * write inside transactions, observeAll returns a Flow that re-runs its SELECT whenever goodTable
 * changes, and getById fetches one row or null. The constructor builds the insertion adapter and
 * the shared clear-all statement once, and each write reuses them. Both readers map rows column by
 * column into DatabaseDeliveryGood; id, price, discount and discountPercent are read as plain
 * numbers with no null check, while the remaining columns may come back null.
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

import com.zalderia.staff.room.tables.DatabaseDeliveryGood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodDaoImpl implements DeliveryGoodDao {
  // Shared handle used for transactions, statement pools, queries and table observation.
  private final RoomDatabase database;

  // Reused by every insertAll call to write DatabaseDeliveryGood rows into goodTable.
  private final EntityInsertionAdapter<DatabaseDeliveryGood> insertionAdapter;

  // Pooled statement that clears goodTable; each acquire is paired with a release.
  private final SharedSQLiteStatement deleteAllStatement;

  public GoodDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseDeliveryGood>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row whose key collides with a stored row overwrite it, so a batch
        // containing already-stored keys replaces those rows instead of failing.
        return "INSERT OR REPLACE INTO `goodTable` (`internalId`,`id`,`name`,`weight`,`imageUrl`,`description`,`categories`,`categoriesId`,`price`,`discount`,`discountPercent`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the eleven placeholders in the query's column order, starting at 1. Nullable fields
      // bind SQL NULL when absent; id, price, discount and discountPercent are bound directly with
      // no null check, matching the readers below that take those columns as primitive numbers.
      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseDeliveryGood value) {
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        // id is bound unconditionally, so the stored row always receives a number in this column.
        statement.bindLong(2, value.getId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getWeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getWeight());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        if (value.getCategories() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategories());
        }
        if (value.getCategoriesId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCategoriesId());
        }
        // Price and both discount fields are bound as longs here but read back with getInt in
        // observeAll and getById.
        statement.bindLong(9, value.getPrice());
        statement.bindLong(10, value.getDiscount());
        statement.bindLong(11, value.getDiscountPercent());
      }
    };
    // Built for the entity but not kept; no query here deletes a single good.
    new EntityDeletionOrUpdateAdapter<DatabaseDeliveryGood>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `goodTable` WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseDeliveryGood value) {
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
      }
    };
    // Built once and shared; the DELETE has no WHERE clause, so it removes every good.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from goodTable";
        return _query;
      }
    };
  }

  // Returns an empty list: every column is a number or a string, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Clears goodTable in one write transaction. Because observeAll watches goodTable, a committed
  // delete makes an active observeAll Flow re-run its query and emit an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Only a transaction marked successful commits at endTransaction; an exception skips
          // this line and rolls the delete back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts the whole list atomically: one failing good rolls back every earlier good in the same
  // call. An empty list changes nothing.
  @Override
  public Object insertAll(final List<DatabaseDeliveryGood> goods,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(goods);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the SELECT when collected and again each time a write invalidates
  // goodTable, emitting a fresh list every time. The false argument means the query is not wrapped
  // in a transaction.
  @Override
  public Flow<List<DatabaseDeliveryGood>> observeAll() {
    final String _sql = "SELECT * from goodTable";
    // Acquired once, outside the callable, because call() runs again on every re-query and reuses
    // the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"goodTable"}, new Callable<List<DatabaseDeliveryGood>>() {
      @Override
      public List<DatabaseDeliveryGood> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          // Sized to the row count so the list does not grow while rows are added.
          final List<DatabaseDeliveryGood> _result = new ArrayList<DatabaseDeliveryGood>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDeliveryGood _item;
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            // id has no isNull check and goes straight into a primitive long.
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final String _tmpCategoriesId;
            if (_cursor.isNull(_cursorIndexOfCategoriesId)) {
              _tmpCategoriesId = null;
            } else {
              _tmpCategoriesId = _cursor.getString(_cursorIndexOfCategoriesId);
            }
            // price, discount and discountPercent are read with getInt into primitive ints, again
            // without a null check.
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            final int _tmpDiscountPercent;
            _tmpDiscountPercent = _cursor.getInt(_cursorIndexOfDiscountPercent);
            // Arguments follow the order in which the columns were read; the constructor must take
            // them in that order.
            _item = new DatabaseDeliveryGood(_tmpInternalId,_tmpId,_tmpName,_tmpWeight,_tmpImageUrl,_tmpDescription,_tmpCategories,_tmpCategoriesId,_tmpPrice,_tmpDiscount,_tmpDiscountPercent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for the next re-run of
          // call().
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage-collected, since any
      // number of re-runs may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first row whose id matches, or null when none does. A null id binds SQL NULL, and
  // id = NULL is never true in SQL, so getById(null) returns null. If several rows share an id,
  // only the first row the cursor yields is used.
  @Override
  public Object getById(final Long id, final Continuation<? super DatabaseDeliveryGood> $completion) {
    final String _sql = "SELECT * from goodTable where id = ?";
    // 1 is the argument count: the single placeholder for id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Lets cancellation of the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DatabaseDeliveryGood>() {
      @Override
      public DatabaseDeliveryGood call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          final DatabaseDeliveryGood _result;
          // moveToFirst is false on an empty result, which is the path that produces null.
          if (_cursor.moveToFirst()) {
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final String _tmpCategoriesId;
            if (_cursor.isNull(_cursorIndexOfCategoriesId)) {
              _tmpCategoriesId = null;
            } else {
              _tmpCategoriesId = _cursor.getString(_cursorIndexOfCategoriesId);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            final int _tmpDiscountPercent;
            _tmpDiscountPercent = _cursor.getInt(_cursorIndexOfDiscountPercent);
            _result = new DatabaseDeliveryGood(_tmpInternalId,_tmpId,_tmpName,_tmpWeight,_tmpImageUrl,_tmpDescription,_tmpCategories,_tmpCategoriesId,_tmpPrice,_tmpDiscount,_tmpDiscountPercent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement belongs to this one call, so it is released here along with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }
}
