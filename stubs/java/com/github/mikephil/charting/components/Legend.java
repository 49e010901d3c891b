// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: both callers turn it off, and the
// pie chart stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend {

	public void setEnabled(boolean enabled) {
	}
}
