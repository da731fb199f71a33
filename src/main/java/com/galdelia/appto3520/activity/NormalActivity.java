/*
 * Shows stored normal test records one at a time, with previous, next and jump-to-page controls.
 * onCreate builds a main-thread Handler, looks up the views, registers this activity as the click
 * listener, then loads the record count and the first record. Each click changes currentPage,
 * fetches the matching record synchronously into currRecord, and posts UPDATE_DATA so updateData
 * redraws every field and the button states from those two shared fields. The zero-based page
 * index is also the id passed to the DAO's getRecordById.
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

import androidx.appcompat.app.AppCompatActivity;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.DataUtil;

import java.util.List;

public class NormalActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NormalActivity.class";

    private Button up_bt, down_bt, go_bt;
    private TextView page_tv;
    private EditText input_ed;
    private TextView id_tv, time_tv;
    private CheckBox cap_cb, dar_cb, pi_cb, dd_cb;
    private TextView gear_tv, duration_tv;
    private TextView r15s_tv, r30s_tv, r60s_tv, r300s_tv, r600s_tv, r1800s_tv;
    private TextView dar_tv, pi_tv, dd_tv, cap_tv, humidity_tv, temperature_tv;

    private Handler mHandler;
    /**
     * Zero-based and also used as the record id in getRecordById, while the screen shows it plus
     * one.
     */
    private int currentPage = 0; //当前页面
    /**
     * Read once in initData and never refreshed afterwards, so every bound check in onClick uses
     * the count from when the screen opened.
     */
    private int totalPages; //总页面数
    /**
     * Starts as a blank record so the field is not null before the first fetch; each successful
     * lookup replaces it.
     */
    private NormalRecord currRecord = new NormalRecord();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        // The handler and view references must exist before listeners are set and before initData
        // writes into the views.
        initHandler();
        initView();
        initListener();
        initData();
    }

    private void initHandler() {
        // Bound to the looper of the thread running onCreate, so updateData touches views on that
        // UI thread, and a posted message is handled only after the current onClick returns.
        mHandler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerWhat.UPDATE_DATA: //更新界面数据
                        updateData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Copies every field of currRecord into the views, then derives the button states from
     * currentPage, so callers must set both fields before posting UPDATE_DATA.
     */
    private void updateData() {
        // Stored ids are zero-based, so id 0 shows as 1.
        id_tv.setText(String.valueOf(currRecord.id + 1));
        gear_tv.setText(currRecord.gear);
        time_tv.setText(currRecord.time);
        // mode is read by position: characters 0 to 3 drive the cap, dar, pi and dd boxes, each
        // checked only for '1', so mode needs at least four characters or charAt throws.
        if (currRecord.mode.charAt(0) == '1') cap_cb.setChecked(true);
        else cap_cb.setChecked(false);
        if (currRecord.mode.charAt(1) == '1') dar_cb.setChecked(true);
        else dar_cb.setChecked(false);
        if (currRecord.mode.charAt(2) == '1') pi_cb.setChecked(true);
        else pi_cb.setChecked(false);
        if (currRecord.mode.charAt(3) == '1') dd_cb.setChecked(true);
        else dd_cb.setChecked(false);
        // Duration gets an S suffix, e.g. 60 shows as 60S.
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
        // The show_page format gets the one-based page and the total, e.g. index 2 of 10 passes 3
        // and 10.
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage+1), totalPages)); //更新当前页面标识

        // The first page disables previous, the last disables next, and pages in between enable
        // both; with one record the first branch applies, and the guard in onClick still keeps
        // next from moving.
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
        id_tv = findViewById(R.id.normal_id_tv);
        time_tv = findViewById(R.id.normal_time_tv);
        cap_cb = findViewById(R.id.normal_mode_cap_cb);
        dar_cb = findViewById(R.id.normal_mode_dar_cb);
        pi_cb = findViewById(R.id.normal_mode_pi_cb);
        dd_cb = findViewById(R.id.normal_mode_dd_cb);
        gear_tv = findViewById(R.id.normal_gear_tv);
        duration_tv = findViewById(R.id.normal_duration_tv);
        r15s_tv = findViewById(R.id.normal_r15s_tv);
        r30s_tv = findViewById(R.id.normal_r30s_tv);
        r60s_tv = findViewById(R.id.normal_r60s_tv);
        r300s_tv = findViewById(R.id.normal_r300s_tv);
        r600s_tv = findViewById(R.id.normal_r600s_tv);
        r1800s_tv = findViewById(R.id.normal_r1800s_tv);
        dar_tv = findViewById(R.id.normal_dar_tv);
        pi_tv = findViewById(R.id.normal_pi_tv);
        dd_tv = findViewById(R.id.normal_dd_tv);
        cap_tv = findViewById(R.id.normal_cap_tv);
        humidity_tv = findViewById(R.id.normal_humidity_tv);
        temperature_tv = findViewById(R.id.normal_temperature_tv);

        up_bt = findViewById(R.id.normal_up_bt);
        down_bt = findViewById(R.id.normal_down_bt);
        go_bt = findViewById(R.id.normal_go_bt);
        page_tv = findViewById(R.id.normal_show_page_tv);
        input_ed = findViewById(R.id.normal_input_et);
    }

    private void initListener() {
        up_bt.setOnClickListener(this);
        down_bt.setOnClickListener(this);
        go_bt.setOnClickListener(this);
    }

    /**
     * Runs once from onCreate: reads the count, then the record with id 0, and fills the views
     * inline rather than posting UPDATE_DATA, so this field mapping and the one in updateData must
     * be changed together.
     */
    private void initData() {
        totalPages = AppGlobalUtil.getDatabase().normalRecordDao().getRecordTotal(); //获取记录总数
        List<NormalRecord> list = AppGlobalUtil.getDatabase().normalRecordDao().getRecordById(currentPage); //读取当前页面的数据
        // With no rows, the views keep their layout defaults and currRecord stays blank; only the
        // page label is written.
        if (list != null && list.size() > 0) {
            currRecord = list.get(0);
            if (currRecord != null) {
                id_tv.setText(String.valueOf(currRecord.id + 1));
                gear_tv.setText(currRecord.gear);
                time_tv.setText(currRecord.time);
                if (currRecord.mode.charAt(0) == '1') cap_cb.setChecked(true);
                else cap_cb.setChecked(false);
                if (currRecord.mode.charAt(1) == '1') dar_cb.setChecked(true);
                else dar_cb.setChecked(false);
                if (currRecord.mode.charAt(2) == '1') pi_cb.setChecked(true);
                else pi_cb.setChecked(false);
                if (currRecord.mode.charAt(3) == '1') dd_cb.setChecked(true);
                else dd_cb.setChecked(false);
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
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage + 1), totalPages)); //更新当前页面标识
        // Only previous is disabled because the screen opens on page 0; next keeps its layout
        // state.
        up_bt.setEnabled(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal_up_bt:
                // Previous moves only when not already on page 0; the first element of the lookup
                // is taken directly, so a record must exist for that id.
                if (currentPage > 0) {
                    currentPage -= 1;
                    currRecord = AppGlobalUtil.getDatabase().normalRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                }
                break;
            case R.id.normal_down_bt:
                // Next is bounded by totalPages - 1, the last zero-based index.
                if (currentPage < (totalPages - 1)) {
                    currentPage += 1;
                    currRecord = AppGlobalUtil.getDatabase().normalRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                }
                break;
            case R.id.normal_go_bt:
                // The entry is one-based, e.g. 5 with 10 pages selects index 4; 0, negatives,
                // values above totalPages, empty text and non-numeric text all leave the page
                // unchanged.
                if (input_ed.getText() != null) {
                    int page;
                    try {
                        page = Integer.valueOf(input_ed.getText().toString());
                    } catch (NumberFormatException e) {
                        break; //输入不是有效页码
                    }
                    if ((page > 0) && (page <= totalPages)) {
                        currentPage = page - 1;
                        currRecord = AppGlobalUtil.getDatabase().normalRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                        mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                    }
                }
            // The go case has no break of its own and falls into this default, which only leaves
            // the switch.
            default:
                break;
        }
    }
}
