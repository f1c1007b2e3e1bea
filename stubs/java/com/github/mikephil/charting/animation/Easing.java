// Stand-in for MPAndroidChart v2, which no registry here serves; written from its callers.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutCubic
    }
}
