// Stand-in for MPAndroidChart v2, which no registry here serves; written from its callers.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
