// Stand-in for MPAndroidChart v2, which no registry here serves; written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/** Keeps what it is given and draws nothing beyond a plain view. */
public class PieChart extends View {

    private String mDescription;
    private final Legend mLegend = new Legend();
    private float mDragDecelerationFrictionCoef;
    private boolean mUsePercentValues;
    private boolean mDrawHole;
    private CharSequence mCenterText;
    private float mCenterTextSize;
    private PieData mData;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /**
     * Does nothing in this stub, unlike MPAndroidChart, which animates the chart's Y values in
     * over the given duration with the chosen easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setData(PieData data) {
        mData = data;
    }

    public PieData getData() {
        return mData;
    }

    /** Drops the data, so the chart shows none. */
    public void clear() {
        mData = null;
    }
}
