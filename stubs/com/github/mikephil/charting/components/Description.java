package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart's description label; the stand-in chart draws none.
 */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
