/*
 * Lazily builds and hands out one Room database over the four record tables, with one DAO accessor
 * per table; every caller that goes through getInstance shares the same instance.
 */
package com.galdelia.appto3520.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galdelia.appto3520.dao.NormalRecordDao;
import com.galdelia.appto3520.dao.RampRecordDao;
import com.galdelia.appto3520.dao.StepRecordDao;
import com.galdelia.appto3520.dao.UsetRecordDao;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;

@Database(entities = {NormalRecord.class, UsetRecord.class, RampRecord.class, StepRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String TAG = "AppDatabase.class";

    // Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
    // instance, not a partly constructed one.
    private static volatile AppDatabase appDatabase;

    /**
     * 获取数据库
     * 双层锁单例模式
     *
     * @param context Context
     * @return AppDatabase
     */
    public static AppDatabase getInstance(Context context) {
        // Double-checked locking: the outer test avoids taking the lock after the first call, and
        // the inner test stops two threads that both saw null from each building a database.
        if (appDatabase == null) {
            synchronized (AppDatabase.class) {
                if (appDatabase == null) {
                    // The application context keeps the singleton from holding on to an activity;
                    // addMigrations() with no arguments registers none, and the context passed on
                    // any later call is ignored.
                    appDatabase = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "db3520.db")
                            .addMigrations()
                            .build();
                }
            }
        }
        return appDatabase;
    }

    public abstract NormalRecordDao normalRecordDao();

    public abstract UsetRecordDao usetRecordDao();

    public abstract RampRecordDao rampRecordDao();

    public abstract StepRecordDao stepRecordDao();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        Log.d(TAG, "createOpenHelper: run");
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        Log.d(TAG, "createInvalidationTracker: run");
        return null;
    }

    @Override
    public void clearAllTables() {
        Log.d(TAG, "clearAllTables: run");
    }

}
