// Stand-in for MPAndroidChart v2, which no registry here serves; written from its callers.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Five pastel colours: blue, green, yellow, orange, purple. */
    public static final int[] VORDIPLOM_COLORS = {
            0xFFB3E5FC, 0xFFC8E6C9, 0xFFFFF59D, 0xFFFFCCBC, 0xFFE1BEE7
    };

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
