/*
 * Robolectric tests of the start screen, driven through the Phone helper. Each test builds a Phone
 * over the records file with three on/off flags and launches it. It then clicks views by id name,
 * answers prompts or lets simulated time pass, and checks toasts, dialogs, opened intents and the
 * current activity. RECORDS and text are shared with MenuActivityTest.
 */
package com.galdelia.appto3520.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.utils.AppGlobalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;

import tester.Phone;

/** Start, search, connect and language, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The records file handed to every Phone in these tests and in MenuActivityTest.
     */
    static final Path RECORDS = Paths.get("src/test/resources/records.txt");

    /**
     * Finds a view by its id name and returns its text; the cast fails for a view that is not a
     * TextView.
     */
    static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /**
     * The shown-dialog list can also hold dismissed dialogs, hence the isShowing filter.
     */
    static boolean anyDialogShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    @Test
    public void refusedPermissionsDisableSearch() throws Exception {
        // Only the first flag differs from the all-on setup, and the permission prompt is then
        // refused.
        Phone phone = new Phone(RECORDS, false, true, true);
        phone.launch();
        phone.answerPermissions(false);
        assertEquals(phone.app.getString(R.string.authorization_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.view("search_button").isEnabled());
    }

    @Test
    public void gpsOffShowsTheBottomDialog() throws Exception {
        Phone phone = new Phone(RECORDS, true, false, true);
        phone.launch();
        assertEquals(phone.app.getString(R.string.dialog_title), text(phone, "dialog_title"));
        assertEquals(phone.app.getString(R.string.dialog_openpgs_message), text(phone, "dialog_message"));
        // opened lists the intent actions the app started, in order. The dialog is still up after
        // yes, since no is clicked next.
        phone.click("yes");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, phone.opened.get(0));
        phone.click("no");
        assertFalse(anyDialogShowing());
    }

    @Test
    public void bluetoothOffAsksToEnableIt() throws Exception {
        // Only the third flag is off, and launching alone already starts the enable-Bluetooth
        // request.
        Phone phone = new Phone(RECORDS, true, true, false);
        phone.launch();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, phone.opened.get(0));
        phone.click("search_button");
        // With Bluetooth off, a search click does not bring up the progress spinner.
        assertEquals(View.GONE, phone.view("progress_search_bluetooth").getVisibility());
        // Declining is not asked again.
        shadowOf(phone.current()).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_CANCELED, null);
        phone.settle();
        assertEquals(1, phone.opened.size());
    }

    @Test
    public void allOnEnablesSearchingAndBuildsTheDatabase() throws Exception {
        Phone phone = new Phone(RECORDS, true, true, true);
        phone.launch();
        assertTrue(phone.view("search_button").isEnabled());
        assertNotNull(AppGlobalUtil.getDatabase());
        assertFalse(anyDialogShowing());
    }

    @Test
    public void searchListsTheTesterAndStopsByClickAndByItself() throws Exception {
        Phone phone = new Phone(RECORDS, true, true, true);
        phone.launch();
        phone.click("search_button");
        assertEquals(View.VISIBLE, phone.view("progress_search_bluetooth").getVisibility());
        assertEquals(phone.app.getString(R.string.button_searching_bluetooth), text(phone, "search_button"));
        // One simulated second is enough for the scan to list the tester's row.
        phone.pass(1);
        assertEquals("Insulation Tester", text(phone, "blue_divicenoname"));
        assertEquals("00:11:22:AA:BB:CC", text(phone, "blue_divicenoadd"));
        // A second click while searching stops the search at once.
        phone.click("search_button");
        assertEquals(phone.app.getString(R.string.button_search_bluetooth), text(phone, "search_button"));
        assertEquals(View.GONE, phone.view("progress_search_bluetooth").getVisibility());

        phone.click("search_button");
        // 10.5 seconds runs past the 10-second SCAN_PERIOD, so BluetoothServiceUtil's timer stops
        // the scan without a click and the button returns to its idle text.
        phone.pass(10.5);
        assertEquals(phone.app.getString(R.string.button_search_bluetooth), text(phone, "search_button"));
        assertEquals(View.GONE, phone.view("progress_search_bluetooth").getVisibility());
    }

    @Test
    public void connectOpensTheMenuAndARefusalShowsANoteThatClosesItself() throws Exception {
        Phone phone = new Phone(RECORDS, true, true, true);
        phone.launch();
        // With refusal on, the connect attempt fails, so the app stays on MainActivity and shows
        // the note.
        phone.tester.setRefuse(true);
        phone.click("search_button");
        phone.pass(1);
        phone.row(0);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(note.isShowing());
        assertEquals(phone.app.getString(R.string.disconnection), org.robolectric.Shadows.shadowOf(note).getMessage());
        assertEquals(MainActivity.class, phone.current().getClass());
        // Three simulated seconds later the note has closed without a click.
        phone.pass(3);
        assertFalse(note.isShowing());

        // The same row connects once refusal is off, so a refused attempt leaves the list usable.
        phone.tester.setRefuse(false);
        phone.row(0);
        assertEquals(MenuActivity.class, phone.current().getClass());
    }

    @Test
    public void languageDialogRebuildsTheScreen() throws Exception {
        Phone phone = new Phone(RECORDS, false, true, true);
        phone.launch();
        // Permissions are granted before the language change so that the check after it shows they
        // carry over.
        phone.answerPermissions(true);
        phone.click("title_tool_menu_button");
        phone.pick(phone.app.getString(R.string.language));
        phone.pick("中文");
        assertEquals("搜索设备", text(phone, "search_button"));
        // Permissions granted once are not asked for again.
        assertTrue(phone.view("search_button").isEnabled());
        // No toast at all means the rebuilt screen raised no permission warning.
        assertNull(ShadowToast.getTextOfLatestToast());
        phone.click("title_tool_menu_button");
        // The language entry is read through the current screen, whose resources now follow the
        // picked language.
        phone.pick(phone.current().getString(R.string.language));
        phone.pick("English");
        assertEquals("Search devices", text(phone, "search_button"));
    }
}
