/*
 * Formats chart values as percentage labels with no decimals, leaving zero values blank.
 */
package com.info.M_Attendance.TaskManagement.Activity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter, ValueFormatter
{
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // No fraction digits, so 42.7 prints as 43 %; with several grouping commas
            // DecimalFormat uses the last interval, grouping digits in fours.
            mFormat = new DecimalFormat("###,###,####");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // zero values are left unlabeled
            if (value == 0.0)
                return "";
            else
                return mFormat.format(value) + " %";
        }
}
