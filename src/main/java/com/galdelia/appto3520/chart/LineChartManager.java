package com.galdelia.appto3520.chart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Puts one empty line data set on a chart and appends points to it one at a time. A new manager
 * on the same chart replaces the data the chart showed before.
 */
public class LineChartManager {
    private final LineChart lineChart;
    private final LineDataSet lineDataSet;

    public LineChartManager(LineChart lineChart, String label, int color) {
        this.lineChart = lineChart;
        lineDataSet = new LineDataSet(new ArrayList<Entry>(), label);
        lineDataSet.setColor(color);
        lineChart.setData(new LineData(lineDataSet));
        lineChart.invalidate();
    }

    /**
     * Adds the value as the next point, its x being the number of points before it.
     */
    public void addEntry(float value) {
        lineDataSet.addEntry(new Entry(lineDataSet.getEntryCount(), value));
        lineChart.notifyDataSetChanged();
    }

    public LineDataSet getLineDataSet() {
        return lineDataSet;
    }
}
