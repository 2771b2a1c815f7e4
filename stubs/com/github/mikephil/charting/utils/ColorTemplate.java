package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for the chart library's colour sets: one set of five plain colours.
 */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 80, 80), Color.rgb(80, 160, 230), Color.rgb(240, 190, 60),
            Color.rgb(90, 190, 110), Color.rgb(170, 110, 200)
    };
}
