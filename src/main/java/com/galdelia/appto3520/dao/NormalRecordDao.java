/*
 * Declares the database operations on the normalrecord table through Room annotations: single-row
 * insert, delete and update taking an entity, plus a table wipe, a full read, a row count and a
 * lookup by id.
 */
package com.galdelia.appto3520.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galdelia.appto3520.entity.NormalRecord;

import java.util.List;

@Dao
public interface NormalRecordDao {
    @Insert
    void insert(NormalRecord record);
    @Delete
    void delete(NormalRecord record);
    @Update
    void update(NormalRecord record);
    @Query("delete from normalrecord")
    void clearTable();
    @Query("select * from normalrecord")
    List<NormalRecord> getAllRecord();
    @Query("select count(*) from normalrecord")
    int getRecordTotal();
    @Query("select * from normalrecord where id like :id")
    List<NormalRecord> getRecordById(int id);
}
