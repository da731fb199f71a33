/*
 * Builds raw record bytes by hand and checks how DataUtil decodes them into normal, uset, step and
 * ramp records. Also checks its resistance unit text, date text and inclusive byte slicing. Normal
 * and uset records are 64 little-endian bytes. Step and ramp records come as a GeneralEntity
 * holding a big-endian head and 16-byte items. Input that is too short gives null rather than an
 * exception.
 */
package com.galdelia.appto3520.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdelia.appto3520.entity.GeneralEntity;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.GregorianCalendar;

/** The byte layouts the downloads rest on, and the helpers the screens show values through. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    /** Bytes 16-63 of a normal or uset record: twelve little-endian floats 1.5, 2.5, ... */
    private static ByteBuffer readings(ByteBuffer b) {
        // Bytes 12 to 15 carry the duration, 600 s, ahead of the readings.
        b.position(12);
        b.putInt(600);
        for (int i = 0; i < 12; i++) {
            // i + 1.5 gives 1.5 for i 0 up to 12.5 for i 11: normal records read the first as r15s
            // and the last as temperature, and uset records read 11.5 as humidity.
            b.putFloat(i + 1.5f);
        }
        // Returns the same buffer so the caller can take array() of all 64 bytes.
        return b;
    }

    @Test
    public void normalAndUsetRecords() {
        ByteBuffer normal = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // Mode byte 0x05 reads as "1010" and the uset byte 0x0C as "0011": the four low bits are
        // written from bit 0 upward.
        normal.putShort((short) 3).putShort((short) 2024).put((byte) 0).put((byte) 0x05)
                .put(new byte[]{5, 1, 9, 8, 7}).put((byte) 4);
        NormalRecord n = DataUtil.bytesToNormalRecordEntity(readings(normal).array());
        assertEquals(3, n.id);
        assertEquals("2024-05-01 09:08:07", n.time);
        assertEquals("1010", n.mode);
        assertEquals("2500V", n.gear);
        assertEquals(600, n.duration);
        assertEquals(1.5f, n.r15s, 0);
        assertEquals(12.5f, n.temperature, 0);

        ByteBuffer uset = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // In a uset record the two bytes after the id hold the voltage, read back as 1234.
        uset.putShort((short) 4).putShort((short) 1234).put((byte) 24).put((byte) 0).put((byte) 0x0C)
                .put(new byte[]{12, 31, 23, 59, 58});
        UsetRecord u = DataUtil.bytesToUsetRecordEntity(readings(uset).array());
        assertEquals(4, u.id);
        assertEquals(1234, u.voltage);
        assertEquals("2024-12-31 23:59:58", u.time);
        assertEquals("0011", u.mode);
        assertEquals(11.5f, u.humidity, 0);
        // 10 bytes are too short for a uset record, and the decoder returns null instead of
        // throwing.
        assertNull(DataUtil.bytesToUsetRecordEntity(new byte[10]));
    }

    /** A big-endian step or ramp head: id 7, 2024-07-04 08:30:00, 1000V, 300 s, 25.5 ℃, 48.25 %. */
    private static GeneralEntity series(float[][] items) {
        GeneralEntity entity = new GeneralEntity();
        // A ByteBuffer is big-endian unless told otherwise; the head and items rely on that,
        // unlike the little-endian normal and uset buffers.
        entity.setHead(ByteBuffer.allocate(22).putShort((short) 7).put(new byte[]{24, 7, 4, 8, 30, 0, 3, 0})
                .putInt(300).putFloat(25.5f).putFloat(48.25f).array());
        for (int i = 0; i < items.length; i++) {
            // Each item is 16 bytes: an int index and three floats; a step record takes the first
            // float as R, the second as V and the third as I.
            entity.getDataList().add(ByteBuffer.allocate(16).putInt(i).putFloat(items[i][0]).putFloat(items[i][1]).putFloat(items[i][2]).array());
        }
        return entity;
    }

    @Test
    public void stepAndRampRecords() {
        float[][] items = {{1.5f, 500f, 0.01f}, {2.5f, 498.5f, 0.02f}};
        StepRecord step = DataUtil.generalEntityToStepRecord(series(items));
        assertEquals(7, step.id);
        assertEquals("2024-07-04 08:30:00", step.time);
        assertEquals("1000V", step.gear);
        assertEquals(300, step.duration);
        assertEquals(25.5f, step.temperature, 0);
        assertEquals(48.25f, step.humidity, 0);
        // Series come out as bracketed lists in Float.toString form, so 500f becomes "500.0".
        assertEquals("[1.5, 2.5]", step.stepRString);
        assertEquals("[500.0, 498.5]", step.stepVString);
        assertEquals("[0.01, 0.02]", step.stepIString);

        // A ramp item holds current, resistance, voltage.
        RampRecord ramp = DataUtil.generalEntityToRampRecord(series(items));
        assertEquals(25.5f, ramp.temperature, 0);
        assertEquals(48.25f, ramp.humidity, 0);
        assertEquals("[500.0, 498.5]", ramp.rampR);
        assertEquals("[0.01, 0.02]", ramp.rampV);
        assertEquals("[1.5, 2.5]", ramp.rampI);

        // A record with no data items reads back as empty points.
        assertEquals(0, DataUtil.stringToFloatArray(DataUtil.generalEntityToStepRecord(series(new float[0][])).stepRString).length);

        GeneralEntity shortHead = new GeneralEntity();
        shortHead.setHead(new byte[5]);
        // A 5-byte head is too short, and the step decoder returns null.
        assertNull(DataUtil.generalEntityToStepRecord(shortHead));
    }

    @Test
    public void resistanceUnits() {
        // Input is in M: below 1 it is scaled to K (0.25 to 250.0K), 999 stays M, 2500 becomes
        // 2.5G and 3000000 becomes 3.0T, each with one decimal.
        assertEquals("250.0K", DataUtil.unitConversionToR(0.25f));
        assertEquals("999.0M", DataUtil.unitConversionToR(999f));
        assertEquals("2.5G", DataUtil.unitConversionToR(2500f));
        assertEquals("3.0T", DataUtil.unitConversionToR(3000000f));
    }

    @Test
    public void afternoonDatesKeepTheirHour() {
        // Calendar months count from 0, so month 4 prints as 05; hour 13 must stay 13, which rules
        // out a 12-hour pattern.
        assertEquals("2024-05-01 13:00:00", DataUtil.getDate(new GregorianCalendar(2024, 4, 1, 13, 0, 0).getTime()));
    }

    @Test
    public void cutByteArrayKeepsBothEndsAndRefusesBadBounds() {
        byte[] bytes = {1, 2, 3, 4};
        // Both bounds are inclusive: 1..2 gives two bytes and 0..3 the whole array.
        assertArrayEquals(new byte[]{2, 3}, DataUtil.cutByteArray(bytes, 1, 2));
        assertArrayEquals(bytes, DataUtil.cutByteArray(bytes, 0, 3));
        // An end past the last index, a negative start, a start after the end, or a null array all
        // give null.
        assertNull(DataUtil.cutByteArray(bytes, 2, 4));
        assertNull(DataUtil.cutByteArray(bytes, -1, 1));
        assertNull(DataUtil.cutByteArray(bytes, 2, 1));
        assertNull(DataUtil.cutByteArray(null, 0, 1));
    }
}
