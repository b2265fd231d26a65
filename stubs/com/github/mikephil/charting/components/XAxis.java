/*
 * Stand-in for the chart library's x axis (see LineChart).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
