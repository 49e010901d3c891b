/*
 * Lays every adapter item out in a single row and scrolls it sideways by shifting the existing
 * children rather than rebuilding them. onLayout rebuilds all children from the adapter on each
 * pass, sums their widths into mItemsWidth and places them from the left padding minus mScrollX.
 * Touch events pass through dispatchTouchEvent to the GestureDetector, whose onScroll moves
 * mScrollX through scrollItems. Adapter changes and a new adapter cause a fresh layout, and
 * onInvalidated and setAdapter also return the scroll to the start.
 */
package com.info.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's views out in one row, left to right, and scrolls sideways.
 * Long presses go to the OnItemLongClickListener, with the item's position and id.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** How far the row is scrolled to the left, in pixels. */
	private int mScrollX = 0;
	/** Width of all items together, from the last layout. */
	private int mItemsWidth = 0;
	private GestureDetector mGesture;

	/**
	 * A data change lays the row out again at the current scroll, which clampScroll trims if the
	 * row got shorter; an invalidation also returns to the start.
	 */
	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			mScrollX = 0;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, mOnGesture);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter stops its later changes from relaying this view out
		// once it has been replaced.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mScrollX = 0;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Only a wrap_content or unbounded height is worked out here; an exact height keeps the
		// size super.onMeasure set. Example: a first item 48px tall with 4px padding top and
		// bottom under AT_MOST 40 gives min(56, 40) = 40.
		if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			// wrap_content: as high as the first item
			View first = mAdapter.getView(0, null, this);
			if (first.getLayoutParams() == null) {
				first.setLayoutParams(generateDefaultLayoutParams());
			}
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Every layout discards all children and asks the adapter for each position anew with a
		// null convertView, so no item view is reused between passes.
		removeAllViewsInLayout();
		mItemsWidth = 0;
		if (mAdapter == null) {
			return;
		}
		int childHeight = bottom - top - getPaddingTop() - getPaddingBottom();
		for (int position = 0; position < mAdapter.getCount(); position++) {
			View child = mAdapter.getView(position, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, params, true);
			// Width is unconstrained so each item takes its natural width, while height is capped
			// at the content height between the paddings.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
			mItemsWidth += child.getMeasuredWidth();
		}
		// Clamping before placement keeps a shortened list from staying scrolled past its end.
		// Example: three 100px items in a 250px content width allow at most 50px of scroll, so a
		// stored 80 becomes 50.
		clampScroll();
		int childLeft = getPaddingLeft() - mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(childLeft, getPaddingTop(), childLeft + width, getPaddingTop() + child.getMeasuredHeight());
			childLeft += width;
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * maxScroll is zero whenever the items fit, so a short row cannot scroll at all.
	 */
	private void clampScroll() {
		int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int maxScroll = Math.max(0, mItemsWidth - visibleWidth);
		if (mScrollX > maxScroll) {
			mScrollX = maxScroll;
		}
		if (mScrollX < 0) {
			mScrollX = 0;
		}
	}

	/**
	 * Moves the children by the clamped difference instead of laying them out again; a positive dx
	 * shifts the content left. Example: mScrollX 40, maximum 50 and dx 30 give 70, clamped to 50,
	 * so every child moves by -10.
	 */
	private void scrollItems(int dx) {
		int old = mScrollX;
		mScrollX += dx;
		clampScroll();
		int moved = old - mScrollX;
		if (moved != 0) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(moved);
			}
			invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event even when a child has consumed it, so a drag that starts
		// on an item still scrolls the row.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	/** Index of the child under the point, or -1. */
	private int childIndexAt(float x, float y) {
		Rect rect = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains((int) x, (int) y)) {
				return i;
			}
		}
		return -1;
	}

	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		// Returning true from onDown lets the detector follow the rest of the gesture, which it
		// needs to report scrolls and long presses.
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				// a sideways drag belongs to this row, not to a scrolling parent
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			scrollItems((int) distanceX);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Each adapter position has exactly one child, added in order, so the child index is
			// also the adapter position.
			int index = childIndexAt(e.getX(), e.getY());
			OnItemLongClickListener listener = getOnItemLongClickListener();
			if (index >= 0 && listener != null) {
				listener.onItemLongClick(HorizontalListView.this, getChildAt(index), index, mAdapter.getItemId(index));
			}
		}
	};
}
