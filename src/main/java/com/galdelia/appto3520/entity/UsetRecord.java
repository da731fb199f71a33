/*
 * Room entity for table usetRecord, shaped like the normal record but with a short voltage column
 * in place of gear. Each row holds a caller-supplied id, voltage, time and mode text, an int
 * duration and twelve float columns, and toString prints all seventeen fields in declaration
 * order.
 */
package com.galdelia.appto3520.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "usetRecord")
public class UsetRecord {
    /**
     * Not generated, so the caller picks it; it has to be unique and within the short range -32768
     * to 32767.
     */
    @PrimaryKey
    public short id;

    /**
     * A primitive short, so it is never null and reads as 0 when unset; larger values wrap on
     * narrowing, for example (short) 40000 becomes -25536.
     */
    @ColumnInfo(name = "voltage")
    public @NonNull short voltage;

    @ColumnInfo(name = "time")
    public String time;

    @ColumnInfo(name = "mode")
    public String mode;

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

    public UsetRecord() {
    }

    /**
     * Arguments go straight into the fields with no checks; time and mode are the only references,
     * and a null for either is stored as is.
     */
    public UsetRecord(@NonNull short id, @NonNull short voltage, @NonNull String time, @NonNull String mode, int duration, float r15s, float r30s, float r60s, float r300s, float r600s, float r1800s, float dar, float pir, float dd, float cap, @NonNull float humidity, @NonNull float temperature) {
        this.id = id;
        this.voltage = voltage;
        this.time = time;
        this.mode = mode;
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
        return "UsetRecord{" +
                "id=" + id +
                ", voltage=" + voltage +
                ", time='" + time + '\'' +
                ", mode='" + mode + '\'' +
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
