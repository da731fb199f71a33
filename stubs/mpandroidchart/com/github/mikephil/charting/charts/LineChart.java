/*
 * Stand-in for the MPAndroidChart 3.x chart library (served only by JitPack, which this build
 * cannot reach): just the members the app calls, written for this project. A LineChart keeps
 * its data set and draws the points as a plain line; a tap highlights the nearest point and
 * shows the marker there. No axes, legend or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private int highlighted = -1;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * This stub only redraws; MPAndroidChart's notifyDataSetChanged also recomputes value ranges,
     * axes and offsets.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** True while a tapped point is highlighted. */
    public boolean valuesToHighlight() {
        return highlighted >= 0;
    }

    private LineDataSet dataSet() {
        return data == null ? null : data.getDataSetByIndex(0);
    }

    private float xOf(int index, int count) {
        return count < 2 ? getWidth() / 2f : index * getWidth() / (float) (count - 1);
    }

    private float yOf(float value, float min, float max) {
        return max == min ? getHeight() / 2f : getHeight() - (value - min) / (max - min) * getHeight();
    }

    /**
     * This stub takes only a finger lift, as a tap on the point nearest in x, and a second tap on
     * the same point keeps it highlighted; MPAndroidChart also drags and zooms, and clears a
     * highlight that is tapped again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineDataSet set = dataSet();
        if (!touchEnabled || set == null || set.getEntryCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            int count = set.getEntryCount();
            int nearest = 0;
            for (int i = 1; i < count; i++) {
                if (Math.abs(xOf(i, count) - event.getX()) < Math.abs(xOf(nearest, count) - event.getX())) {
                    nearest = i;
                }
            }
            highlighted = nearest;
            Entry entry = set.getEntryForIndex(nearest);
            if (marker != null) {
                marker.refreshContent(entry, new Highlight(entry.getX(), entry.getY(), 0));
            }
            invalidate();
        }
        return true;
    }

    /**
     * This stub draws just the line scaled to the view; MPAndroidChart also draws axes, grid
     * lines, legend and description.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineDataSet set = dataSet();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        int count = set.getEntryCount();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, set.getEntryForIndex(i).getY());
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        paint.setColor(set.getColor());
        paint.setStrokeWidth(3f);
        for (int i = 1; i < count; i++) {
            canvas.drawLine(xOf(i - 1, count), yOf(set.getEntryForIndex(i - 1).getY(), min, max),
                    xOf(i, count), yOf(set.getEntryForIndex(i).getY(), min, max), paint);
        }
        if (highlighted >= 0 && highlighted < count && marker != null) {
            marker.draw(canvas, xOf(highlighted, count), yOf(set.getEntryForIndex(highlighted).getY(), min, max));
        }
    }
}
