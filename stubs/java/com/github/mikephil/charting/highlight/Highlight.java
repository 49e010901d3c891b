// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: a highlighted entry (the
// app only clears highlights, with null).
package com.github.mikephil.charting.highlight;

public class Highlight {

	private final int xIndex;

	public Highlight(int xIndex) {
		this.xIndex = xIndex;
	}

	public int getXIndex() {
		return xIndex;
	}
}
