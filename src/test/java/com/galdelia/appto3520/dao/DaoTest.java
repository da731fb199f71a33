/*
 * Opens a Room database in the app's files directory and inserts two normal records. Checks the
 * count, lookup by id, refusal of a repeated id, and clearing the table.
 */
package com.galdelia.appto3520.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import com.galdelia.appto3520.database.AppDatabase;
import com.galdelia.appto3520.entity.NormalRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO paths the downloads and the record screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void insertCountFindClearAndRefuseADuplicateId() {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/ETCR3520_db";
        // Main-thread queries are allowed so the DAO can be called directly on the test thread.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, path).allowMainThreadQueries().build();
        NormalRecordDao dao = db.normalRecordDao();
        // The twelve trailing numbers 1 to 12 fill the readings in order, so r1800s reads back as
        // 6 and temperature as 12.
        NormalRecord first = new NormalRecord((short) 0, "2024-05-01 10:00:00", "1010", "500V", 60,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        dao.insert(first);
        dao.insert(new NormalRecord((short) 1, "2024-05-02 10:00:00", "0101", "1000V", 600,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
        assertEquals(2, dao.getRecordTotal());

        // getRecordById returns a list; a missing id gives an empty list, not null.
        NormalRecord found = dao.getRecordById(1).get(0);
        assertEquals("2024-05-02 10:00:00", found.time);
        assertEquals("0101", found.mode);
        assertEquals(6f, found.r1800s, 0);
        assertEquals(12f, found.temperature, 0);
        assertTrue(dao.getRecordById(7).isEmpty());

        // Inserting the same id again throws the SQLite constraint error and the count stays 2, so
        // insert neither replaces nor duplicates a row.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(first));
        assertEquals(2, dao.getRecordTotal());

        dao.clearTable();
        assertEquals(0, dao.getRecordTotal());
        db.close();
    }
}
