// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (2.x form): the x labels and the
// one data set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieData {

	private final List<String> xVals;
	private final PieDataSet dataSet;

	public PieData(List<String> xVals, PieDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	/** Sets the formatter of the data set. */
	public void setValueFormatter(ValueFormatter formatter) {
		dataSet.setValueFormatter(formatter);
	}

	public List<String> getXVals() {
		return xVals;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}
}
