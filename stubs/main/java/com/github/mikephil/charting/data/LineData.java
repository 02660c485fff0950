// Stand-in (stubs/) for the library MPAndroidChart (com.github.mikephil.charting),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line chart data: the series one chart draws.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Collections.unmodifiableList(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
