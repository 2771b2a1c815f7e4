package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the slices of a pie chart, in order.
 */
public class PieDataSet {
    private final List<PieEntry> entries;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(List<Integer> colors) {
    }
}
