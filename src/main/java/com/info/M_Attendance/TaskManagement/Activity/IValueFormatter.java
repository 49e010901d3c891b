package com.info.M_Attendance.TaskManagement.Activity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This interface is package-private, so only types in this package can refer to or implement it.
 * The chart passes each value to be drawn through this single callback.
 */
interface IValueFormatter {
    /**
     * Called when a value (from labels inside the chart) that is to be drawn
     * needs formatting.
     *
     * @param value           The value to be formatted
     * @param entry           The entry the value belongs to
     * @param dataSetIndex    The index of the data set the entry belongs to
     * @param viewPortHandler provides information about the current chart state (scale,
     *                        translation, ...)
     * @return The formatted label ready for being drawn
     */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler);
}
