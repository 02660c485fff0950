/*
 * Reads the default display's size once, in the constructor, and keeps it both in pixels and in
 * density-independent units. dpToPx scales by the resource density.
 */
package app.lanberia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenMetrics {
    private Activity activity;
    private float widthPixels;
    private float heightPixels;
    private float density;
    private float widthDp;
    private float heightDp;

    public ScreenMetrics(Activity activity) {
        this.activity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        density = activity.getResources().getDisplayMetrics().density;
        // Dividing by density gives dp: 1080 pixels at density 3.0 is 360 dp.
        widthDp = outMetrics.widthPixels / density;
        heightDp = outMetrics.heightPixels / density;

        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;
    }

    public int dpToPx(int input) {
        // The cast truncates: 5 dp at density 1.5 is 7.5, returned as 7.
        return (int) (input * density);
    }

    public float getWidthPixels() {
        return widthPixels;
    }

    public float getHeightPixels() {
        return heightPixels;
    }
}
