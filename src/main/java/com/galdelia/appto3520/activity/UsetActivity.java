/*
 * Shows one stored record at a time from the database and pages through them with previous, next
 * and go-to controls. onCreate creates a main-thread handler, binds the views and buttons, then
 * reads the record count and the record for page 0 and fills the screen. Each button click moves
 * currentPage, loads that page's record into currRecord and posts UPDATE_DATA. The handler then
 * calls updateData, which renders currRecord and sets the page label and which buttons are
 * enabled. currentPage, totalPages and currRecord are the state shared between the click path and
 * the render path.
 */
package com.galdelia.appto3520.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.entity.UsetRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.DataUtil;

import java.util.List;

public class UsetActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "UsetActivity.class";
    private Handler mHandler;
    private TextView id_tv;
    private TextView v_tv;
    private TextView time_tv;
    private CheckBox cap_cb;
    private CheckBox dar_cb;
    private CheckBox pi_cb;
    private CheckBox dd_cb;
    private TextView r15s_tv;
    private TextView r30s_tv;
    private TextView r60s_tv;
    private TextView r300s_tv;
    private TextView r600s_tv;
    private TextView r1800s_tv;
    private TextView dar_tv;
    private TextView pi_tv;
    private TextView dd_tv;
    private TextView duration_tv;
    private TextView cap_tv;
    private TextView humidity_tv;
    private TextView temperature_tv;
    private Button up_bt;
    private Button down_bt;
    private Button go_bt;
    private TextView page_tv;
    private EditText input_ed;
    /**
     * Zero-based page index, also passed as the id argument to getRecordById; the label shows
     * currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Set once in initData from getRecordTotal and not refreshed elsewhere in this class.
     */
    private int totalPages;
    /**
     * Starts as an empty UsetRecord so the field is non-null before initData runs; each page load
     * replaces it.
     */
    private UsetRecord currRecord = new UsetRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uset);
        // Order matters: initView must run before initListener and initData, which both dereference
        // the view fields. The handler exists before any click can post to it.
        initHandler();
        initView();
        initListener();
        initData();
    }

    private void initHandler() {
        // Looper.myLooper() called from onCreate is the main thread's looper, so handleMessage
        // runs on the UI thread after the click handler that posted the message has returned.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // UPDATE_DATA: show the record in currRecord
                if (msg.what == HandlerWhat.UPDATE_DATA) {
                    updateData();
                }
            }
        };
    }

    /**
     * Renders the fields the same way as initData, and also refreshes the page label and the
     * enabled state of the up and down buttons; everything is read from currRecord.
     */
    private void updateData() {
        // The id is shown one-based: a stored id of 0 displays as "1".
        id_tv.setText(String.valueOf(currRecord.id + 1));
        v_tv.setText(String.valueOf(currRecord.voltage) + "V");
        time_tv.setText(currRecord.time);
        // mode is read as at least four characters, and characters 0 to 3 drive the cap, dar, pi
        // and dd boxes; any character other than '1' unchecks its box, so "1010" checks cap and pi
        // only.
        if (currRecord.mode.charAt(0) == '1') {
            cap_cb.setChecked(true);
        } else {
            cap_cb.setChecked(false);
        }
        if (currRecord.mode.charAt(1) == '1') {
            dar_cb.setChecked(true);
        } else {
            dar_cb.setChecked(false);
        }
        if (currRecord.mode.charAt(2) == '1') {
            pi_cb.setChecked(true);
        } else {
            pi_cb.setChecked(false);
        }
        if (currRecord.mode.charAt(3) == '1') {
            dd_cb.setChecked(true);
        } else {
            dd_cb.setChecked(false);
        }
        duration_tv.setText(String.valueOf(currRecord.duration) + "S");
        // Each resistance reading, taken at 15 s through 1800 s, is formatted by
        // DataUtil.unitConversionToR.
        r15s_tv.setText(DataUtil.unitConversionToR(currRecord.r15s));
        r30s_tv.setText(DataUtil.unitConversionToR(currRecord.r30s));
        r60s_tv.setText(DataUtil.unitConversionToR(currRecord.r60s));
        r300s_tv.setText(DataUtil.unitConversionToR(currRecord.r300s));
        r600s_tv.setText(DataUtil.unitConversionToR(currRecord.r600s));
        r1800s_tv.setText(DataUtil.unitConversionToR(currRecord.r1800s));
        dar_tv.setText(DataUtil.keepOneDecimals(currRecord.dar));
        pi_tv.setText(DataUtil.keepOneDecimals(currRecord.pir));
        dd_tv.setText(DataUtil.keepOneDecimals(currRecord.dd));
        // Capacitance keeps four decimals, while the ratios, humidity and temperature above and
        // below keep one.
        cap_tv.setText(DataUtil.keepFourDecimals(currRecord.cap) + "uF");
        humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
        temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");
        // Format arguments are one-based: index 1 of 5 pages passes 2 and 5 to the show_page
        // string.
        page_tv.setText(String.format(getResources().getString(R.string.show_page), currentPage + 1, totalPages));
        // With 5 pages, index 0 disables up, index 4 disables down and index 2 enables both; with
        // 1 page the first branch wins, so down stays enabled but onClick's bound check keeps it
        // from moving.
        if (currentPage == 0) {
            up_bt.setEnabled(false);
            down_bt.setEnabled(true);
        } else if (currentPage == (totalPages - 1)) {
            up_bt.setEnabled(true);
            down_bt.setEnabled(false);
        } else {
            up_bt.setEnabled(true);
            down_bt.setEnabled(true);
        }
    }

    private void initView() {
        id_tv = findViewById(R.id.uset_id_tv);
        time_tv = findViewById(R.id.uset_time_tv);
        cap_cb = findViewById(R.id.uset_mode_cap_cb);
        dar_cb = findViewById(R.id.uset_mode_dar_cb);
        pi_cb = findViewById(R.id.uset_mode_pi_cb);
        dd_cb = findViewById(R.id.uset_mode_dd_cb);
        v_tv = findViewById(R.id.uset_v_tv);
        duration_tv = findViewById(R.id.uset_duration_tv);
        r15s_tv = findViewById(R.id.uset_r15s_tv);
        r30s_tv = findViewById(R.id.uset_r30s_tv);
        r60s_tv = findViewById(R.id.uset_r60s_tv);
        r300s_tv = findViewById(R.id.uset_r300s_tv);
        r600s_tv = findViewById(R.id.uset_r600s_tv);
        r1800s_tv = findViewById(R.id.uset_r1800s_tv);
        dar_tv = findViewById(R.id.uset_dar_tv);
        pi_tv = findViewById(R.id.uset_pi_tv);
        dd_tv = findViewById(R.id.uset_dd_tv);
        cap_tv = findViewById(R.id.uset_cap_tv);
        humidity_tv = findViewById(R.id.uset_humidity_tv);
        temperature_tv = findViewById(R.id.uset_temperature_tv);
        up_bt = findViewById(R.id.uset_up_bt);
        down_bt = findViewById(R.id.uset_down_bt);
        go_bt = findViewById(R.id.uset_go_bt);
        page_tv = findViewById(R.id.uset_show_page_tv);
        input_ed = findViewById(R.id.uset_input_et);

    }

    private void initListener() {
        up_bt.setOnClickListener(this);
        down_bt.setOnClickListener(this);
        go_bt.setOnClickListener(this);
    }

    private void initData() {
        // The record count serves as the page count, one record per page.
        totalPages = AppGlobalUtil.getDatabase().usetRecordDao().getRecordTotal();
        // The page index is the id argument, so the first screen asks for id 0.
        List<UsetRecord> usetRecordList = AppGlobalUtil.getDatabase().usetRecordDao().getRecordById(currentPage);
        // A null or empty result leaves the views at their layout defaults and currRecord as the
        // empty record.
        if (usetRecordList != null) {
            if (usetRecordList.size() > 0) {
                currRecord = usetRecordList.get(0);
                if (currRecord != null) {
                    id_tv.setText(String.valueOf(currRecord.id + 1));
                    v_tv.setText(String.valueOf(currRecord.voltage) + "V");
                    time_tv.setText(currRecord.time);
                    if (currRecord.mode.charAt(0) == '1') {
                        cap_cb.setChecked(true);
                    } else {
                        cap_cb.setChecked(false);
                    }
                    if (currRecord.mode.charAt(1) == '1') {
                        dar_cb.setChecked(true);
                    } else {
                        dar_cb.setChecked(false);
                    }
                    if (currRecord.mode.charAt(2) == '1') {
                        pi_cb.setChecked(true);
                    } else {
                        pi_cb.setChecked(false);
                    }
                    if (currRecord.mode.charAt(3) == '1') {
                        dd_cb.setChecked(true);
                    } else {
                        dd_cb.setChecked(false);
                    }
                    duration_tv.setText(String.valueOf(currRecord.duration) + "S");
                    r15s_tv.setText(DataUtil.unitConversionToR(currRecord.r15s));
                    r30s_tv.setText(DataUtil.unitConversionToR(currRecord.r30s));
                    r60s_tv.setText(DataUtil.unitConversionToR(currRecord.r60s));
                    r300s_tv.setText(DataUtil.unitConversionToR(currRecord.r300s));
                    r600s_tv.setText(DataUtil.unitConversionToR(currRecord.r600s));
                    r1800s_tv.setText(DataUtil.unitConversionToR(currRecord.r1800s));
                    dar_tv.setText(DataUtil.keepOneDecimals(currRecord.dar));
                    pi_tv.setText(DataUtil.keepOneDecimals(currRecord.pir));
                    dd_tv.setText(DataUtil.keepOneDecimals(currRecord.dd));
                    cap_tv.setText(DataUtil.keepFourDecimals(currRecord.cap) + "uF");
                    humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
                    temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");
                }
            }
        }
        // The label and the up button are set even when no record was found; the down button keeps
        // its layout state here.
        page_tv.setText(String.format(getResources().getString(R.string.show_page), currentPage + 1, totalPages));
        // currentPage is still 0 here, so there is no previous page.
        up_bt.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Every branch checks bounds before changing currentPage, so the database is only asked
        // for indexes from 0 to totalPages - 1.
        switch (view.getId()) {
            case R.id.uset_up_bt:
                if (currentPage > 0) {
                    currentPage--;
                    // The record is read synchronously on the UI thread; only the rendering waits
                    // for the handler message.
                    currRecord = AppGlobalUtil.getDatabase().usetRecordDao().getRecordById(currentPage).get(0);
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                }
                break;
            case R.id.uset_down_bt:
                // On the last index (totalPages - 1) a next click does nothing.
                if (currentPage < (totalPages - 1)) {
                    currentPage++;
                    currRecord = AppGlobalUtil.getDatabase().usetRecordDao().getRecordById(currentPage).get(0);
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                }
                break;
            case R.id.uset_go_bt:
                if (input_ed.getText() != null) {
                    int tempPage;
                    try {
                        // Input is one-based: "3" with 5 pages becomes index 2. Empty or
                        // non-numeric text throws, and the break leaves the switch with nothing
                        // changed.
                        tempPage = Integer.valueOf(input_ed.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty or non-numeric page input
                        break;
                    }
                    // Values outside 1..totalPages, such as 0 or 6 with 5 pages, are ignored
                    // without feedback.
                    if (tempPage > 0 && tempPage <= totalPages) {
                        currentPage = tempPage - 1;
                        currRecord = AppGlobalUtil.getDatabase().usetRecordDao().getRecordById(currentPage).get(0);
                        mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                    }
                }
                break;
        }
    }
}
