/*
 * Room DAO for Place rows, extending PlaceDataDao and driven by coroutines. insertAll writes a
 * batch inside one transaction and returns the new row IDs, and deleteAll empties the table.
 * getAll and getPlace read through readAll, the single mapping from columns back to Place. On
 * write, the nested Address is spread over columns 19 to 31, units become JSON text and the two
 * string lists become single strings; readAll reverses each step. The converters and the insert
 * and delete statements are created with the DAO and reused by every call.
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

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to placeTable. The address is stored flattened into its own columns (all NULL when the
 * place has none); units go through Place's PlaceUnitConverter and the string lists through
 * StringListConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDaoImpl extends PlaceDataDao {
  private final RoomDatabase database;

  // Used by both bind and readAll, so units are written with toJsonString and read back with
  // fromJsonString on the same instance.
  private final Place.Companion.PlaceUnitConverter unitConverter = new Place.Companion.PlaceUnitConverter();

  // Converts pictures and webAddresses between lists and their single text columns.
  private final StringListConverter stringListConverter = new StringListConverter();

  private final EntityInsertionAdapter<Place> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // Builds the statement holders once; Room compiles their SQL when each is first acquired.
  public PlaceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Place>(database) {
      // Thirty-one placeholders in the column order listed; bind fills indexes 1 to 31 in the same
      // order, so the list and bind must change together.
      @Override
      public String createQuery() {
        // No conflict strategy on insertAll: a place id already stored aborts the batch.
        return "INSERT OR ABORT INTO `placeTable` (`id`,`title`,`phone`,`currentBonus`,`pushRadius`,`partnerDescription`,`deliveryRootCategory`,`units`,`pictures`,`booking`,`rating`,`webAddresses`,`categoryName`,`categoryId`,`distance`,`gisFirmId`,`networkId`,`telegramChatId`,`country`,`region`,`area`,`city`,`district`,`street`,`house`,`houseIndex`,`flat`,`index`,`building`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Place value) {
        // Integer fields are widened to Long; a null Integer becomes a null Long, which bindLong
        // turns into NULL instead of an unboxing exception.
        bindLong(statement, 1, value.getId() == null ? null : (long) value.getId());
        bindText(statement, 2, value.getTitle());
        bindText(statement, 3, value.getPhone());
        bindText(statement, 4, value.getCurrentBonus());
        bindLong(statement, 5, value.getPushRadius() == null ? null : (long) value.getPushRadius());
        bindText(statement, 6, value.getPartnerDescription());
        bindText(statement, 7, value.getDeliveryRootCategory());
        // Whatever the converters return, null included, is bound as text through bindText.
        bindText(statement, 8, unitConverter.toJsonString(value.getUnits()));
        bindText(statement, 9, stringListConverter.listToString(value.getPictures()));
        // booking is stored as 1 or 0, or as NULL when unknown; readAll maps any nonzero value
        // back to true.
        bindLong(statement, 10, value.getBooking() == null ? null : (value.getBooking() ? 1L : 0L));
        bindText(statement, 11, value.getRating());
        bindText(statement, 12, stringListConverter.listToString(value.getWebAddresses()));
        bindText(statement, 13, value.getCategoryName());
        bindText(statement, 14, value.getCategoryId());
        // Bound with no null check, so getDistance must yield a value; readAll reads it back with
        // getDouble without checking for NULL.
        statement.bindDouble(15, value.getDistance());
        bindText(statement, 16, value.getGisFirmId());
        bindLong(statement, 17, value.getNetworkId() == null ? null : (long) value.getNetworkId());
        bindText(statement, 18, value.getTelegramChatId());
        // Fetched once so all thirteen getters read the same Address; country goes to index 19 and
        // latitude to 31, and longitude and latitude are both stored as text.
        final Place.Address _address = value.getAddress();
        if (_address != null) {
          bindText(statement, 19, _address.getCountry());
          bindText(statement, 20, _address.getRegion());
          bindText(statement, 21, _address.getArea());
          bindText(statement, 22, _address.getCity());
          bindText(statement, 23, _address.getDistrict());
          bindText(statement, 24, _address.getStreet());
          bindText(statement, 25, _address.getHouse());
          bindText(statement, 26, _address.getHouseIndex());
          bindText(statement, 27, _address.getFlat());
          bindText(statement, 28, _address.getIndex());
          bindText(statement, 29, _address.getBuilding());
          bindText(statement, 30, _address.getLongitude());
          bindText(statement, 31, _address.getLatitude());
        } else {
          // Covers exactly indexes 19 to 31, the range the branch above fills.
          for (int _i = 19; _i <= 31; _i++) {
            statement.bindNull(_i);
          }
        }
      }
    };
    // Shared delete holder; deleteAll acquires and releases it around each run.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM placeTable";
      }
    };
  }

  // bindString rejects null, so null text is bound as NULL here.
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // The integer twin of bindText, so each bind line handles null in one call.
  private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Empty: both converters are created in this class, so none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Place> places, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // An explicit transaction, so the batch commits all at once or not at all.
        database.beginTransaction();
        try {
          // One rowid per place, in input order, so three places give three IDs; if any insert
          // throws, no list is returned and the whole batch rolls back.
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(places);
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
    // true sends the write to Room's transaction dispatcher.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken from the shared holder and returned in finally after the transaction has ended,
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // Every row is removed, whatever its id; the deleted count is not used.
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

  // Delegates to query, which runs the statement and maps the rows.
  @Override
  public Object getAll(final Continuation<? super List<Place>> $completion) {
    // query releases this statement after reading, so it must not be reused once handed over.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM placeTable", 0);
    return query(_statement, $completion);
  }

  @Override
  public Object getPlace(final int id, final Continuation<? super Place> $completion) {
    // id is bound to the single placeholder, and LIMIT 1 means at most one row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM placeTable WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // false: a plain read outside a transaction; the signal lets coroutine cancellation stop it.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<Place>() {
      @Override
      public Place call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Place> _result = readAll(_cursor);
          // No matching row gives null rather than an exception; otherwise the result is the first
          // and only row.
          return _result.isEmpty() ? null : _result.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Shared by whole-table reads: runs the statement on Room's query dispatcher, maps every row
  // with readAll, and releases the cursor and statement in finally, even when mapping throws.
  private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<Place>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Place>>() {
      @Override
      public List<Place> call() throws Exception {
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

  // Not static because it uses the converter fields. Column indexes are looked up by name once,
  // before the loop, so the order of SELECT * does not matter; a missing column throws
  // IllegalArgumentException.
  private List<Place> readAll(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
    final int _cursorIndexOfCurrentBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBonus");
    final int _cursorIndexOfPushRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRadius");
    final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerDescription");
    final int _cursorIndexOfDeliveryRootCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRootCategory");
    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
    final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
    final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
    final int _cursorIndexOfWebAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "webAddresses");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
    final int _cursorIndexOfGisFirmId = CursorUtil.getColumnIndexOrThrow(_cursor, "gisFirmId");
    final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
    final int _cursorIndexOfTelegramChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramChatId");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
    final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
    final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
    final int _cursorIndexOfHouseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIndex");
    final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
    final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    // Sized to the row count; no rows give an empty list, never null.
    final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // An address counts as absent only when all thirteen columns are NULL; if just city is set,
      // an Address is built with city filled and every other field null.
      final boolean _noAddress = _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfArea) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfHouse) && _cursor.isNull(_cursorIndexOfHouseIndex) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfBuilding) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude);
      final Place.Address _tmpAddress = _noAddress ? null : new Place.Address(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry),
          _cursor.isNull(_cursorIndexOfRegion) ? null : _cursor.getString(_cursorIndexOfRegion),
          _cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea),
          _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity),
          _cursor.isNull(_cursorIndexOfDistrict) ? null : _cursor.getString(_cursorIndexOfDistrict),
          _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet),
          _cursor.isNull(_cursorIndexOfHouse) ? null : _cursor.getString(_cursorIndexOfHouse),
          _cursor.isNull(_cursorIndexOfHouseIndex) ? null : _cursor.getString(_cursorIndexOfHouseIndex),
          _cursor.isNull(_cursorIndexOfFlat) ? null : _cursor.getString(_cursorIndexOfFlat),
          _cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getString(_cursorIndexOfIndex),
          _cursor.isNull(_cursorIndexOfBuilding) ? null : _cursor.getString(_cursorIndexOfBuilding),
          _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude),
          _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
      // Read as an Integer first so NULL stays null; then 0 maps to false and any other value,
      // such as 1, maps to true.
      final Integer _tmpBooking = _cursor.isNull(_cursorIndexOfBooking) ? null : _cursor.getInt(_cursorIndexOfBooking);
      // Arguments follow Place's constructor order, not the column order: the address comes sixth,
      // after pushRadius, and units, pictures and webAddresses pass through the converters.
      _result.add(new Place(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId),
          _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
          _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone),
          _cursor.isNull(_cursorIndexOfCurrentBonus) ? null : _cursor.getString(_cursorIndexOfCurrentBonus),
          _cursor.isNull(_cursorIndexOfPushRadius) ? null : _cursor.getInt(_cursorIndexOfPushRadius),
          _tmpAddress,
          _cursor.isNull(_cursorIndexOfPartnerDescription) ? null : _cursor.getString(_cursorIndexOfPartnerDescription),
          _cursor.isNull(_cursorIndexOfDeliveryRootCategory) ? null : _cursor.getString(_cursorIndexOfDeliveryRootCategory),
          unitConverter.fromJsonString(_cursor.getString(_cursorIndexOfUnits)),
          stringListConverter.stringToList(_cursor.isNull(_cursorIndexOfPictures) ? null : _cursor.getString(_cursorIndexOfPictures)),
          _tmpBooking == null ? null : _tmpBooking != 0,
          _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating),
          stringListConverter.toStringList(_cursor.getString(_cursorIndexOfWebAddresses)),
          _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName),
          _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId),
          _cursor.getDouble(_cursorIndexOfDistance),
          _cursor.isNull(_cursorIndexOfGisFirmId) ? null : _cursor.getString(_cursorIndexOfGisFirmId),
          _cursor.isNull(_cursorIndexOfNetworkId) ? null : _cursor.getInt(_cursorIndexOfNetworkId),
          _cursor.isNull(_cursorIndexOfTelegramChatId) ? null : _cursor.getString(_cursorIndexOfTelegramChatId)));
    }
    // Rows keep the cursor's order; neither query sorts, so that order is whatever SQLite returns.
    return _result;
  }
}
