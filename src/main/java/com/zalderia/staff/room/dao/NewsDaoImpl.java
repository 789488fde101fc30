/*
 * Keeps two unrelated tables, newsItemTable and karoFilmsTable, each with its own insertion
 * adapter, clear-all statement, insert method and observing Flow. List-valued fields (a news
 * item's points and images, a film's genres) are stored as single strings through one shared
 * StringListConverter: listToString when binding, stringToList when reading rows. Writes run
 * through CoroutinesRoom.execute in transactions, and the observe methods return Flows that
 * re-query whenever their own table changes. deleteAll clears only newsItemTable; films are
 * cleared separately by deleteKaroFilms.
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

import com.zalderia.staff.room.converters.StringListConverter;
import com.zalderia.staff.room.tables.DatabaseKaroFilm;
import com.zalderia.staff.room.tables.DatabaseNewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsDao {
  private final RoomDatabase database;

  // One converter instance serves both insertion adapters and both readers; stringToList is handed
  // null whenever a list column holds NULL.
  private final StringListConverter converters = new StringListConverter();

  // Writes DatabaseNewsItem rows; reused by every insertNews call.
  private final EntityInsertionAdapter<DatabaseNewsItem> newsInsertionAdapter;

  // Writes DatabaseKaroFilm rows; reused by every insertKaroFilms call.
  private final EntityInsertionAdapter<DatabaseKaroFilm> karoFilmInsertionAdapter;

  // Pooled clear-all statement for newsItemTable, used by deleteAll.
  private final SharedSQLiteStatement deleteNewsStatement;

  // Pooled clear-all statement for karoFilmsTable, used by deleteKaroFilms.
  private final SharedSQLiteStatement deleteKaroFilmStatement;

  public NewsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.newsInsertionAdapter = new EntityInsertionAdapter<DatabaseNewsItem>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a news row whose key matches a stored one overwrite it instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `newsItemTable` (`internalId`,`title`,`content`,`networkId`,`points`,`images`) VALUES (?,?,?,?,?,?)";
      }

      // Binds six placeholders in the query's column order, from 1; scalar nulls and null
      // converter results both become SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseNewsItem value) {
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContent());
        }
        // networkId is bound as a long here but read back with getInt into an Integer in
        // observeNews.
        if (value.getNetworkId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getNetworkId());
        }
        // The points list is turned into one string; if the converter returns null the column is
        // set to NULL rather than passed to bindString.
        final String _tmp;
        _tmp = converters.listToString(value.getPoints());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.listToString(value.getImages());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    this.karoFilmInsertionAdapter = new EntityInsertionAdapter<DatabaseKaroFilm>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `karoFilmsTable` (`internalId`,`id`,`name`,`description`,`desktop`,`genres`,`ordering`) VALUES (?,?,?,?,?,?,?)";
      }

      // Unlike the news table, id here is a String column, bound with bindString.
      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseKaroFilm value) {
        if (value.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getInternalId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        if (value.getDesktop() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDesktop());
        }
        // genres go through the same converter as the news lists before binding.
        final String _tmp;
        _tmp = converters.listToString(value.getGenres());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // ordering is bound with no null check and read back as a primitive int.
        statement.bindLong(7, value.getOrdering());
      }
    };
    this.deleteNewsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from newsItemTable";
        return _query;
      }
    };
    this.deleteKaroFilmStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from karoFilmsTable";
        return _query;
      }
    };
  }

  // Returns an empty list; the StringListConverter this class uses is created in its own
  // converters field rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Clears only newsItemTable in one write transaction; karoFilmsTable is left intact and needs
  // deleteKaroFilms.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken before the transaction and released in finally after endTransaction, so the
        // statement returns to its pool even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteNewsStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteNewsStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts all items in one transaction: if one fails, the items written before it in this call
  // are rolled back too.
  @Override
  public Object insertNews(final List<DatabaseNewsItem> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          newsInsertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that re-runs the SELECT whenever karoFilmsTable is written, emitting a new list
  // each time. The query has no ORDER BY, so the ordering column is only copied into each
  // DatabaseKaroFilm and does not sort the result.
  @Override
  public Flow<List<DatabaseKaroFilm>> observeKaroFilms() {
    final String _sql = "SELECT * from karoFilmsTable";
    // Acquired once and reused by every re-run of call(); it is released in finalize below, not
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"karoFilmsTable"}, new Callable<List<DatabaseKaroFilm>>() {
      @Override
      public List<DatabaseKaroFilm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "desktop");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final List<DatabaseKaroFilm> _result = new ArrayList<DatabaseKaroFilm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseKaroFilm _item;
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDesktop;
            if (_cursor.isNull(_cursorIndexOfDesktop)) {
              _tmpDesktop = null;
            } else {
              _tmpDesktop = _cursor.getString(_cursorIndexOfDesktop);
            }
            // The raw genres string is read first, with NULL kept as null, and only then converted
            // to a list.
            final List<String> _tmpGenres;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGenres);
            }
            _tmpGenres = converters.stringToList(_tmp);
            final int _tmpOrdering;
            _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
            _item = new DatabaseKaroFilm(_tmpInternalId,_tmpId,_tmpName,_tmpDescription,_tmpDesktop,_tmpGenres,_tmpOrdering);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement is still needed for later emissions.
          _cursor.close();
        }
      }

      // Releases the shared query once the callable is garbage-collected and can no longer re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes all films atomically: a failure on any film rolls back the earlier ones in the same
  // call, and an empty list changes nothing.
  @Override
  public Object insertKaroFilms(final List<DatabaseKaroFilm> films, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          karoFilmInsertionAdapter.insert(films);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Flow over newsItemTable only, so writes to karoFilmsTable do not make it re-query.
  @Override
  public Flow<List<DatabaseNewsItem>> observeNews() {
    final String _sql = "SELECT * from newsItemTable";
    // Shared across re-runs like the film query above, and freed in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"newsItemTable"}, new Callable<List<DatabaseNewsItem>>() {
      @Override
      public List<DatabaseNewsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final List<DatabaseNewsItem> _result = new ArrayList<DatabaseNewsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseNewsItem _item;
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            // A NULL networkId stays null; any other value is read as an int.
            final Integer _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            }
            // points and images are each read as raw strings, then rebuilt into lists by the
            // shared converter.
            final List<String> _tmpPoints;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoints);
            }
            _tmpPoints = converters.stringToList(_tmp);
            final List<String> _tmpImages;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = converters.stringToList(_tmp_1);
            _item = new DatabaseNewsItem(_tmpInternalId,_tmpTitle,_tmpContent,_tmpNetworkId,_tmpPoints,_tmpImages);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-collection rule as the film Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Clears karoFilmsTable in one write transaction; newsItemTable is untouched.
  @Override
  public Object deleteKaroFilms(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in finally after endTransaction so the pooled statement is returned even when
        // the delete fails.
        final SupportSQLiteStatement _stmt = deleteKaroFilmStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteKaroFilmStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
