/*
 * Room entity mapped to table normalRecord, one row per record: a caller-supplied short id, time,
 * mode and gear text, an int duration and twelve float columns. Fields are public, and each is
 * bound to the column named in its annotation; toString prints all seventeen fields.
 */
package com.galdelia.appto3520.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "normalRecord")
public class NormalRecord {
    @PrimaryKey
    public short id;

    /**
     * Stored as text exactly as given; no format is checked in this class.
     */
    @ColumnInfo(name = "time")
    public String time;

    @ColumnInfo(name = "mode")
    public String mode;

    @ColumnInfo(name = "gear")
    public String gear;

    @ColumnInfo(name = "duration")
    public int duration;

    @ColumnInfo(name = "r15s")
    public float r15s;

    @ColumnInfo(name = "r30s")
    public float r30s;

    @ColumnInfo(name = "r60s")
    public float r60s;

    @ColumnInfo(name = "r300s")
    public float r300s;

    @ColumnInfo(name = "r600s")
    public float r600s;

    @ColumnInfo(name = "r1800s")
    public float r1800s;


    @ColumnInfo(name = "dar")
    public float dar;

    @ColumnInfo(name = "pir")
    public float pir;

    @ColumnInfo(name = "dd")
    public float dd;

    @ColumnInfo(name = "cap")
    public float cap;


    @ColumnInfo(name = "humidity")
    public float humidity;

    @ColumnInfo(name = "temperature")
    public float temperature;

    /**
     * No-argument constructor that leaves the id and numbers at zero and the strings at null.
     */
    public NormalRecord() {
    }

    /**
     * Copies each argument into the same-named field in parameter order, so swapping two float
     * arguments still compiles and stores the values in the wrong columns.
     */
    public NormalRecord(@NonNull short id, String time, String mode, String gear, int duration, float r15s,
                        float r30s, float r60s, float r300s, float r600s, float r1800s, float dar, float pir,
                        float dd, float cap, float humidity, float temperature) {
        this.id = id;
        this.time = time;
        this.mode = mode;
        this.gear = gear;
        this.duration = duration;
        this.r15s = r15s;
        this.r30s = r30s;
        this.r60s = r60s;
        this.r300s = r300s;
        this.r600s = r600s;
        this.r1800s = r1800s;
        this.dar = dar;
        this.pir = pir;
        this.dd = dd;
        this.cap = cap;
        this.humidity = humidity;
        this.temperature = temperature;
    }


    @Override
    public String toString() {
        return "NormalRecord{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", mode='" + mode + '\'' +
                ", gear='" + gear + '\'' +
                ", duration=" + duration +
                ", r15s=" + r15s +
                ", r30s=" + r30s +
                ", r60s=" + r60s +
                ", r300s=" + r300s +
                ", r600s=" + r600s +
                ", r1800s=" + r1800s +
                ", dar=" + dar +
                ", pir=" + pir +
                ", dd=" + dd +
                ", cap=" + cap +
                ", humidity=" + humidity +
                ", temperature=" + temperature +
                '}';
    }
}
