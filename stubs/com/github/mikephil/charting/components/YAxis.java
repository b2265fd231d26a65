/*
 * Stand-in for the chart library's y axis (see LineChart): spaceTop is the room left above the
 * highest value, in percent of the chart's height.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }
}
