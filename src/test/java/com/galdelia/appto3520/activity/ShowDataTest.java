package com.galdelia.appto3520.activity;

import static com.galdelia.appto3520.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tester.Phone;

/** The data screen started with the connected tester. */
@RunWith(RobolectricTestRunner.class)
public class ShowDataTest {

    @Test
    public void showsTotalsAndStepProgressThenDisconnects() throws Exception {
        Phone phone = MenuActivityTest.connected(false);
        phone.startWithDevice("ShowData");
        assertEquals("Insulation Tester", text(phone, "tv_name"));
        assertEquals("00:11:22:AA:BB:CC", text(phone, "tv_address"));

        phone.click("bt_getAllTotalRecord");
        // Replies arrive through the main looper, so time must pass before the text is read.
        phone.pass(0.1);
        String totals = text(phone, "tv_receive_result");
        // The totals text must carry the counts of the tester's records: 2 normal, 2 step, 1 ramp
        // and 1 user.
        assertTrue(totals, totals.contains("normal记录总数为2条") && totals.contains("step记录总数为2条")
                && totals.contains("ramp记录总数为1条") && totals.contains("user记录总数为1条"));

        phone.click("bt_getStepData");
        // pass() advances the looper clock in 100 ms steps. One progress line appears after 0.1 s,
        // a second by 0.4 s, and by 0.9 s the completion text starts the view.
        phone.pass(0.1);
        assertTrue(text(phone, "tv_receive_result").endsWith("\n正在接收第1条记录"));
        phone.pass(0.3);
        assertTrue(text(phone, "tv_receive_result").endsWith("\n正在接收第1条记录\n正在接收第2条记录"));
        phone.pass(0.5);
        assertTrue(text(phone, "tv_receive_result").startsWith("step记录接收完成！用时："));

        // The GATT is taken before disconnecting, so the check afterwards looks at the same
        // object.
        BluetoothGatt gatt = shadowOf(phone.tester.getDevice()).getBluetoothGatts().get(0);
        phone.click("bt_disconnect");
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(ShowData.class, phone.current().getClass());
    }
}
