/*
 * Stand-in for the chart library's line data set type (see LineChart).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    float getLineWidth();

    int getColor();
}
