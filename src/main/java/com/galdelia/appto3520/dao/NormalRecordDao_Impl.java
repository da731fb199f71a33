/*
 * Implements the normal-record DAO over a RoomDatabase. The constructor builds one reusable
 * statement object per write operation, and each write method wraps its statement in a
 * begin/commit/end transaction so a failure rolls the change back. Read methods instead acquire a
 * pooled query, run it through DBUtil and map each cursor row to a fresh NormalRecord by column
 * name; a finally block then closes the cursor and releases the query. The insert and update
 * adapters bind the same 17 columns in the same order, and bind the three string columns as SQL
 * NULL when the Java field is null.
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

import com.galdelia.appto3520.entity.NormalRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every method of NormalRecordDao; each one runs synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NormalRecordDao_Impl implements NormalRecordDao {
  // Database that every statement and query below runs against; it also supplies the transaction
  // calls.
  private final RoomDatabase __db;

  // The insert, delete and update adapters are each built once in the constructor and reused by
  // every call to the matching method.
  private final EntityInsertionAdapter<NormalRecord> __insertionAdapterOfNormalRecord;

  private final EntityDeletionOrUpdateAdapter<NormalRecord> __deletionAdapterOfNormalRecord;

  private final EntityDeletionOrUpdateAdapter<NormalRecord> __updateAdapterOfNormalRecord;

  // Shared statement for clearTable; it has to be acquired before use and released afterwards so
  // it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public NormalRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert uses OR ABORT, so a row whose id already exists makes the statement fail with a
    // constraint error. The surrounding transaction in insert() then ends without being marked
    // successful.
    this.__insertionAdapterOfNormalRecord = new EntityInsertionAdapter<NormalRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NormalRecord` (`id`,`time`,`mode`,`gear`,`duration`,`r15s`,`r30s`,`r60s`,`r300s`,`r600s`,`r1800s`,`dar`,`pir`,`dd`,`cap`,`humidity`,`temperature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalRecord value) {
        // Bind positions are 1-based and must follow the column order of the INSERT text exactly:
        // 1 is id, 2 to 4 are the nullable strings, 5 is duration and 6 to 17 are the float
        // readings.
        stmt.bindLong(1, value.id);
        // String fields are checked for null and bound with bindNull, so a missing time, mode or
        // gear is stored as SQL NULL rather than as text.
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.mode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mode);
        }
        if (value.gear == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gear);
        }
        stmt.bindLong(5, value.duration);
        // The float fields are widened to double for binding; primitives cannot be null, so no
        // null check is needed.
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
    // Deletion matches only on the primary key, so the other fields of the passed record need not
    // match the stored row.
    this.__deletionAdapterOfNormalRecord = new EntityDeletionOrUpdateAdapter<NormalRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NormalRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update rewrites all 17 columns of the row whose id equals the record's id; OR ABORT makes a
    // conflicting write fail instead of being ignored.
    this.__updateAdapterOfNormalRecord = new EntityDeletionOrUpdateAdapter<NormalRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NormalRecord` SET `id` = ?,`time` = ?,`mode` = ?,`gear` = ?,`duration` = ?,`r15s` = ?,`r30s` = ?,`r60s` = ?,`r300s` = ?,`r600s` = ?,`r1800s` = ?,`dar` = ?,`pir` = ?,`dd` = ?,`cap` = ?,`humidity` = ?,`temperature` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalRecord value) {
        stmt.bindLong(1, value.id);
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.mode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mode);
        }
        if (value.gear == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gear);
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
        // Position 18 fills the WHERE clause, so id is bound twice: once as the new value of the
        // id column and once to locate the row.
        stmt.bindLong(18, value.id);
      }
    };
    // Holds the clear-table SQL; it has no bind arguments, so one compiled statement can be reused
    // across calls.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from normalrecord";
        return _query;
      }
    };
  }

  // Runs the insert inside its own transaction. setTransactionSuccessful is reached only if the
  // insert did not throw; endTransaction in finally then either commits or rolls back.
  @Override
  public void insert(final NormalRecord record) {
    // Rejects calls made while a suspending transaction is active on this database, before any
    // work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNormalRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NormalRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record's id and runs the DELETE; a record whose id is absent deletes
      // nothing and does not throw.
      __deletionAdapterOfNormalRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NormalRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an id with no matching row updates nothing, and the transaction still
      // commits.
      __updateAdapterOfNormalRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after the
    // transaction ends, so it is returned for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; on an empty table this simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<NormalRecord> getAllRecord() {
    final String _sql = "select * from normalrecord";
    // Acquires a pooled query object sized for zero bind arguments; it must be released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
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
      // The list is presized with the row count; an empty table gives an empty list, never null.
      final List<NormalRecord> _result = new ArrayList<NormalRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NormalRecord _item;
        _item = new NormalRecord();
        // Every row becomes a new NormalRecord. Nullable string columns are set to null when the
        // cell is NULL, while numeric columns are read directly.
        _item.id = _cursor.getShort(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfGear)) {
          _item.gear = null;
        } else {
          _item.gear = _cursor.getString(_cursorIndexOfGear);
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
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRecordTotal() {
    final String _sql = "select count(*) from normalrecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query returns one row; if the cursor is empty anyway, the method falls back to 0
      // rather than failing.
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
  public List<NormalRecord> getRecordById(final int id) {
    // Uses the same row mapping as getAllRecord, but with one bind argument for the id; when no
    // row matches, an empty list is returned.
    final String _sql = "select * from normalrecord where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long and bound at the single placeholder, position 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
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
      final List<NormalRecord> _result = new ArrayList<NormalRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NormalRecord _item;
        _item = new NormalRecord();
        _item.id = _cursor.getShort(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfGear)) {
          _item.gear = null;
        } else {
          _item.gear = _cursor.getString(_cursorIndexOfGear);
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
      _statement.release();
    }
  }

  // Returns an empty list because every column of the entity is a string or a primitive, so none
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
