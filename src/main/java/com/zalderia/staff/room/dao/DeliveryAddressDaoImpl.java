/*
 * Stores delivery addresses in deliveryAddressTable through Room and lets callers insert, update,
 * delete and observe them. Each write is a suspending call: CoroutinesRoom.execute runs a callable
 * that wraps one adapter call in a begin, mark-successful, end transaction. Three
 * prepared-statement adapters built in the constructor turn an address object into bound SQL
 * parameters, and observeAll maps cursor rows back into objects. The coordinates list is stored as
 * one string column by a shared StringListConverter on write and rebuilt by the same converter on
 * read, so both directions must stay consistent.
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

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.DatabaseDeliveryAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class DeliveryAddressDaoImpl implements DeliveryAddressDao {
  /**
   * Database that every adapter, transaction and query in this class uses; set once by the
   * constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseDeliveryAddress> __insertionAdapterOfDatabaseDeliveryAddress;

  /**
   * One converter instance is shared by the insert binding, the update binding and the read
   * mapping, so the coordinates text format is the same on every path.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final EntityDeletionOrUpdateAdapter<DatabaseDeliveryAddress> __deletionAdapterOfDatabaseDeliveryAddress;

  private final EntityDeletionOrUpdateAdapter<DatabaseDeliveryAddress> __updateAdapterOfDatabaseDeliveryAddress;

  public DeliveryAddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDeliveryAddress = new EntityInsertionAdapter<DatabaseDeliveryAddress>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique
        // constraint and then insert this one, so insert also acts as an overwrite. The column
        // order here fixes bind indexes 1 to 8 below.
        return "INSERT OR REPLACE INTO `deliveryAddressTable` (`city`,`location`,`entrance`,`floor`,`apartment`,`code`,`comment`,`coordinates`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliveryAddress value) {
        // Each nullable field is checked first, so a null value is stored as SQL NULL in its
        // column and a non-null one as text.
        if (value.getCity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCity());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntrance());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloor());
        }
        if (value.getApartment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApartment());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        if (value.getComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComment());
        }
        final String _tmp;
        // The coordinates list becomes a single string. If the converter returns null, column 8
        // gets SQL NULL.
        _tmp = __stringListConverter.listToString(value.getCoordinates());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfDatabaseDeliveryAddress = new EntityDeletionOrUpdateAdapter<DatabaseDeliveryAddress>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause lists location first and city second, which is the reverse of the
        // insert column order. The bind below must follow that order.
        return "DELETE FROM `deliveryAddressTable` WHERE `location` = ? AND `city` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliveryAddress value) {
        // Parameter 1 is location and parameter 2 is city, matching the WHERE placeholders;
        // swapping them would match no row, or the wrong one.
        if (value.getLocation() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocation());
        }
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
      }
    };
    // Update adapter: matches on the key (location, city).
    this.__updateAdapterOfDatabaseDeliveryAddress = new EntityDeletionOrUpdateAdapter<DatabaseDeliveryAddress>(__db) {
      @Override
      public String createQuery() {
        // There are ten placeholders: eight SET values in insert order, then the two WHERE keys.
        // OR ABORT makes a constraint violation undo this statement and raise an error instead of
        // replacing a row.
        return "UPDATE OR ABORT `deliveryAddressTable` SET `city` = ?,`location` = ?,`entrance` = ?,`floor` = ?,`apartment` = ?,`code` = ?,`comment` = ?,`coordinates` = ? WHERE `location` = ? AND `city` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDeliveryAddress value) {
        if (value.getCity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCity());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntrance());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloor());
        }
        if (value.getApartment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApartment());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        if (value.getComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComment());
        }
        final String _tmp;
        _tmp = __stringListConverter.listToString(value.getCoordinates());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Indexes 9 and 10 rebind location and city from the same object. An object whose city or
        // location was changed therefore targets the row holding the new values, not its old row.
        // If no row matches, nothing changes.
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
      }
    };
    // Delete-all statement: constructed but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE from deliveryAddressTable";
        return query;
      }
    };
  }

  /**
   * Returns an empty list, so no type converters have to be supplied from outside.
   * StringListConverter is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DatabaseDeliveryAddress address,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // The true flag asks Room to run the callable in a transaction context off the caller's
    // thread. The Object return and the Continuation parameter are how a Kotlin suspend function
    // appears from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseDeliveryAddress.insert(address);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DatabaseDeliveryAddress address,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose location and city equal the object's. If there is no such row,
          // no error is raised.
          __deletionAdapterOfDatabaseDeliveryAddress.handle(address);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabaseDeliveryAddress address,
      kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the ten-parameter UPDATE for this object inside its own transaction.
          __updateAdapterOfDatabaseDeliveryAddress.handle(address);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DatabaseDeliveryAddress>> observeAll() {
    final String _sql = "SELECT * from deliveryAddressTable";
    // The query has no arguments, so the pooled statement is acquired with 0. It is released in
    // finalize rather than after one run, because the Flow reruns it on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the read is not wrapped in a transaction. The Flow emits the current
    // rows first, then a fresh list each time a write marks deliveryAddressTable as changed.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"deliveryAddressTable"}, new Callable<List<DatabaseDeliveryAddress>>() {
      @Override
      public List<DatabaseDeliveryAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, and the call throws if a column
          // such as city is missing from the result.
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "apartment");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          // The list is pre-sized to the row count. An empty table yields an empty list, not null.
          final List<DatabaseDeliveryAddress> _result = new ArrayList<DatabaseDeliveryAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDeliveryAddress _item;
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpEntrance;
            if (_cursor.isNull(_cursorIndexOfEntrance)) {
              _tmpEntrance = null;
            } else {
              _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            final String _tmpApartment;
            if (_cursor.isNull(_cursorIndexOfApartment)) {
              _tmpApartment = null;
            } else {
              _tmpApartment = _cursor.getString(_cursorIndexOfApartment);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final List<String> _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            // The converter also receives null when the column is NULL, and whatever it returns
            // for null becomes the coordinates.
            _tmpCoordinates = __stringListConverter.stringToList(_tmp);
            _item = new DatabaseDeliveryAddress(_tmpCity,_tmpLocation,_tmpEntrance,_tmpFloor,_tmpApartment,_tmpCode,_tmpComment,_tmpCoordinates);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query statement once the Flow's callable is garbage collected.
        _statement.release();
      }
    });
  }
}
