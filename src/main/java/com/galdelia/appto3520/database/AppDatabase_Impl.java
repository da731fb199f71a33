/*
 * Creates and opens the app's SQLite database through Room's open helper, defines the four record
 * tables and hands out one DAO object per table. createOpenHelper supplies the table SQL and the
 * open hooks that Room runs when the database file is created or opened. The TABLES list drives
 * dropping, clearing and change tracking, so all three always cover the same set of tables. Each
 * DAO getter builds its DAO on first use and returns that same object afterwards.
 */
package com.galdelia.appto3520.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galdelia.appto3520.dao.NormalRecordDao;
import com.galdelia.appto3520.dao.NormalRecordDao_Impl;
import com.galdelia.appto3520.dao.RampRecordDao;
import com.galdelia.appto3520.dao.RampRecordDao_Impl;
import com.galdelia.appto3520.dao.StepRecordDao;
import com.galdelia.appto3520.dao.StepRecordDao_Impl;
import com.galdelia.appto3520.dao.UsetRecordDao;
import com.galdelia.appto3520.dao.UsetRecordDao_Impl;

/**
 * The AppDatabase that Room.databaseBuilder looks up by name. One table per entity, named as in
 * its @Entity, with one column per field under the names the DAO SQL uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Order and spelling must match the CREATE statements below; a table missing here is never
    // dropped, cleared or watched for changes.
    private static final String[] TABLES = {"normalRecord", "usetRecord", "rampRecord", "stepRecord"};

    // Shared tail of normalRecord and usetRecord. It ends the column list with the primary key and
    // the closing parenthesis, so each statement supplies only the opening parenthesis, id and its
    // own leading columns.
    private static final String READINGS = "`duration` INTEGER NOT NULL, `r15s` REAL NOT NULL, `r30s` REAL NOT NULL, "
            + "`r60s` REAL NOT NULL, `r300s` REAL NOT NULL, `r600s` REAL NOT NULL, `r1800s` REAL NOT NULL, "
            + "`dar` REAL NOT NULL, `pir` REAL NOT NULL, `dd` REAL NOT NULL, `cap` REAL NOT NULL, "
            + "`humidity` REAL NOT NULL, `temperature` REAL NOT NULL, PRIMARY KEY(`id`))";

    // Opening parenthesis and shared leading columns of rampRecord and stepRecord. Each statement
    // then appends its three TEXT series columns, the primary key and the closing parenthesis.
    private static final String SERIES_HEAD = "(`id` INTEGER NOT NULL, `time` TEXT, `gear` TEXT, `reserve` INTEGER NOT NULL, "
            + "`duration` INTEGER NOT NULL, `humidity` REAL NOT NULL, `temperature` REAL NOT NULL, ";

    // Volatile, so a thread that passes the unlocked null check sees a DAO that another thread
    // fully built under the lock.
    private volatile NormalRecordDao normalRecordDao;
    private volatile UsetRecordDao usetRecordDao;
    private volatile RampRecordDao rampRecordDao;
    private volatile StepRecordDao stepRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the same identity string is passed as both the expected hash and the
        // legacy hash.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `normalRecord` (`id` INTEGER NOT NULL, `time` TEXT, `mode` TEXT, `gear` TEXT, " + READINGS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `usetRecord` (`id` INTEGER NOT NULL, `voltage` INTEGER NOT NULL, `time` TEXT, `mode` TEXT, " + READINGS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `rampRecord` " + SERIES_HEAD + "`rampR` TEXT, `rampV` TEXT, `rampI` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `stepRecord` " + SERIES_HEAD + "`stepRString` TEXT, `stepVString` TEXT, `stepIString` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the existing file without comparing its tables to the statements above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "appto3520-schema-1", "appto3520-schema-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches exactly the tables listed in TABLES.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // All DELETEs run in one transaction. If any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every table's deletion.
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public NormalRecordDao normalRecordDao() {
        // Double-checked locking: the unlocked test keeps later calls cheap, and the second test
        // under the lock stops two threads from each building a DAO.
        if (normalRecordDao == null) {
            synchronized (this) {
                if (normalRecordDao == null) {
                    normalRecordDao = new NormalRecordDao_Impl(this);
                }
            }
        }
        return normalRecordDao;
    }

    @Override
    public UsetRecordDao usetRecordDao() {
        // Same once-only creation as normalRecordDao.
        if (usetRecordDao == null) {
            synchronized (this) {
                if (usetRecordDao == null) {
                    usetRecordDao = new UsetRecordDao_Impl(this);
                }
            }
        }
        return usetRecordDao;
    }

    @Override
    public RampRecordDao rampRecordDao() {
        if (rampRecordDao == null) {
            synchronized (this) {
                if (rampRecordDao == null) {
                    rampRecordDao = new RampRecordDao_Impl(this);
                }
            }
        }
        return rampRecordDao;
    }

    @Override
    public StepRecordDao stepRecordDao() {
        if (stepRecordDao == null) {
            synchronized (this) {
                if (stepRecordDao == null) {
                    stepRecordDao = new StepRecordDao_Impl(this);
                }
            }
        }
        return stepRecordDao;
    }
}
