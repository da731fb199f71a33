/*
 * Implements the UsetRecord data-access interface on top of a Room database. The constructor
 * builds one insert adapter, one delete adapter, one update adapter and one shared statement for
 * emptying the table, and later calls reuse them. Each write runs inside a transaction that is
 * marked successful only after the statement returns, so an exception lets endTransaction roll it
 * back. Each read builds a RoomSQLiteQuery and runs it through DBUtil.query. It then copies every
 * cursor row into a new UsetRecord by looked-up column index, and a finally block releases the
 * cursor and the query. Every public data method first checks that no suspending transaction is
 * active.
 */
package com.galdelia.appto3520.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdelia.appto3520.entity.UsetRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsetRecordDao_Impl implements UsetRecordDao {
  // Database that every adapter and query runs against; it also supplies the begin, success and
  // end transaction calls.
  private final RoomDatabase __db;

  // Built once and reused by insert. Under INSERT OR ABORT, a row that breaks a table constraint
  // makes the statement throw instead of replacing anything.
  private final EntityInsertionAdapter<UsetRecord> __insertionAdapterOfUsetRecord;

  // Binds only the id, so delete finds the row by id alone and ignores the other field values of
  // the record passed in.
  private final EntityDeletionOrUpdateAdapter<UsetRecord> __deletionAdapterOfUsetRecord;

  // Rewrites all 17 columns of the row whose id matches the record's id.
  private final EntityDeletionOrUpdateAdapter<UsetRecord> __updateAdapterOfUsetRecord;

  // Parameterless statement, acquired and released around each clearTable call so later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public UsetRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsetRecord = new EntityInsertionAdapter<UsetRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UsetRecord` (`id`,`voltage`,`time`,`mode`,`duration`,`r15s`,`r30s`,`r60s`,`r300s`,`r600s`,`r1800s`,`dar`,`pir`,`dd`,`cap`,`humidity`,`temperature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsetRecord value) {
        // Positions 1 to 17 must follow the column order written in createQuery. If they drift,
        // values are stored in the wrong columns with no error raised.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.voltage);
        // time and mode are the only fields bound as strings. bindString rejects null, so a null
        // field is written as SQL NULL through bindNull.
        if (value.time == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.time);
        }
        if (value.mode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mode);
        }
        stmt.bindLong(5, value.duration);
        // Float fields widen to double for binding, and the read methods narrow them back with
        // getFloat.
        stmt.bindDouble(6, value.r15s);
        stmt.bindDouble(7, value.r30s);
        stmt.bindDouble(8, value.r60s);
        stmt.bindDouble(9, value.r300s);
        stmt.bindDouble(10, value.r600s);
        stmt.bindDouble(11, value.r1800s);
        stmt.bindDouble(12, value.dar);
        stmt.bindDouble(13, value.pir);
        stmt.bindDouble(14, value.dd);
        stmt.bindDouble(15, value.cap);
        stmt.bindDouble(16, value.humidity);
        stmt.bindDouble(17, value.temperature);
      }
    };
    this.__deletionAdapterOfUsetRecord = new EntityDeletionOrUpdateAdapter<UsetRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UsetRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsetRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUsetRecord = new EntityDeletionOrUpdateAdapter<UsetRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UsetRecord` SET `id` = ?,`voltage` = ?,`time` = ?,`mode` = ?,`duration` = ?,`r15s` = ?,`r30s` = ?,`r60s` = ?,`r300s` = ?,`r600s` = ?,`r1800s` = ?,`dar` = ?,`pir` = ?,`dd` = ?,`cap` = ?,`humidity` = ?,`temperature` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsetRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.voltage);
        if (value.time == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.time);
        }
        if (value.mode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mode);
        }
        stmt.bindLong(5, value.duration);
        stmt.bindDouble(6, value.r15s);
        stmt.bindDouble(7, value.r30s);
        stmt.bindDouble(8, value.r60s);
        stmt.bindDouble(9, value.r300s);
        stmt.bindDouble(10, value.r600s);
        stmt.bindDouble(11, value.r1800s);
        stmt.bindDouble(12, value.dar);
        stmt.bindDouble(13, value.pir);
        stmt.bindDouble(14, value.dd);
        stmt.bindDouble(15, value.cap);
        stmt.bindDouble(16, value.humidity);
        stmt.bindDouble(17, value.temperature);
        // Parameter 18 is the WHERE key and carries the same value as parameter 1. As a result,
        // update can only rewrite the row that already has this id and cannot move a record to a
        // new id.
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table and its schema.
        final String _query = "delete from usetrecord";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UsetRecord usetRecord) {
    // Throws if a suspending transaction is active, because this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If a constraint fails, the insert throws, setTransactionSuccessful is skipped, and
      // endTransaction rolls the transaction back.
      __insertionAdapterOfUsetRecord.insert(usetRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UsetRecord usetRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A record whose id matches no row deletes nothing and raises no error. The affected-row
      // count that handle returns is discarded.
      __deletionAdapterOfUsetRecord.handle(usetRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UsetRecord usetRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes and no error is raised; update never inserts a new
      // row.
      __updateAdapterOfUsetRecord.handle(usetRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction,
    // in the finally block, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<UsetRecord> getAllRecord() {
    // There is no ORDER BY, so rows come back in whatever order SQLite produces.
    final String _sql = "select * from usetrecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor stays open only until the finally block, so every row is copied into the list
    // before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of being read from a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfR15s = CursorUtil.getColumnIndexOrThrow(_cursor, "r15s");
      final int _cursorIndexOfR30s = CursorUtil.getColumnIndexOrThrow(_cursor, "r30s");
      final int _cursorIndexOfR60s = CursorUtil.getColumnIndexOrThrow(_cursor, "r60s");
      final int _cursorIndexOfR300s = CursorUtil.getColumnIndexOrThrow(_cursor, "r300s");
      final int _cursorIndexOfR600s = CursorUtil.getColumnIndexOrThrow(_cursor, "r600s");
      final int _cursorIndexOfR1800s = CursorUtil.getColumnIndexOrThrow(_cursor, "r1800s");
      final int _cursorIndexOfDar = CursorUtil.getColumnIndexOrThrow(_cursor, "dar");
      final int _cursorIndexOfPir = CursorUtil.getColumnIndexOrThrow(_cursor, "pir");
      final int _cursorIndexOfDd = CursorUtil.getColumnIndexOrThrow(_cursor, "dd");
      final int _cursorIndexOfCap = CursorUtil.getColumnIndexOrThrow(_cursor, "cap");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<UsetRecord> _result = new ArrayList<UsetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsetRecord _item;
        _item = new UsetRecord();
        _item.id = _cursor.getShort(_cursorIndexOfId);
        _item.voltage = _cursor.getShort(_cursorIndexOfVoltage);
        // The string columns are tested with isNull so that a stored NULL comes back as a null
        // field. The numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.r15s = _cursor.getFloat(_cursorIndexOfR15s);
        _item.r30s = _cursor.getFloat(_cursorIndexOfR30s);
        _item.r60s = _cursor.getFloat(_cursorIndexOfR60s);
        _item.r300s = _cursor.getFloat(_cursorIndexOfR300s);
        _item.r600s = _cursor.getFloat(_cursorIndexOfR600s);
        _item.r1800s = _cursor.getFloat(_cursorIndexOfR1800s);
        _item.dar = _cursor.getFloat(_cursorIndexOfDar);
        _item.pir = _cursor.getFloat(_cursorIndexOfPir);
        _item.dd = _cursor.getFloat(_cursorIndexOfDd);
        _item.cap = _cursor.getFloat(_cursorIndexOfCap);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool, so it must not be touched after this
      // point.
      _statement.release();
    }
  }

  @Override
  public int getRecordTotal() {
    // Counts all rows in the table, whatever their contents.
    final String _sql = "select count(*) from usetrecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row even for an empty table, and that row holds 0. The else branch
      // only covers a cursor that has no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UsetRecord> getRecordById(final int id) {
    // LIKE compares its operands as text, so a bound 7 matches a row whose id reads "7". With no
    // wildcards in the bound value, this behaves as equality on id.
    final String _sql = "select * from usetrecord where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding into the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfR15s = CursorUtil.getColumnIndexOrThrow(_cursor, "r15s");
      final int _cursorIndexOfR30s = CursorUtil.getColumnIndexOrThrow(_cursor, "r30s");
      final int _cursorIndexOfR60s = CursorUtil.getColumnIndexOrThrow(_cursor, "r60s");
      final int _cursorIndexOfR300s = CursorUtil.getColumnIndexOrThrow(_cursor, "r300s");
      final int _cursorIndexOfR600s = CursorUtil.getColumnIndexOrThrow(_cursor, "r600s");
      final int _cursorIndexOfR1800s = CursorUtil.getColumnIndexOrThrow(_cursor, "r1800s");
      final int _cursorIndexOfDar = CursorUtil.getColumnIndexOrThrow(_cursor, "dar");
      final int _cursorIndexOfPir = CursorUtil.getColumnIndexOrThrow(_cursor, "pir");
      final int _cursorIndexOfDd = CursorUtil.getColumnIndexOrThrow(_cursor, "dd");
      final int _cursorIndexOfCap = CursorUtil.getColumnIndexOrThrow(_cursor, "cap");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final List<UsetRecord> _result = new ArrayList<UsetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsetRecord _item;
        _item = new UsetRecord();
        _item.id = _cursor.getShort(_cursorIndexOfId);
        _item.voltage = _cursor.getShort(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.r15s = _cursor.getFloat(_cursorIndexOfR15s);
        _item.r30s = _cursor.getFloat(_cursorIndexOfR30s);
        _item.r60s = _cursor.getFloat(_cursorIndexOfR60s);
        _item.r300s = _cursor.getFloat(_cursorIndexOfR300s);
        _item.r600s = _cursor.getFloat(_cursorIndexOfR600s);
        _item.r1800s = _cursor.getFloat(_cursorIndexOfR1800s);
        _item.dar = _cursor.getFloat(_cursorIndexOfDar);
        _item.pir = _cursor.getFloat(_cursorIndexOfPir);
        _item.dd = _cursor.getFloat(_cursorIndexOfDd);
        _item.cap = _cursor.getFloat(_cursorIndexOfCap);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.add(_item);
      }
      // When no row matches, this is an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field shown maps directly to an SQLite integer, real or
  // text value, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
