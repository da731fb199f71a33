/*
 * Stand-in for the MPAndroidChart 3.x chart library (served only by JitPack, which this build
 * cannot reach): just the members the app calls, written for this project. A LineChart keeps
 * its data set and draws the points as a plain line; a tap highlights the nearest point and
 * shows the marker there. No axes, legend or animation.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public boolean addEntry(Entry e) {
        return entries.add(e);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Values are never drawn beside the points here.
     */
    public void setDrawValues(boolean enabled) {
    }
}
