// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet: the slices' values with their
// colours, value text settings and value formatter.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

	private final List<Entry> yVals;
	private List<Integer> colors = new ArrayList<Integer>();
	private float valueTextSize = 17f;
	private int valueTextColor = Color.BLACK;
	private boolean drawValues = true;
	private ValueFormatter valueFormatter;

	public PieDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		colors.add(Color.rgb(140, 234, 255));
	}

	/** Sets the slice colours from colour resource ids, resolved through the context. */
	@SuppressWarnings("deprecation")
	public void setColors(int[] colorResIds, Context context) {
		colors = new ArrayList<Integer>();
		for (int id : colorResIds) {
			colors.add(context.getResources().getColor(id));
		}
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	/** The colour of the slice at the given position (the colours repeat). */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}
}
