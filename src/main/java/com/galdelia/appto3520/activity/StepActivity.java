/*
 * Pages through the step records stored in the app database, one record per page, showing its
 * fields and plotting its resistance and voltage series on two line charts. currentPage is a
 * zero-based index and is also the id passed to getRecordById, while totalPages comes from
 * getRecordTotal. initData shows page 0 when the screen opens. The previous, next and jump buttons
 * load the record for the new page and post UPDATE_DATA, and updateData then redraws the fields,
 * both charts, the page label and the button states. initView must run before initData, which
 * writes to the views and chart managers that initView creates.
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
import com.galdelia.appto3520.chart.MyMarkerView;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.DataUtil;

import java.util.List;

/**
 * step界面：显示step记录
 */

public class StepActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "StepActivity.class";

    //顶部
    //ID
    private TextView id_tv;
    //TIME
    private TextView time_tv;
    //GEAR
    private TextView gear_tv;
    //DURATION
    private TextView duration_tv;
    //HUMIDITY
    private TextView humidity_tv;
    //TEMPERATURE
    private TextView temperature_tv;

    //下半部分
    //电阻图表
    private LineChart rLineChart;
    /**
     * Holds the resistance chart's data set. updateData replaces it with a new manager on every
     * page change.
     */
    private LineChartManager rLineChartManager;
    //电压图表
    private LineChart vLineChart;
    private LineChartManager vLineChartManager;
    //按钮：上一页、下一页、输入要跳转到的页面、翻页结果显示
    private Button up_bt, down_bt, go_bt;
    private EditText input_ed;
    private TextView page_tv;

    /**
     * Read once in initData, so records added later are not counted until the screen is opened
     * again.
     */
    private int totalPages;
    /**
     * Zero-based, so it is shown as currentPage + 1 and used directly as the record id to fetch.
     */
    private int currentPage = 0;

    /**
     * Starts as an empty record and is replaced by the database row for the current page.
     */
    private StepRecord currRecord = new StepRecord();

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        initHandler();
        initView();
        initListener();
        initData();
        initCharts();
    }

    /**
     * Enables tap highlighting on both charts and gives each chart its own MyMarkerView instance.
     */
    private void initCharts() {
        rLineChart.setTouchEnabled(true);//设置是否可以触摸
        rLineChart.setHighlightPerTapEnabled(true);//设置点击是否能够高亮
        // 自定义MarkerView并为该类型的视图创建一个新布局
        MyMarkerView rMarkerView = new MyMarkerView(this, R.layout.my_marker_textview);
        rLineChart.setMarker(rMarkerView);//设置点击marker

        vLineChart.setTouchEnabled(true);//设置是否可以触摸
        vLineChart.setHighlightPerTapEnabled(true);//设置点击是否能够高亮
        // 自定义MarkerView并为该类型的视图创建一个新布局
        MyMarkerView vMarkerView = new MyMarkerView(this, R.layout.my_marker_textview);
        vLineChart.setMarker(vMarkerView);//设置点击marker
    }

    private void initHandler() {
        // Runs on the UI thread, where onClick posts UPDATE_DATA after swapping currRecord.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HandlerWhat.UPDATE_DATA: // 刷新step界面
                        updateData();
                        break;
                }
            }
        };
    }

    private void updateData() {
        // The stored id is zero-based and shown one-based, so id 0 displays as "1".
        id_tv.setText(String.valueOf(currRecord.id+1));
        time_tv.setText(currRecord.time);
        gear_tv.setText(currRecord.gear);
        duration_tv.setText(currRecord.duration + "S");
        humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
        temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");
        //清除之前的图表数据
        // A new manager per page replaces the previous chart data.
        rLineChartManager = new LineChartManager(rLineChart, "电阻", Color.BLACK);
        rLineChartManager.getLineDataSet().setDrawValues(false);
        // The series is stored as a string and turned into floats. A null result leaves the chart
        // empty.
        float[] rData = DataUtil.stringToFloatArray(currRecord.stepRString);
        if (rData != null) {
            for (float r : rData) {
                // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, and is divided
                // to give 12.35.
                rLineChartManager.addEntry(Math.round(r * 100) / 100f);//round四舍五入
            }
        }
        //清除之前的图表数据
        vLineChartManager = new LineChartManager(vLineChart, "电压", Color.BLACK);
        vLineChartManager.getLineDataSet().setDrawValues(false);
        float[] vData = DataUtil.stringToFloatArray(currRecord.stepVString);
        if (vData != null) {
            for (float v : vData) {
                vLineChartManager.addEntry(Math.round(v * 100) / 100f);//round四舍五入
            }
        }
        // Uses the show_page format with the one-based page number and the total.
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage + 1), totalPages));
        // The first page disables previous and the last page disables next. With a single page the
        // first branch wins, so next stays enabled, and onClick's bound check then ignores the
        // press.
        if (currentPage == 0) {
            up_bt.setEnabled(false);
            down_bt.setEnabled(true);
        } else if (currentPage == totalPages - 1) {
            up_bt.setEnabled(true);
            down_bt.setEnabled(false);
        } else {
            up_bt.setEnabled(true);
            down_bt.setEnabled(true);
        }
    }

    private void initView() {
        id_tv = findViewById(R.id.step_id_tv);
        time_tv = findViewById(R.id.step_time_tv);
        gear_tv = findViewById(R.id.step_gear_tv);
        duration_tv = findViewById(R.id.step_duration_tv);
        humidity_tv = findViewById(R.id.step_humidity_tv);
        temperature_tv = findViewById(R.id.step_temperature_tv);
        up_bt = findViewById(R.id.step_up_bt);
        down_bt = findViewById(R.id.step_down_bt);
        go_bt = findViewById(R.id.step_go_bt);
        page_tv = findViewById(R.id.step_show_page_tv);
        input_ed = findViewById(R.id.step_input_et);
        rLineChart = findViewById(R.id.step_linechart_r);
        vLineChart = findViewById(R.id.step_linechart_v);
        // Created here so that initData can add entries before any page change rebuilds them.
        rLineChartManager = new LineChartManager(rLineChart, "电阻", Color.BLACK);
        rLineChartManager.getLineDataSet().setDrawValues(false); // 数据点的值不显示
        vLineChartManager = new LineChartManager(vLineChart, "电压", Color.BLACK);
        vLineChartManager.getLineDataSet().setDrawValues(false); // 数据点的值不显示
    }

    private void initListener() {
        up_bt.setOnClickListener(this);
        down_bt.setOnClickListener(this);
        go_bt.setOnClickListener(this);
    }

    private void initData() {
        // When the table is empty, the fields keep their layout text and the label is still set,
        // with page 1 and total 0.
        totalPages = AppGlobalUtil.getDatabase().stepRecordDao().getRecordTotal();
        List<StepRecord> list = AppGlobalUtil.getDatabase().stepRecordDao().getRecordById(currentPage);
        if (list != null && list.size() > 0) {
            currRecord = list.get(0);
            if (currRecord != null) {
                id_tv.setText(String.valueOf(currRecord.id+1));
                time_tv.setText(currRecord.time);
                gear_tv.setText(currRecord.gear);
                duration_tv.setText(currRecord.duration + "S");
                humidity_tv.setText(DataUtil.keepOneDecimals(currRecord.humidity) + "%");
                temperature_tv.setText(DataUtil.keepOneDecimals(currRecord.temperature) + "℃");

                float[] rData = DataUtil.stringToFloatArray(currRecord.stepRString);
                if (rData != null) {
                    for (float r : rData) {
                        rLineChartManager.addEntry(Math.round(r * 100) / 100f);//round四舍五入
                    }
                }
                float[] vData = DataUtil.stringToFloatArray(currRecord.stepVString);
                if (vData != null) {
                    for (float v : vData) {
                        vLineChartManager.addEntry(Math.round(v * 100) / 100f);//round四舍五入
                    }
                }
            }
        }
        page_tv.setText(String.format(getResources().getString(R.string.show_page), (currentPage + 1), totalPages));
        // Only previous is disabled here, because the opening page is always 0.
        up_bt.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_down_bt:
                // Moves forward only below the last index. get(0) expects a row whose id equals
                // the new index and fails if the result is empty.
                if (currentPage < totalPages - 1) {
                    currentPage = currentPage + 1;
                    currRecord = AppGlobalUtil.getDatabase().stepRecordDao().getRecordById(currentPage).get(0);
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                }
                break;
            case R.id.step_up_bt:
                // Moves back only above index 0, with the same need for a row at that id.
                if (currentPage > 0) {
                    currentPage = currentPage - 1;
                    currRecord = AppGlobalUtil.getDatabase().stepRecordDao().getRecordById(currentPage).get(0);
                    mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                }
                break;
            case R.id.step_go_bt:
                if (input_ed.getText() != null) {
                    int page;
                    try {
                        // An empty or non-numeric entry throws NumberFormatException, and the
                        // catch leaves the page unchanged.
                        page = Integer.valueOf(input_ed.getText().toString());
                    } catch (NumberFormatException e) {
                        // 输入为空或不是数字时不跳转
                        break;
                    }
                    // Accepts one-based pages from 1 to totalPages. Input 3 sets currentPage to 2
                    // and fetches id 2.
                    if (page > 0 && page <= totalPages) {
                        currentPage = page - 1;
                        currRecord = AppGlobalUtil.getDatabase().stepRecordDao().getRecordById(currentPage).get(0);
                        mHandler.sendEmptyMessage(HandlerWhat.UPDATE_DATA);
                    }
                }
                break;
        }
    }
}
