/*
 * Maps StepRecord objects to rows of the StepRecord table and back through a Room database. The
 * constructor prepares four reusable statement holders (insert, delete by id, full update by id,
 * delete all) tied to the shared RoomDatabase. Each write method runs one of them inside its own
 * transaction, while the three read methods build a pooled query, run it through a cursor and copy
 * each row column by column into a new StepRecord. The column order in every SQL string must match
 * the bind indexes, and the same ten columns are read back by name.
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

import com.galdelia.appto3520.entity.StepRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepRecordDao_Impl implements StepRecordDao {
   // Database every statement runs against; its transactions wrap each write method below.
   private final RoomDatabase db;

   // Builds the INSERT used by insert and binds a record's fields to it in the column order of its
   // SQL.
   private final EntityInsertionAdapter<StepRecord> insertionAdapter;

   // Deletes one row matched only by id, so the other fields of the passed record play no part.
   private final EntityDeletionOrUpdateAdapter<StepRecord> deletionAdapter;

   // Rewrites all ten columns of the row whose id equals the record's id.
   private final EntityDeletionOrUpdateAdapter<StepRecord> updateAdapter;

   // Holds the clear-all statement so it is compiled once and reused; every acquire must be paired
   // with a release.
   private final SharedSQLiteStatement clearTableStatement;

   public StepRecordDao_Impl(RoomDatabase __db) {
      this.db = __db;
      this.insertionAdapter = new EntityInsertionAdapter<StepRecord>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a duplicate id fail the statement with an exception instead of
            // replacing the row, so the surrounding transaction is rolled back.
            return "INSERT OR ABORT INTO `StepRecord` (`id`,`time`,`gear`,`reserve`,`duration`,`humidity`,`temperature`,`stepRString`,`stepVString`,`stepIString`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, StepRecord value) {
            // Bind indexes are 1-based and follow the column list above: id is 1, time is 2 and so
            // on, up to stepIString at 10.
            stmt.bindLong(1, value.id);
            // Nullable String fields are bound as SQL NULL, because bindString does not accept
            // null.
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
            // Primitive fields cannot be null and are bound directly; the float fields widen to
            // double for bindDouble.
            stmt.bindLong(4, value.reserve);
            stmt.bindLong(5, value.duration);
            stmt.bindDouble(6, value.humidity);
            stmt.bindDouble(7, value.temperature);
            if (value.stepRString == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.stepRString);
            }
            if (value.stepVString == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.stepVString);
            }
            if (value.stepIString == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.stepIString);
            }
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StepRecord>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `StepRecord` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, StepRecord value) {
            stmt.bindLong(1, value.id);
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<StepRecord>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `StepRecord` SET `id` = ?,`time` = ?,`gear` = ?,`reserve` = ?,`duration` = ?,`humidity` = ?,`temperature` = ?,`stepRString` = ?,`stepVString` = ?,`stepIString` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, StepRecord value) {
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
            if (value.stepRString == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.stepRString);
            }
            if (value.stepVString == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.stepVString);
            }
            if (value.stepIString == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.stepIString);
            }
            // Index 11 is the WHERE placeholder; binding the same id at index 1 keeps the row's
            // key unchanged. If no row has this id, nothing changes and no error is raised.
            stmt.bindLong(11, value.id);
         }
      };
      this.clearTableStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // There is no WHERE clause, so every row is removed; the lower-case table name still
            // matches because SQLite compares table names without regard to case.
            final String _query = "delete from steprecord";
            return _query;
         }
      };
   }

   @Override
   public void insert(final StepRecord stepRecord) {
      // Throws if the caller is inside a suspending (coroutine) transaction, rather than starting
      // a blocking transaction that could not join it.
      this.db.assertNotSuspendingTransaction();
      // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls the write back.
      this.db.beginTransaction();
      try {
         // Binds stepRecord to the INSERT and runs it; the new row id it produces is not returned.
         this.insertionAdapter.insert(stepRecord);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }

   @Override
   public void delete(final StepRecord stepRecord) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // Removes at most one row because id is the match key; a record with no matching row
         // changes nothing.
         this.deletionAdapter.handle(stepRecord);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }

   @Override
   public void update(final StepRecord stepRecord) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // The count of changed rows is ignored, so updating a record that was never stored fails
         // silently.
         this.updateAdapter.handle(stepRecord);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }

   @Override
   public void clearTable() {
      this.db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released in finally after
      // endTransaction, so it goes back for reuse even when the delete throws.
      final SupportSQLiteStatement _stmt = this.clearTableStatement.acquire();
      this.db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.clearTableStatement.release(_stmt);
      }
   }

   @Override
   public List<StepRecord> getAllRecord() {
      final String _sql = "select * from steprecord";
      // Takes zero bind arguments; the pooled query object is handed back by release in the
      // finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.db.assertNotSuspendingTransaction();
      // false means the cursor is not copied, and null means the query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop; a missing column throws
        // instead of returning -1.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
        final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
        final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
        final int _cursorIndexOfStepRString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepRString");
        final int _cursorIndexOfStepVString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepVString");
        final int _cursorIndexOfStepIString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepIString");
        // Presized to the row count; an empty table gives an empty list, never null.
        final List<StepRecord> _result = new ArrayList<StepRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final StepRecord _item;
          _item = new StepRecord();
          final short _tmpId;
          _tmpId = _cursor.getShort(_cursorIndexOfId);
          _item.id = _tmpId;
          final String _tmpTime;
          // A NULL text column leaves the field null instead of passing the cursor's value through
          // getString.
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          _item.time = _tmpTime;
          final String _tmpGear;
          if (_cursor.isNull(_cursorIndexOfGear)) {
            _tmpGear = null;
          } else {
            _tmpGear = _cursor.getString(_cursorIndexOfGear);
          }
          _item.gear = _tmpGear;
          final int _tmpReserve;
          // Numeric columns are read without a null check because the matching fields are
          // primitives.
          _tmpReserve = _cursor.getInt(_cursorIndexOfReserve);
          _item.reserve = _tmpReserve;
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _item.duration = _tmpDuration;
          final float _tmpHumidity;
          _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
          _item.humidity = _tmpHumidity;
          final float _tmpTemperature;
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
          _item.temperature = _tmpTemperature;
          final String _tmpStepRString;
          if (_cursor.isNull(_cursorIndexOfStepRString)) {
            _tmpStepRString = null;
          } else {
            _tmpStepRString = _cursor.getString(_cursorIndexOfStepRString);
          }
          _item.stepRString = _tmpStepRString;
          final String _tmpStepVString;
          if (_cursor.isNull(_cursorIndexOfStepVString)) {
            _tmpStepVString = null;
          } else {
            _tmpStepVString = _cursor.getString(_cursorIndexOfStepVString);
          }
          _item.stepVString = _tmpStepVString;
          final String _tmpStepIString;
          if (_cursor.isNull(_cursorIndexOfStepIString)) {
            _tmpStepIString = null;
          } else {
            _tmpStepIString = _cursor.getString(_cursorIndexOfStepIString);
          }
          _item.stepIString = _tmpStepIString;
          _result.add(_item);
        }
        return _result;
      } finally {
         // The cursor is closed and the query released even when mapping a row throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public int getRecordTotal() {
      final String _sql = "select count(*) from steprecord";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
      try {
          final int _result;
          // count(*) yields exactly one row; the 0 branch only guards a cursor that comes back
          // with no rows.
          if(_cursor.moveToFirst()) {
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
   public List<StepRecord> getRecordById(final int id) {
      // The int id is bound as a long and compared with LIKE; the result is a list, which is empty
      // when no row matches.
      final String _sql = "select * from steprecord where id like ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Placeholder indexes start at 1, so the single argument goes in slot 1.
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
      try {
        // Row mapping from here on is the same as in getAllRecord.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfGear = CursorUtil.getColumnIndexOrThrow(_cursor, "gear");
        final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
        final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
        final int _cursorIndexOfStepRString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepRString");
        final int _cursorIndexOfStepVString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepVString");
        final int _cursorIndexOfStepIString = CursorUtil.getColumnIndexOrThrow(_cursor, "stepIString");
        final List<StepRecord> _result = new ArrayList<StepRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final StepRecord _item;
          _item = new StepRecord();
          final short _tmpId;
          _tmpId = _cursor.getShort(_cursorIndexOfId);
          _item.id = _tmpId;
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          _item.time = _tmpTime;
          final String _tmpGear;
          if (_cursor.isNull(_cursorIndexOfGear)) {
            _tmpGear = null;
          } else {
            _tmpGear = _cursor.getString(_cursorIndexOfGear);
          }
          _item.gear = _tmpGear;
          final int _tmpReserve;
          _tmpReserve = _cursor.getInt(_cursorIndexOfReserve);
          _item.reserve = _tmpReserve;
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _item.duration = _tmpDuration;
          final float _tmpHumidity;
          _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
          _item.humidity = _tmpHumidity;
          final float _tmpTemperature;
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
          _item.temperature = _tmpTemperature;
          final String _tmpStepRString;
          if (_cursor.isNull(_cursorIndexOfStepRString)) {
            _tmpStepRString = null;
          } else {
            _tmpStepRString = _cursor.getString(_cursorIndexOfStepRString);
          }
          _item.stepRString = _tmpStepRString;
          final String _tmpStepVString;
          if (_cursor.isNull(_cursorIndexOfStepVString)) {
            _tmpStepVString = null;
          } else {
            _tmpStepVString = _cursor.getString(_cursorIndexOfStepVString);
          }
          _item.stepVString = _tmpStepVString;
          final String _tmpStepIString;
          if (_cursor.isNull(_cursorIndexOfStepIString)) {
            _tmpStepIString = null;
          } else {
            _tmpStepIString = _cursor.getString(_cursorIndexOfStepIString);
          }
          _item.stepIString = _tmpStepIString;
          _result.add(_item);
        }
        return _result;
      } finally {
         // Releasing after close returns the query object to the shared pool for later reads.
         _cursor.close();
         _statement.release();
      }
   }

   // Returns an empty list because every column maps to a primitive or a String, so no type
   // converter is needed.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
