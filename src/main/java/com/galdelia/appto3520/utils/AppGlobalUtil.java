/*
 * Static slot holding one AppDatabase; getDatabase returns null until setDatabase has been called.
 */
package com.galdelia.appto3520.utils;

import com.galdelia.appto3520.database.AppDatabase;

public class AppGlobalUtil {
    private static AppDatabase database;

    public static AppDatabase getDatabase() {
        return database;
    }

    public static void setDatabase(AppDatabase database) {
        AppGlobalUtil.database = database;
    }


}
