// Stand-in (stubs/) for the library MPAndroidChart (com.github.mikephil.charting),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's value axis: optional fixed lower and upper bounds. Unset bounds
 * follow the data.
 */
public class YAxis {
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customMinimum = true;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMaximum = true;
    }

    /** The lower bound: the one set, or dataMinimum when none was set. */
    public float resolveMinimum(float dataMinimum) {
        return customMinimum ? axisMinimum : dataMinimum;
    }

    /** The upper bound: the one set, or dataMaximum when none was set. */
    public float resolveMaximum(float dataMaximum) {
        return customMaximum ? axisMaximum : dataMaximum;
    }
}
