/*
 * Declares the data access operations on UsetRecord: insert, delete and update one record, clear
 * all records, list all, count, and look up by id.
 */
package com.galdelia.appto3520.dao;

import com.galdelia.appto3520.entity.UsetRecord;

import java.util.List;

public interface UsetRecordDao {
    void insert(UsetRecord usetRecord);

    void delete(UsetRecord usetRecord);

    void update(UsetRecord usetRecord);

    public void clearTable();

    public List<UsetRecord> getAllRecord();

    public int getRecordTotal();

    public List<UsetRecord> getRecordById(int id);

}
