/*
 * Room entity for table stepRecord, laid out like the ramp table: a caller-supplied short id, time
 * and gear text, int reserve and duration, two floats, and the three text columns stepRString,
 * stepVString and stepIString.
 */
package com.galdelia.appto3520.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stepRecord")
public class StepRecord {
    /**
     * Caller-assigned key with no auto-generation; values must be unique and lie between -32768
     * and 32767.
     */
    @PrimaryKey
    public short id;

    @ColumnInfo(name = "time")
    public String time;

    @ColumnInfo(name = "gear")
    public String gear;

    @ColumnInfo(name = "reserve")
    public int reserve;

    @ColumnInfo(name = "duration")
    public int duration;

    @ColumnInfo(name = "humidity")
    public float humidity;

    @ColumnInfo(name = "temperature")
    public float temperature;

    @ColumnInfo(name = "stepRString")
    public String stepRString;

    @ColumnInfo(name = "stepVString")
    public String stepVString;

    @ColumnInfo(name = "stepIString")
    public String stepIString;

    public StepRecord() {
    }

    /**
     * Assigns every argument to its same-named field; the three step strings are stored as passed,
     * including null.
     */
    public StepRecord(@NonNull short id, String time, String gear, int reserve, int duration, float humidity, float temperature, String stepRString, String stepVString, String stepIString) {
        this.id = id;
        this.time = time;
        this.gear = gear;
        this.reserve = reserve;
        this.duration = duration;
        this.humidity = humidity;
        this.temperature = temperature;
        this.stepRString = stepRString;
        this.stepVString = stepVString;
        this.stepIString = stepIString;
    }


    /**
     * Leaves out the three step strings and prints only id through temperature.
     */
    @Override
    public String toString() {
        return "StepRecord{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", gear='" + gear + '\'' +
                ", reserve=" + reserve +
                ", duration=" + duration +
                ", humidity=" + humidity +
                ", temperature=" + temperature +
                '}';
    }
}
