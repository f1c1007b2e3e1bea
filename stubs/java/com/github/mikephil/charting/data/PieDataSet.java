// Stand-in for MPAndroidChart v2, which no registry here serves; written from its callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet {

    private ArrayList<Entry> mYVals;
    private String mLabel;
    private int[] mColors;
    private float mSliceSpace;
    private float mValueTextSize;

    public PieDataSet(ArrayList<Entry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
