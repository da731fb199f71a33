/*
 * Shows stored ramp test records one at a time, with the scalar fields in text views and the rampR
 * and rampV series plotted on two line charts through LineChartManager. Clicks change currentPage,
 * fetch currRecord synchronously and post UPDATE_DATA to a main-thread Handler, which redraws the
 * text, both charts, the page label and the button states. initData loads page 0 directly during
 * onCreate and must run after initView, because it adds points through the chart managers created
 * there.
 */
package com.galdelia.appto3520.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.chart.LineChartManager;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.DataUtil;

import java.util.List;

public class RampActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RampActivity.class";

    private Button up_bt, down_bt, go_bt;
    private TextView page_tv;
    private EditText input_ed;
    private Handler mHandler;
    private TextView id_tv, time_tv, gear_tv, duration_tv, humidity_tv, temperature_tv;
    private LineChart rLineChart, vLineChart;
    private LineChartManager rLineChartManager, vLineChartManager;

    /**
     * Zero-based; passed to the DAO as the record id, and shown plus one.
     */
    private int currentPage = 0; //当前页面
    private int totalPages; //总页面数
    /**
     * The blank default keeps currRecord from being null before the first fetch.
     */
    private RampRecord currRecord = new RampRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramp);

        // Views and chart managers must exist before the listeners are attached and before
        // initData fills them.
        initHandler();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        totalPages = AppGlobalUtil.getDatabase().rampRecordDao().getRecordTotal(); //获取记录总数
        // Page 0 is queried as id 0; an empty result leaves both charts without points, and only
        // the page label is set.
        List<RampRecord> list = AppGlobalUtil.getDatabase().rampRecordDao().getRecordById(currentPage); //读取当前页面的数据
        if (list != null && list.size() > 0) {
            currRecord = list.get(0);
            if (currRecord != null) {
                id_tv.setText(String.valueOf(currRecord.id + 1));
                time_tv.setText(currRecord.time);
                gear_tv.setText(currRecord.gear);
                duration_tv.setText(currRecord.duration + "S");
                humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
                temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");

                //显示电阻
                float[] dataR = DataUtil.stringToFloatArray(currRecord.rampR);
                // A null result from stringToFloatArray means no resistance points are added.
                if (dataR != null) {
                    for (float r : dataR) {
                        // Rounds to two decimals, e.g. 12.345 becomes 1234.5, rounds to 1235, then
                        // 12.35. Math.round(float) returns an int, so magnitudes above about 2.1e7
                        // clamp. The reassignment changes only the plotted copy, never dataR.
                        r = Math.round(r * 100) / 100f;
                        rLineChartManager.addEntry(r);
                    }
                }
                //显示电压
                float[] dataV = DataUtil.stringToFloatArray(currRecord.rampV);
                // The voltage series follows the same null check and rounding as the resistance
                // series.
                if (dataV != null) {
                    for (float v : dataV) {
                        v = Math.round(v * 100) / 100f;
                        vLineChartManager.addEntry(v);
                    }
                }
            }
        }
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage + 1), totalPages)); //更新当前页面标识
        up_bt.setEnabled(false); //第一次上一页应该禁止
    }

    private void initListener() {
        up_bt.setOnClickListener(this);
        down_bt.setOnClickListener(this);
        go_bt.setOnClickListener(this);
    }

    private void initView() {
        id_tv = findViewById(R.id.ramp_id_tv);
        time_tv = findViewById(R.id.ramp_time_tv);
        gear_tv = findViewById(R.id.ramp_gear_tv);
        duration_tv = findViewById(R.id.ramp_duration_tv);
        humidity_tv = findViewById(R.id.ramp_humidity_tv);
        temperature_tv = findViewById(R.id.ramp_temperature_tv);

        up_bt = findViewById(R.id.ramp_up_bt);
        down_bt = findViewById(R.id.ramp_down_bt);
        go_bt = findViewById(R.id.ramp_go_bt);
        page_tv = findViewById(R.id.ramp_show_page_tv);
        input_ed = findViewById(R.id.ramp_input_et);
        rLineChart = findViewById(R.id.ramp_linechart_r);
        vLineChart = findViewById(R.id.ramp_linechart_v);
        // Each manager binds one chart to a series label (resistance or voltage) and a black line
        // colour; initData adds points through these instances.
        rLineChartManager = new LineChartManager(rLineChart, "电阻", Color.BLACK);
        vLineChartManager = new LineChartManager(vLineChart, "电压", Color.BLACK);
    }

    private void initHandler() {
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
     * Redraws from currRecord and currentPage, which onClick sets before posting, and gives each
     * chart a new manager before adding the new record's points.
     */
    private void updateData() {
        id_tv.setText(String.valueOf(currRecord.id + 1));
        time_tv.setText(currRecord.time);
        gear_tv.setText(currRecord.gear);
        duration_tv.setText(currRecord.duration + "S");
        humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
        temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");

        // The new manager is built on the same chart view as the one from initView and then
        // receives this record's points.
        rLineChartManager = new LineChartManager(rLineChart, "电阻", Color.BLACK);
        float[] dataR = DataUtil.stringToFloatArray(currRecord.rampR);
        if (dataR != null) {
            for (float r : dataR) {
                r = Math.round(r * 100) / 100f;
                rLineChartManager.addEntry(r);
            }
        }

        vLineChartManager = new LineChartManager(vLineChart, "电压", Color.BLACK);
        //显示电压
        float[] dataV = DataUtil.stringToFloatArray(currRecord.rampV);
        if (dataV != null) {
            for (float v : dataV) {
                v = Math.round(v * 100) / 100f;
                vLineChartManager.addEntry(v);
            }
        }

        // The label gets the one-based page and the total, e.g. index 0 of 4 passes 1 and 4.
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage + 1), totalPages)); //更新当前页面标识
        // The first page disables previous, the last disables next, and pages in between enable
        // both.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ramp_up_bt:
                // Previous moves only when above page 0, and get(0) assumes a record exists for
                // the new id.
                if (currentPage > 0) {
                    currentPage -= 1;
                    currRecord = AppGlobalUtil.getDatabase().rampRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                }
                break;
            case R.id.ramp_down_bt:
                // Next stops at totalPages - 1, the last zero-based index.
                if (currentPage < (totalPages - 1)) {
                    currentPage += 1;
                    currRecord = AppGlobalUtil.getDatabase().rampRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                }
                break;
            case R.id.ramp_go_bt:
                // The typed page is one-based, e.g. 3 selects index 2; out-of-range, empty or
                // non-numeric input changes nothing.
                if (input_ed.getText() != null) {
                    int page;
                    try {
                        page = Integer.valueOf(input_ed.getText().toString());
                    } catch (NumberFormatException e) {
                        break; //输入不是有效页码
                    }
                    if ((page > 0) && (page <= totalPages)) {
                        currentPage = page - 1;
                        currRecord = AppGlobalUtil.getDatabase().rampRecordDao().getRecordById(currentPage).get(0); //读取当前页面的数据
                        mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA); //更新界面数据
                    }
                }
            // The go case falls through to here, which only leaves the switch.
            default:
                break;
        }
    }
}
