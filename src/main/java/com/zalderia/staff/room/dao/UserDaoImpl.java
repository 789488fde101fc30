/*
 * Stores and reads user rows in the Room table userTable for the UserDao interface, offering
 * insert, delete-all and a one-shot getAll, each run through CoroutinesRoom with the caller's
 * Continuation. Writes open a transaction and commit only when setTransactionSuccessful is
 * reached, so a throwing statement leaves the table unchanged. getAll maps each cursor row to a
 * User by column name. The hasPlasticCard flag is stored as integer 1 or 0 and read back as true
 * for any non-zero value, while nullable text and the boxed internalId carry SQL NULL through as
 * Java null.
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

import com.zalderia.staff.room.tables.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of {@link UserDao} working on {@code userTable}.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * Shared by the adapter, the delete-all statement and every query in this class.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole User; INSERT OR REPLACE makes a row that conflicts on a key or unique
   * constraint replace the existing one rather than fail.
   */
  private final EntityInsertionAdapter<User> userInsertionAdapter;

  /**
   * One compiled statement that empties userTable; deleteAll pairs each acquire with a release so
   * it can be reused.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.userInsertionAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders in this column order; bind numbers them 1 to 9 the same way, so the
        // two must change together.
        return "INSERT OR REPLACE INTO `userTable` (`internalId`,`firstName`,`surName`,`phoneNumber`,`birthday`,`email`,`hasPlasticCard`,`plasticCardNumber`,`rrn`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User entity) {
        // A null internalId is bound as SQL NULL rather than passed to bindLong.
        if (entity.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getInternalId());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFirstName());
        }
        if (entity.getSurName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSurName());
        }
        if (entity.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhoneNumber());
        }
        if (entity.getBirthday() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getBirthday());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getEmail());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll turns the
        // number back into a boolean.
        _tmp = entity.getHasPlasticCard() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (entity.getPlasticCardNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPlasticCardNumber());
        }
        if (entity.getRrn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getRrn());
        }
      }
    };
    // The update adapter is constructed but not retained.
    new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        // The nine new values come first and parameter 10 repeats internalId as the WHERE key.
        return "UPDATE OR ABORT `userTable` SET `internalId` = ?,`firstName` = ?,`surName` = ?,`phoneNumber` = ?,`birthday` = ?,`email` = ?,`hasPlasticCard` = ?,`plasticCardNumber` = ?,`rrn` = ? WHERE `internalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User entity) {
        if (entity.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getInternalId());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFirstName());
        }
        if (entity.getSurName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSurName());
        }
        if (entity.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhoneNumber());
        }
        if (entity.getBirthday() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getBirthday());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getEmail());
        }
        final int _tmp;
        _tmp = entity.getHasPlasticCard() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (entity.getPlasticCardNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPlasticCardNumber());
        }
        if (entity.getRrn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getRrn());
        }
        // A null internalId binds NULL here, and `internalId` = NULL matches no row.
        if (entity.getInternalId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getInternalId());
        }
      }
    };
    // No parameters, so the compiled statement runs as-is on every call.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from userTable";
      }
    };
  }

  /**
   * Returns an empty list because every User field, including the boolean, is stored without a
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // true marks this as a write so CoroutinesRoom runs it in the database's transaction context.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back for reuse even if the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          // Only when this line is reached does endTransaction commit; an exception skips it and
          // the delete is rolled back.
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
  public Object insert(final User user, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs INSERT OR REPLACE for this one user inside the transaction opened above.
          userInsertionAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<User>> $completion) {
    // Columns are located by name below, since SELECT * fixes no column order.
    final String _sql = "SELECT * from userTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Throws if any expected column is missing, so a schema mismatch fails the read.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHasPlasticCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPlasticCard");
          final int _cursorIndexOfPlasticCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plasticCardNumber");
          final int _cursorIndexOfRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "rrn");
          // Sized from the row count; an empty table yields an empty list.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            // Boxed so a NULL internalId stays null.
            final Long _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpSurName;
            if (_cursor.isNull(_cursorIndexOfSurName)) {
              _tmpSurName = null;
            } else {
              _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpHasPlasticCard;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPlasticCard);
            // Any non-zero value reads as true, so only 0 gives false; with the insert writing 1
            // or 0, a saved true comes back true.
            _tmpHasPlasticCard = _tmp != 0;
            final String _tmpPlasticCardNumber;
            if (_cursor.isNull(_cursorIndexOfPlasticCardNumber)) {
              _tmpPlasticCardNumber = null;
            } else {
              _tmpPlasticCardNumber = _cursor.getString(_cursorIndexOfPlasticCardNumber);
            }
            final String _tmpRrn;
            if (_cursor.isNull(_cursorIndexOfRrn)) {
              _tmpRrn = null;
            } else {
              _tmpRrn = _cursor.getString(_cursorIndexOfRrn);
            }
            // Argument order must match User's constructor, which here follows the table's column
            // order.
            _item = new User(_tmpInternalId,_tmpFirstName,_tmpSurName,_tmpPhoneNumber,_tmpBirthday,_tmpEmail,_tmpHasPlasticCard,_tmpPlasticCardNumber,_tmpRrn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally so both happen even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
