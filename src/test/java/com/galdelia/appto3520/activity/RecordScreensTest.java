/*
 * Seeds the app's Room database with normal, uset, step and ramp records, then opens the matching
 * record screen through the Phone harness. Each test checks the shown fields, the up and down
 * paging buttons, the go-to input, and the two charts on the step and ramp screens. The last test
 * drives the record list adapter in a bare RecyclerView. Records are inserted before
 * startWithDevice because every screen is expected to show the first stored record as soon as it
 * starts. Chart values are read back from the first data set of each chart.
 */
package com.galdelia.appto3520.activity;

import static com.galdelia.appto3520.activity.MainActivityTest.RECORDS;
import static com.galdelia.appto3520.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.adapter.RecordListRecycleAdpter;
import com.galdelia.appto3520.database.AppDatabase;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import tester.Phone;

/** The record screens over records stored in the database MainActivity builds, and the record list. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    /**
     * A new harness for every test, so its stack of started screens begins at MainActivity each
     * time.
     */
    private Phone phone;
    /**
     * The same database object the screens read, taken from AppGlobalUtil once MainActivity has
     * set it.
     */
    private AppDatabase db;

    @Before
    public void launch() throws Exception {
        // The three flags grant the permissions and turn GPS and Bluetooth on; RECORDS is the
        // tester's record file shared with MainActivityTest.
        phone = new Phone(RECORDS, true, true, true);
        phone.launch();
        // Read only after launch(): Phone.launch sets the global database to null and waits up to
        // 20 seconds for MainActivity to fill it, so reading it earlier could give null.
        db = AppGlobalUtil.getDatabase();
    }

    /**
     * Builds a normal record whose time text ends in day id + 1 and whose duration is 60 * (id +
     * 1): id 0 gives day 1 and 60 s, id 1 gives day 2 and 120 s. The day digit is pasted after a
     * literal 0, so it keeps two digits only for ids 0 to 8.
     */
    private static NormalRecord normal(int id, String mode, float r15s) {
        return new NormalRecord((short) id, "2024-05-0" + (id + 1) + " 10:00:00", mode, "500V", 60 * (id + 1),
                r15s, 1.5f, 2500, 3000000, 12.5f, 80, 1.3f, 2.1f, 0.4f, 0.0123f, 55.5f, 23.4f);
    }

    /**
     * Returns the y value of every entry in the chart's first data set, in entry order; the chart
     * is found by id name in the top dialog or on the screen, and it must already hold data.
     */
    private static float[] points(Phone phone, String chart) {
        LineDataSet set = ((LineChart) phone.view(chart)).getData().getDataSetByIndex(0);
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = set.getEntryForIndex(i).getY();
        }
        return ys;
    }

    @Test
    public void normalScreenPagesAndIgnoresBadInput() throws Exception {
        // Stored ids 0 and 1 show as "1" and "2"; their r15s values 0.25 and 7.5 come out as
        // "250.0K" and "7.5M" through the unit conversion DataUtilTest checks.
        db.normalRecordDao().insert(normal(0, "1010", 0.25f));
        db.normalRecordDao().insert(normal(1, "0101", 7.5f));
        phone.startWithDevice("NormalActivity");
        assertEquals("1", text(phone, "normal_id_tv"));
        assertEquals("2024-05-01 10:00:00", text(phone, "normal_time_tv"));
        assertEquals("500V", text(phone, "normal_gear_tv"));
        // Mode "1010" checks the cap box and leaves the dar box clear; the second record's "0101"
        // checks dar.
        assertTrue(((CheckBox) phone.view("normal_mode_cap_cb")).isChecked());
        assertFalse(((CheckBox) phone.view("normal_mode_dar_cb")).isChecked());
        // The other readings come from the fixed values in normal(): 2500 shows as "2.5G" and
        // 3000000 as "3.0T".
        assertEquals("250.0K", text(phone, "normal_r15s_tv"));
        assertEquals("2.5G", text(phone, "normal_r60s_tv"));
        assertEquals("3.0T", text(phone, "normal_r300s_tv"));
        assertEquals("0.0123uF", text(phone, "normal_cap_tv"));
        assertEquals("55.5%", text(phone, "normal_humidity_tv"));
        assertEquals("23.4℃", text(phone, "normal_temperature_tv"));
        // Up is disabled on the first record and down on the last, so paging stops at both ends.
        assertFalse(phone.view("normal_up_bt").isEnabled());

        phone.click("normal_down_bt");
        assertEquals("2", text(phone, "normal_id_tv"));
        assertEquals("7.5M", text(phone, "normal_r15s_tv"));
        assertTrue(((CheckBox) phone.view("normal_mode_dar_cb")).isChecked());
        assertFalse(phone.view("normal_down_bt").isEnabled());

        // Empty text, letters, 0 and 3 all fall outside the shown ids 1 and 2, and each must leave
        // record 2 on screen.
        for (String bad : new String[]{"", "abc", "0", "3"}) {
            phone.type("normal_input_et", bad);
            phone.click("normal_go_bt");
            assertEquals("2", text(phone, "normal_id_tv"));
        }
        // A valid number jumps straight to that shown id, here back to the first record.
        phone.type("normal_input_et", "1");
        phone.click("normal_go_bt");
        assertEquals("1", text(phone, "normal_id_tv"));
    }

    @Test
    public void usetScreenPages() throws Exception {
        for (int id = 0; id < 2; id++) {
            // Voltage 1000 + id and day id + 1 tell the two records apart; r15s 0.75 shows as
            // "750.0K".
            db.usetRecordDao().insert(new UsetRecord((short) id, (short) (1000 + id), "2024-06-0" + (id + 1) + " 09:00:00", "1100", 60,
                    0.75f, 3.5f, 4500, 5000000, 14.5f, 95, 1.5f, 2.3f, 0.6f, 0.0789f, 45.2f, 21.8f));
        }
        phone.startWithDevice("UsetActivity");
        assertEquals("1", text(phone, "uset_id_tv"));
        assertEquals("2024-06-01 09:00:00", text(phone, "uset_time_tv"));
        assertEquals("750.0K", text(phone, "uset_r15s_tv"));
        phone.click("uset_down_bt");
        assertEquals("2", text(phone, "uset_id_tv"));
        // The second record's time confirms that paging loaded a new row rather than only changing
        // the id.
        assertEquals("2024-06-02 09:00:00", text(phone, "uset_time_tv"));
    }

    @Test
    public void stepScreenChartsTheSeriesAndShowsATappedValue() throws Exception {
        // Series are stored as bracketed float lists; this record has three resistance points but
        // two voltage points, so the two charts are sized independently.
        db.stepRecordDao().insert(new StepRecord((short) 0, "2024-07-04 08:30:00", "1000V", 0, 300, 48.25f, 25.5f,
                "[1.2345, 2.5, 3.75]", "[500.0, 498.5]", "[0.01]"));
        db.stepRecordDao().insert(new StepRecord((short) 1, "2024-07-05 09:30:00", "500V", 0, 300, 49.75f, 26.5f,
                "[4.5, 5.5]", "[250.0, 251.25, 252.0]", "[0.03]"));
        phone.startWithDevice("StepActivity");
        // Humidity keeps one decimal: 48.25 shows as "48.3".
        assertEquals("48.3%", text(phone, "step_humidity_tv"));
        assertEquals("25.5℃", text(phone, "step_temperature_tv"));
        assertEquals(3, points(phone, "step_linechart_r").length);
        // Delta 0 means the charted point is exactly 1.23f, so 1.2345 is cut to two decimals
        // before charting.
        assertEquals(1.23f, points(phone, "step_linechart_r")[0], 0);
        assertEquals(2, points(phone, "step_linechart_v").length);

        // Taps point 1 of the resistance chart; the chart highlights it and hands the entry to the
        // marker, whose text view must then read the tapped value 2.5.
        phone.tapChart("step_linechart_r", 1);
        LineChart chart = (LineChart) phone.view("step_linechart_r");
        assertTrue(chart.valuesToHighlight());
        assertEquals("2.5", ((TextView) chart.getMarker().findViewById(R.id.tv_content)).getText().toString());

        // Paging replaces both charts' data: the second record has two resistance points and three
        // voltage points, the last being 252.0.
        phone.click("step_down_bt");
        assertEquals("2", text(phone, "step_id_tv"));
        assertEquals(2, points(phone, "step_linechart_r").length);
        assertEquals(252.0f, points(phone, "step_linechart_v")[2], 0);
    }

    @Test
    public void rampScreenChartsResistanceAndVoltage() throws Exception {
        // Ramp series also keep their own lengths: three resistance and two voltage points here,
        // then one and four on the second record.
        db.rampRecordDao().insert(new RampRecord((short) 0, "2024-08-05 14:15:16", "2500V", 0, 500, 51.5f, 22.25f,
                "[10.5, 20.25, 30.0]", "[100.0, 200.0]", "[0.5]"));
        db.rampRecordDao().insert(new RampRecord((short) 1, "2024-08-06 14:15:16", "5000V", 0, 500, 52.5f, 23.25f,
                "[11.5]", "[101.0, 201.0, 301.0, 401.0]", "[0.6]"));
        phone.startWithDevice("RampActivity");
        assertEquals("2500V", text(phone, "ramp_gear_tv"));
        // Delta 0: the second resistance value 20.25 is charted exactly.
        assertEquals(20.25f, points(phone, "ramp_linechart_r")[1], 0);
        assertEquals(2, points(phone, "ramp_linechart_v").length);
        phone.click("ramp_down_bt");
        assertEquals("2024-08-06 14:15:16", text(phone, "ramp_time_tv"));
        assertEquals(1, points(phone, "ramp_linechart_r").length);
        assertEquals(4, points(phone, "ramp_linechart_v").length);
    }

    @Test
    public void recordListShowsEachRecordAndHandsOnTheTappedOne() throws Exception {
        // Id 7 shows as "7" in the list row, while the record screens show stored id 0 as "1".
        StepRecord step = new StepRecord((short) 7, "2024-07-04 13:30:00", "1000V", 0, 300, 48.25f, 25.5f, "[1.0]", "[2.0]", "[3.0]");
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // still store the tapped record.
        Object[] tapped = new Object[1];
        RecordListRecycleAdpter adapter = new RecordListRecycleAdpter(phone.current());
        adapter.setOnRecordListRecycleClickListener((view, record) -> tapped[0] = record);
        // A normal and a step record in one list: setData takes both kinds, and row 1 is the step
        // record.
        adapter.setData(Arrays.asList(normal(2, "1010", 0.25f), step));
        RecyclerView list = new RecyclerView(phone.current());
        list.setLayoutManager(new LinearLayoutManager(phone.current()));
        list.setAdapter(adapter);
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 480 by 800 pixels; without this, getChildCount() would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("7", ((TextView) row.findViewById(R.id.record_list_item_id)).getText().toString());
        assertEquals("2024-07-04 13:30:00", ((TextView) row.findViewById(R.id.record_list_item_time)).getText().toString());
        // The listener must receive the very object passed to setData, which assertSame checks.
        row.performClick();
        assertSame(step, tapped[0]);
    }
}
