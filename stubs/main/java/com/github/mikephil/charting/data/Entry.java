// Stand-in (stubs/) for the library MPAndroidChart (com.github.mikephil.charting),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's chart point (the library could not be had): one x, y value pair.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
