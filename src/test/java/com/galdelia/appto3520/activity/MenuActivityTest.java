/*
 * Robolectric tests of the Menu screen, reached through a real scan and connect with the Phone
 * helper and reusing MainActivityTest's records file and text helper. connected brings a phone
 * onto the Menu screen. The tests then compare the tester's totals with the local ones, download
 * each kind of record into the Room database and read rows back by id, and check that leaving the
 * screen or losing the link returns to MainActivity.
 */
package com.galdelia.appto3520.activity;

import static com.galdelia.appto3520.activity.MainActivityTest.RECORDS;
import static com.galdelia.appto3520.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tester.Phone;

/** Totals, downloads and disconnect, on the Menu screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** A phone connected to the tester, on the Menu screen, the totals asked for (wait) or not. */
    static Phone connected(boolean silent, boolean wait) throws Exception {
        // Same all-on setup and connect path as in MainActivityTest. setSilent comes before the
        // connect, so it already applies when the Menu screen opens.
        Phone phone = new Phone(RECORDS, true, true, true);
        phone.launch();
        phone.tester.setSilent(silent);
        phone.click("search_button");
        phone.pass(1);
        phone.row(0);
        // wait picks 2 simulated seconds, enough for the totals to arrive, or 0.2, which is too
        // short for that.
        phone.pass(wait ? 2 : 0.2);
        return phone;
    }

    static Phone connected(boolean silent) throws Exception {
        return connected(silent, true);
    }

    /**
     * Formats the local-total string for n records, in the form the *_local_tv views show.
     */
    static String local(Phone phone, int n) {
        return String.format(phone.app.getString(R.string.local_total), n);
    }

    @Test
    public void menuShowsTheTestersTotals() throws Exception {
        Phone phone = connected(false);
        assertEquals(String.format(phone.app.getString(R.string.device_total), 2), text(phone, "normal_records_details_device_tv"));
        assertEquals(String.format(phone.app.getString(R.string.device_total), 2), text(phone, "step_records_details_device_tv"));
        assertEquals(String.format(phone.app.getString(R.string.device_total), 1), text(phone, "ramp_records_details_device_tv"));
        assertEquals(String.format(phone.app.getString(R.string.device_total), 1), text(phone, "uset_records_details_device_tv"));
        assertEquals(local(phone, 0), text(phone, "normal_records_details_local_tv"));
    }

    @Test
    public void silentTesterClosesTheMenu() throws Exception {
        Phone phone = connected(true);
        // 5 simulated seconds without an answer bring the getDataFail toast; 1.5 more close the
        // Menu screen.
        phone.pass(5);
        assertEquals(phone.app.getString(R.string.getDataFail), ShadowToast.getTextOfLatestToast());
        phone.pass(1.5);
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void normalDownloadStoresTheRecordsAndRefusesWhenNew() throws Exception {
        Phone phone = connected(false, false);
        phone.back();
        phone.click("get_normal_button_tv");
        // Before the totals have arrived, the download is refused with is_new and nothing is
        // stored.
        assertEquals(phone.app.getString(R.string.is_new), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppGlobalUtil.getDatabase().normalRecordDao().getRecordTotal());
        // After two more seconds the totals are in, and the same click downloads both records.
        phone.pass(2);
        phone.click("get_normal_button_tv");
        phone.pass(1);
        assertEquals(local(phone, 2), text(phone, "normal_records_details_local_tv"));
        // The single ramp and uset records are stored under id 0, so ids count from 0 and id 1 is
        // the second normal record.
        assertEquals("2024-05-02 11:00:05", AppGlobalUtil.getDatabase().normalRecordDao().getRecordById(1).get(0).time);
        // Once the local and device totals match, another download is again refused with is_new.
        phone.click("get_normal_button_tv");
        assertEquals(phone.app.getString(R.string.is_new), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepDownloadMakesOneRecordOfFiftyPackets() throws Exception {
        Phone phone = connected(false);
        phone.click("get_step_button_tv");
        phone.pass(1);
        assertEquals(local(phone, 2), text(phone, "step_records_details_local_tv"));
        StepRecord second = AppGlobalUtil.getDatabase().stepRecordDao().getRecordById(1).get(0);
        assertEquals(49.75f, second.humidity, 0);
        assertEquals(26.5f, second.temperature, 0);
        assertEquals("500V", second.gear);
        // The series are stored as bracketed, comma-separated text, so 50 parts after splitting
        // mean one record built from 50 values.
        assertEquals(50, second.stepRString.split(",").length);
        assertTrue(second.stepRString.startsWith("[4.5, 5.5, 4.5"));
        assertTrue(second.stepVString.startsWith("[250.0, 251.25, 250.0"));
        assertTrue(second.stepIString.startsWith("[0.03, 0.03"));
    }

    @Test
    public void rampDownloadMakesOneRecordOfFiveHundredPackets() throws Exception {
        Phone phone = connected(false);
        phone.click("get_ramp_button_tv");
        // Three seconds, longer than the other downloads get, are allowed for the 500 packets.
        phone.pass(3);
        assertEquals(local(phone, 1), text(phone, "ramp_records_details_local_tv"));
        RampRecord ramp = AppGlobalUtil.getDatabase().rampRecordDao().getRecordById(0).get(0);
        assertEquals(51.5f, ramp.humidity, 0);
        assertEquals(22.25f, ramp.temperature, 0);
        // 500 parts in rampR put every value into the one ramp record.
        assertEquals(500, ramp.rampR.split(",").length);
        assertTrue(ramp.rampR.startsWith("[10.5, 20.25, 30.0, 10.5"));
        assertTrue(ramp.rampV.startsWith("[100.0, 200.0, 300.0"));
        assertTrue(ramp.rampI.startsWith("[0.5, 0.75, 0.5"));
    }

    @Test
    public void usetDownloadStoresOneRecordAPacket() throws Exception {
        Phone phone = connected(false);
        phone.click("get_uset_button_tv");
        phone.pass(1);
        assertEquals(local(phone, 1), text(phone, "uset_records_details_local_tv"));
        // uset rows keep voltage as an int and time and mode as text, matching the usetRecord
        // columns.
        UsetRecord uset = AppGlobalUtil.getDatabase().usetRecordDao().getRecordById(0).get(0);
        assertEquals(1234, uset.voltage);
        assertEquals("2024-06-03 09:08:07", uset.time);
        assertEquals("1100", uset.mode);
    }

    @Test
    public void leavingTheMenuClosesTheLinkAndADroppedLinkClosesTheMenu() throws Exception {
        Phone phone = connected(false);
        // The first gatt that Robolectric recorded for the tester's device is the link in use on
        // the Menu screen.
        BluetoothGatt gatt = shadowOf(phone.tester.getDevice()).getBluetoothGatts().get(0);
        phone.back();
        // Leaving the Menu screen must close the gatt, not only disconnect it.
        assertTrue(shadowOf(gatt).isClosed());

        phone.click("search_button");
        phone.pass(1);
        phone.row(0);
        phone.pass(2);
        assertEquals(MenuActivity.class, phone.current().getClass());
        // A link lost after setup is reported by BluetoothServiceUtil as DISCONNECT_SUCCESS to the
        // menu handler, and the test expects that to bring back MainActivity.
        phone.tester.dropLink();
        phone.settle();
        assertEquals(MainActivity.class, phone.current().getClass());
    }
}
