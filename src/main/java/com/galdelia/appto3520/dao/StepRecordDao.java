/*
 * Declares the StepRecord table operations: single-record insert, delete and update, clearing the
 * table, and whole-table, count and by-id queries.
 */
package com.galdelia.appto3520.dao;

import com.galdelia.appto3520.entity.StepRecord;

import java.util.List;

public interface StepRecordDao {
    void insert(StepRecord stepRecord);

    void delete(StepRecord stepRecord);

    void update(StepRecord stepRecord);

    void clearTable();

    List<StepRecord> getAllRecord();

    int getRecordTotal();

    List<StepRecord> getRecordById(int id);

}
