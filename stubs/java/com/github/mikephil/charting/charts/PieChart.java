// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a view that keeps the PieData
// it is given and draws the slices plainly, with the values through the data set's formatter. Both callers
// turn the hole, slice text and legend off, so those, the description, rotation, touch and highlights are
// accepted and ignored; without data it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {

	private PieData data;
	private final Legend legend = new Legend();
	private final ViewPortHandler viewPortHandler = new ViewPortHandler();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	/**
	 * Only the inflation constructor exists in this stub, while MPAndroidChart's PieChart also has
	 * PieChart(Context) and a three-argument constructor, so the chart can be created here only
	 * from a layout.
	 */
	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public PieData getData() {
		return data;
	}

	public void setDescription(String description) {
	}

	public void setDrawHoleEnabled(boolean enabled) {
	}

	public void setHoleRadius(float percent) {
	}

	public void setDrawSliceText(boolean enabled) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void highlightValues(Highlight[] highs) {
	}

	public Legend getLegend() {
		return legend;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		if (data == null) {
			return;
		}
		PieDataSet set = data.getDataSet();
		float total = 0;
		for (Entry e : set.getYVals()) {
			total += Math.abs(e.getVal());
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float angle = 270f;
		for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
			float sweep = Math.abs(set.getYVals().get(i).getVal()) / total * 360f;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle, sweep, true, paint);
			angle += sweep;
		}
		// labels at the middle of each slice
		angle = 270f;
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
			Entry e = set.getYVals().get(i);
			float sweep = Math.abs(e.getVal()) / total * 360f;
			double mid = Math.toRadians(angle + sweep / 2f);
			float lx = cx + (float) Math.cos(mid) * radius * 0.65f;
			float ly = cy + (float) Math.sin(mid) * radius * 0.65f;
			paint.setColor(set.getValueTextColor());
			paint.setTextSize(set.getValueTextSize() * density);
			if (set.isDrawValuesEnabled()) {
				String text = set.getValueFormatter() != null
						? set.getValueFormatter().getFormattedValue(e.getVal(), e, 0, viewPortHandler)
						: String.valueOf(e.getVal());
				canvas.drawText(text, lx, ly, paint);
			}
			angle += sweep;
		}
	}
}
