/*
 * The phone the app runs on, under Robolectric: it grants the permissions, turns location and
 * Bluetooth on, launches MainActivity, keeps the stack of started screens and acts as the user
 * with line commands (see README). Used by the start command and by the tests.
 */
package tester;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdelia.appto3520.activity.MainActivity;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInTester tester;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen = 0;
    private ShadowActivity.PermissionsRequest answered;
    /** Actions of the intents the app started for other apps (settings and the like). */
    public final List<String> opened = new ArrayList<>();

    /**
     * A phone with the permissions of MainActivity granted (or not), GPS and Bluetooth on (or
     * not), and the tester holding the records of the given file.
     */
    public Phone(Path records, boolean permissions, boolean gps, boolean bluetooth) throws IOException {
        if (permissions) {
            shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE,
                    android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // GPS and Bluetooth are set by switching shadow states, with no system prompt or settings
        // screen as a real phone would show when a user turns them on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        tester = new StandInTester(records);
    }

    /** Launches MainActivity from the launcher and waits for its database. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        AppGlobalUtil.setDatabase(null);
        stack.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        long end = System.currentTimeMillis() + 20000;
        while (AppGlobalUtil.getDatabase() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main looper, then follows started and finished screens. */
    public void settle() {
        // At most 20 rounds run per call, so a chain of screens that keeps starting or finishing
        // others is left unsettled after that, where a real phone would keep going.
        for (int round = 0; round < 20 && !stack.isEmpty(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered && granted(request)) {
                answerPermissions(true);
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            int finishing = -1;
            for (int i = 0; i < stack.size(); i++) {
                finishing = stack.get(i).get().isFinishing() ? i : finishing;
            }
            // An intent with no component, such as one for a settings screen, is only recorded in
            // opened and never resolved or shown, unlike on a phone, where the system would open
            // the matching app.
            if (next != null && next.getComponent() == null) {
                opened.add(next.getAction());
            } else if (next != null) {
                start(next);
            } else if (finishing == stack.size() - 1) {
                stack.remove(finishing).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume().visible().topActivityResumed(true);
                }
            } else if (finishing >= 0) {
                stack.remove(finishing).destroy();
            } else {
                return;
            }
        }
    }

    private boolean granted(ShadowActivity.PermissionsRequest request) {
        for (String permission : request.requestedPermissions) {
            if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The user's answer to the permission request on screen. As on a phone, a request for
     * permissions the app holds already is answered at once.
     */
    public void answerPermissions(boolean grant) {
        Activity top = current();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            throw new IllegalStateException("no permission request");
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            below.stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not a screen of the app: " + intent);
        }
    }

    /** Lets the given time pass on the phone's clock. */
    public void pass(double seconds) {
        // The clock moves in 100 ms steps and rounds up, so pass(0.25) runs steps at 0, 100 and
        // 200 ms and lets 300 ms go by, not 250 as a real clock would.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        settle();
    }

    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d;
            }
        }
        return top;
    }

    /** The view of that id name, in the top dialog first, then on the screen. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = topDialog();
        View v = dialog == null || id == 0 ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (v == null && id != 0) {
            v = current().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /** Taps row n (from 0) of the device list. */
    public void row(int n) {
        RecyclerView list = (RecyclerView) view("bluetooth_list");
        // The list is laid out at a fixed 480 by 800 pixels whatever the screen size, so that
        // findViewHolderForAdapterPosition has bound rows to return. A row that does not fit in
        // that area gives no holder and is reported as missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new IllegalArgumentException("no row " + n);
        }
        holder.itemView.performClick();
        settle();
    }

    /** Taps point n (from 0) of a chart. */
    public void tapChart(String idName, int n) {
        LineChart chart = (LineChart) view(idName);
        int count = chart.getData().getDataSetByIndex(0).getEntryCount();
        // The tap position assumes the points are spread evenly from the left edge to the right
        // edge of the chart. With 5 points on a 400 px chart, point 2 is tapped at x = 2 * 400 / 4
        // = 200, and a chart of 0 or 1 points is tapped at its middle.
        float x = count < 2 ? chart.getWidth() / 2f : n * chart.getWidth() / (float) (count - 1);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        settle();
    }

    /** Picks the item with that text in the shown list dialog, else in the shown popup menu. */
    public void pick(String text) {
        Dialog dialog = topDialog();
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView list = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                    list.performItemClick(null, i, i);
                    dialog.dismiss();
                    settle();
                    return;
                }
            }
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null) {
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (String.valueOf(item.getTitle()).equals(text)) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                    popup.dismiss();
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no item " + text);
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            if (shadowOf(dialog).isCancelable()) {
                dialog.cancel();
            }
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /** Starts a screen of the app from the current one, with the tester as "bluetoothDevice". */
    public void startWithDevice(String className) throws ClassNotFoundException {
        Activity top = current();
        String name = className.contains(".") ? className : "com.galdelia.appto3520.activity." + className;
        top.startActivity(new Intent(top, Class.forName(name)).putExtra("bluetoothDevice", tester.getDevice()));
        settle();
    }

    /** The screen, its visible texts, new toasts and shown dialogs, one per line. */
    public String screen() {
        StringBuilder out = new StringBuilder("screen: " + current().getClass().getSimpleName() + "\n");
        texts(current().getWindow().getDecorView(), out, "  ");
        for (String action : opened) {
            out.append("opened: ").append(action).append('\n');
        }
        opened.clear();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
                texts(d.getWindow().getDecorView(), out, "  ");
                if (d instanceof ProgressDialog && !((ProgressDialog) d).isIndeterminate()) {
                    ProgressDialog p = (ProgressDialog) d;
                    out.append("  progress ").append(p.getProgress()).append('/').append(p.getMax()).append('\n');
                }
            }
        }
        return out.toString();
    }

    private void texts(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && (name != null || ((TextView) v).length() > 0)) {
            String text = ((TextView) v).getText().toString().replace("\n", " | ");
            if (v instanceof CheckBox) {
                text = (((CheckBox) v).isChecked() ? "[x] " : "[ ] ") + text;
            }
            out.append(indent).append(name == null ? "-" : name).append(v.isEnabled() ? "" : " (disabled)")
                    .append(": ").append(text).append('\n');
        } else if (v instanceof LineChart) {
            LineDataSet set = ((LineChart) v).getData() == null ? null : ((LineChart) v).getData().getDataSetByIndex(0);
            int count = set == null ? 0 : set.getEntryCount();
            StringBuilder points = new StringBuilder();
            for (int i = 0; i < Math.min(count, 6); i++) {
                points.append(i == 0 ? "" : ", ").append(set.getEntryForIndex(i).getY());
            }
            out.append(indent).append(name).append(": chart of ").append(count).append(" points [").append(points)
                    .append(count > 6 ? ", ...]\n" : "]\n");
            if (((LineChart) v).valuesToHighlight()) {
                texts(((LineChart) v).getMarker(), out, indent + "  marker ");
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }

    /** Saves a PNG of the screen (and of the top dialog below it). */
    public void png(String file) throws IOException {
        List<View> views = new ArrayList<>();
        views.add(current().getWindow().getDecorView());
        if (topDialog() != null) {
            views.add(topDialog().getWindow().getDecorView());
        }
        int width = 0, height = 0;
        for (View v : views) {
            width = Math.max(width, v.getWidth());
            height += v.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        for (View v : views) {
            v.draw(canvas);
            canvas.translate(0, v.getHeight());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
