/*
 * Stand-in for the chart library's line chart: holds the data it is given and draws each data set
 * as a simple polyline across the view, with the x axis labels that its formatter gives.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Ignored, like setDrawGridBackground below, whereas MPAndroidChart draws borders and a grid
     * background when these are enabled.
     */
    public void setDrawBorders(boolean draw) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float max = 1;
        int count = 1;
        for (ILineDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (Entry e : set.getEntries()) max = Math.max(max, e.getY());
        }
        float density = getResources().getDisplayMetrics().density;
        float left = 16 * density, right = getWidth() - 16 * density;
        float top = 8 * density + getHeight() * axisLeft.getSpaceTop() / 100f, bottom = getHeight() - 20 * density;
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        paint.setTextSize(11 * density);
        float legendX = left;
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setColor(set.getColor());
            canvas.drawText(set.getLabel(), legendX, 12 * density, paint);
            legendX += paint.measureText(set.getLabel()) + 12 * density;
            paint.setStrokeWidth(set.getLineWidth() * density);
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                // Unlike MPAndroidChart, which fits its axes to the data, x is used as an index
                // and y is scaled from 0 to the largest value (at least 1): width 400, height 200,
                // density 1 and five entries give step 92, so x=2 lands at 200 and half the
                // maximum lands at y 104.
                float x = left + e.getX() * step, y = bottom - (bottom - top) * e.getY() / max;
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                canvas.drawCircle(x, y, 3 * density, paint);
                canvas.drawText(String.valueOf((int) e.getY()), x, y - 6 * density, paint);
                if (xAxis.getValueFormatter() != null) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), x, getHeight() - 4 * density, paint);
                    paint.setColor(set.getColor());
                }
                px = x;
                py = y;
            }
        }
    }
}
