// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a view that keeps the PieData
// it is given and draws the slices plainly, with the values through the data set's formatter (and the
// hole, x labels and legend if enabled). The description, rotation, touch and highlights are accepted
// and ignored; without data it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
	private boolean drawHole = true;
	private float holeRadius = 50f;
	private boolean drawSliceText = true;
	private final Legend legend = new Legend();
	private final ViewPortHandler viewPortHandler = new ViewPortHandler();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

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
		drawHole = enabled;
	}

	/** The hole's radius in percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setDrawSliceText(boolean enabled) {
		drawSliceText = enabled;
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
		int legendHeight = legend.isEnabled() ? (int) (20 * density) : 0;
		float size = Math.min(getWidth(), getHeight() - legendHeight);
		float radius = size / 2f * 0.9f;
		float cx = getWidth() / 2f;
		float cy = (getHeight() - legendHeight) / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float angle = 270f;
		for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
			float sweep = Math.abs(set.getYVals().get(i).getVal()) / total * 360f;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle, sweep, true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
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
			if (drawSliceText && e.getXIndex() < data.getXVals().size()) {
				canvas.drawText(data.getXVals().get(e.getXIndex()), lx, ly + paint.getTextSize(), paint);
			}
			angle += sweep;
		}
		if (legend.isEnabled()) {
			paint.setTextSize(11 * density);
			paint.setTextAlign(Paint.Align.LEFT);
			float x = 4 * density;
			float y = getHeight() - 6 * density;
			for (int i = 0; i < set.getEntryCount(); i++) {
				int xIndex = set.getYVals().get(i).getXIndex();
				String label = xIndex < data.getXVals().size() ? data.getXVals().get(xIndex) : "";
				paint.setColor(set.getColor(i));
				canvas.drawRect(x, y - 8 * density, x + 8 * density, y, paint);
				x += 10 * density;
				paint.setColor(Color.DKGRAY);
				canvas.drawText(label, x, y, paint);
				x += paint.measureText(label) + 8 * density;
			}
		}
	}
}
