/*
 * Stores and reads RampRecord rows in the RampRecord table through Room. The constructor builds
 * one insert adapter, one delete adapter, one update adapter and a shared delete-all statement,
 * and the DAO methods reuse these. Each write (insert, delete, update, clearTable) runs in its own
 * transaction, which commits only if the statement returns without throwing. Each read runs a
 * query through DBUtil and copies every cursor row, column by column, into a new RampRecord. Every
 * method first asserts it is not inside a suspending transaction, and cursors and pooled
 * statements are released in finally blocks.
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

import com.galdelia.appto3520.entity.RampRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RampRecordDao_Impl implements RampRecordDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT whose ten placeholders follow the column list order, so bind must fill
   * positions 1 to 10 in that same order.
   */
  private final EntityInsertionAdapter<RampRecord> __insertionAdapterOfRampRecord;

  private final EntityDeletionOrUpdateAdapter<RampRecord> __deletionAdapterOfRampRecord;

  private final EntityDeletionOrUpdateAdapter<RampRecord> __updateAdapterOfRampRecord;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public RampRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRampRecord = new EntityInsertionAdapter<RampRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an id that already exists fail with a constraint error
        // instead of replacing the row, and the transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `RampRecord` (`id`,`time`,`gear`,`reserve`,`duration`,`humidity`,`temperature`,`rampR`,`rampV`,`rampI`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RampRecord value) {
        stmt.bindLong(1, value.id);
        // String fields are checked and bound with bindNull when null, because bindString does not
        // accept null; primitive fields such as reserve and duration are bound directly.
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.gear == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gear);
        }
        stmt.bindLong(4, value.reserve);
        stmt.bindLong(5, value.duration);
        // humidity and temperature are widened to double for binding and are read back later with
        // getFloat.
        stmt.bindDouble(6, value.humidity);
        stmt.bindDouble(7, value.temperature);
        if (value.rampR == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rampR);
        }
        if (value.rampV == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.rampV);
        }
        if (value.rampI == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.rampI);
        }
      }
    };
    // The delete matches on id alone, so only the id of the passed record matters.
    this.__deletionAdapterOfRampRecord = new EntityDeletionOrUpdateAdapter<RampRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RampRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RampRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRampRecord = new EntityDeletionOrUpdateAdapter<RampRecord>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, including id, and an eleventh placeholder for the WHERE
        // clause follows the ten column values.
        return "UPDATE OR ABORT `RampRecord` SET `id` = ?,`time` = ?,`gear` = ?,`reserve` = ?,`duration` = ?,`humidity` = ?,`temperature` = ?,`rampR` = ?,`rampV` = ?,`rampI` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RampRecord value) {
        stmt.bindLong(1, value.id);
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.gear == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gear);
        }
        stmt.bindLong(4, value.reserve);
        stmt.bindLong(5, value.duration);
        stmt.bindDouble(6, value.humidity);
        stmt.bindDouble(7, value.temperature);
        if (value.rampR == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rampR);
        }
        if (value.rampV == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.rampV);
        }
        if (value.rampI == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.rampI);
        }
        // The WHERE id takes the same value as the SET id, so the row keeps its key; if no row has
        // that id, nothing changes and no error is raised.
        stmt.bindLong(11, value.id);
      }
    };
    // The delete-all statement is compiled once and then lent out through acquire and release, so
    // repeated clearTable calls reuse it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ramprecord";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RampRecord record) {
    // Throws if the caller is inside a suspending transaction, because this blocking call would
    // run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRampRecord.insert(record);
      // Only this mark commits the work; if the insert throws, endTransaction in finally rolls it
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RampRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a record whose id matches no row deletes nothing
      // and does not fail.
      __deletionAdapterOfRampRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RampRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRampRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<RampRecord> getAllRecord() {
    final String _sql = "select * from ramprecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null means
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so each row is read by
      // position; a missing column throws at once instead of returning bad data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRampR = CursorUtil.getColumnIndexOrThrow(_cursor, "rampR");
      final int _cursorIndexOfRampV = CursorUtil.getColumnIndexOrThrow(_cursor, "rampV");
      final int _cursorIndexOfRampI = CursorUtil.getColumnIndexOrThrow(_cursor, "rampI");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<RampRecord> _result = new ArrayList<RampRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RampRecord _item;
        _item = new RampRecord();
        // The id column is read with getShort.
        _item.id = _cursor.getShort(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfGear)) {
          _item.gear = null;
        } else {
          _item.gear = _cursor.getString(_cursorIndexOfGear);
        }
        // These four primitive columns are read with no null check, unlike the String columns
        // above and below.
        _item.reserve = _cursor.getInt(_cursorIndexOfReserve);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        if (_cursor.isNull(_cursorIndexOfRampR)) {
          _item.rampR = null;
        } else {
          _item.rampR = _cursor.getString(_cursorIndexOfRampR);
        }
        if (_cursor.isNull(_cursorIndexOfRampV)) {
          _item.rampV = null;
        } else {
          _item.rampV = _cursor.getString(_cursorIndexOfRampV);
        }
        if (_cursor.isNull(_cursorIndexOfRampI)) {
          _item.rampI = null;
        } else {
          _item.rampI = _cursor.getString(_cursorIndexOfRampI);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool, which must happen only after the cursor
      // that used it is closed.
      _statement.release();
    }
  }

  @Override
  public int getRecordTotal() {
    final String _sql = "select count(*) from ramprecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row; the 0 branch only covers a cursor that has no row.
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
  public List<RampRecord> getRecordById(final int id) {
    final String _sql = "select * from ramprecord where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRampR = CursorUtil.getColumnIndexOrThrow(_cursor, "rampR");
      final int _cursorIndexOfRampV = CursorUtil.getColumnIndexOrThrow(_cursor, "rampV");
      final int _cursorIndexOfRampI = CursorUtil.getColumnIndexOrThrow(_cursor, "rampI");
      // Rows are mapped exactly as in getAllRecord, so the list may hold no record, one, or
      // several.
      final List<RampRecord> _result = new ArrayList<RampRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RampRecord _item;
        _item = new RampRecord();
        _item.id = _cursor.getShort(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfGear)) {
          _item.gear = null;
        } else {
          _item.gear = _cursor.getString(_cursorIndexOfGear);
        }
        _item.reserve = _cursor.getInt(_cursorIndexOfReserve);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.humidity = _cursor.getFloat(_cursorIndexOfHumidity);
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        if (_cursor.isNull(_cursorIndexOfRampR)) {
          _item.rampR = null;
        } else {
          _item.rampR = _cursor.getString(_cursorIndexOfRampR);
        }
        if (_cursor.isNull(_cursorIndexOfRampV)) {
          _item.rampV = null;
        } else {
          _item.rampV = _cursor.getString(_cursorIndexOfRampV);
        }
        if (_cursor.isNull(_cursorIndexOfRampI)) {
          _item.rampI = null;
        } else {
          _item.rampI = _cursor.getString(_cursorIndexOfRampI);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every field maps straight to an SQLite type and no type
    // converter is needed.
    return Collections.emptyList();
  }
}
