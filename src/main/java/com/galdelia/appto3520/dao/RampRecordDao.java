/*
 * Declares the same Room operations as the normal-record DAO, but on the ramprecord table:
 * per-entity insert, delete and update, a full table wipe, a full read, a row count and a lookup
 * by id.
 */
package com.galdelia.appto3520.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galdelia.appto3520.entity.RampRecord;

import java.util.List;

@Dao
public interface RampRecordDao {
    @Insert
    void insert(RampRecord record);
    @Delete
    void delete(RampRecord record);
    @Update
    void update(RampRecord record);
    @Query("delete from ramprecord")
    void clearTable();
    @Query("select * from ramprecord")
    List<RampRecord> getAllRecord();
    @Query("select count(*) from ramprecord")
    int getRecordTotal();
    @Query("select * from ramprecord where id like :id")
    List<RampRecord> getRecordById(int id);
}
