/*
 * Room entity for table rampRecord: a caller-supplied short id, time and gear text, int reserve
 * and duration, humidity and temperature floats, and the three text columns rampR, rampV and
 * rampI.
 */
package com.galdelia.appto3520.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "rampRecord")
public class RampRecord {
    /**
     * The key is set by the caller, not generated; it must be unique and fit in a short.
     */
    @PrimaryKey
    public @NonNull short id;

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

    /**
     * Kept as single strings; nothing in this class parses them or checks their format.
     */
    @ColumnInfo(name = "rampR")
    public String rampR;

    @ColumnInfo(name = "rampV")
    public String rampV;

    @ColumnInfo(name = "rampI")
    public String rampI;

    public RampRecord() {
    }

    public RampRecord(@NonNull short id, String time, String gear, int reserve, int duration, float humidity, float temperature, String rampR, String rampV, String rampI) {
        this.id = id;
        this.time = time;
        this.gear = gear;
        this.reserve = reserve;
        this.duration = duration;
        this.humidity = humidity;
        this.temperature = temperature;
        this.rampR = rampR;
        this.rampV = rampV;
        this.rampI = rampI;
    }


    /**
     * Prints only the first seven fields; rampR, rampV and rampI are left out of the text.
     */
    @Override
    public String toString() {
        return "RampRecord{" +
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
