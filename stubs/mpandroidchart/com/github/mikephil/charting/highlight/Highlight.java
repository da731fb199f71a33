/*
 * Stand-in for the MPAndroidChart 3.x chart library (served only by JitPack, which this build
 * cannot reach): just the members the app calls, written for this project. A LineChart keeps
 * its data set and draws the points as a plain line; a tap highlights the nearest point and
 * shows the marker there. No axes, legend or animation.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
