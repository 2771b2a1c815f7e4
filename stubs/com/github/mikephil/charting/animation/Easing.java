package com.github.mikephil.charting.animation;

/**
 * Stand-in for the chart library's easing curves; the stand-in chart does not animate.
 */
public class Easing {
    public enum EasingOption { EaseInQuad, EaseInBounce }
}
