/*
 * STAND-IN for the table view of the "tablefixheaders" library
 * (com.inqbarna.tablefixheaders.TableFixHeaders), which no registry serves. Written from this
 * project's callers (setAdapter, notifyDataSetChanged on the adapter, inflation from the
 * "table" layout), not from the library's source.
 *
 * A simple table: it asks its adapter for every cell (row/column -1 are the headers), keeps the
 * header row and the first column fixed, and scrolls the other cells by touch (or scrollTo /
 * scrollBy). Every cell has its own view, made anew by the adapter (convertView is always null)
 * at the next measure after the adapter's data change: the cell views of this project change
 * their ids after creation, so a recycled view would no longer be found by its id, and a cell
 * whose long press changes the data stays in the table while that press is handled.
 */
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public class TableFixHeaders extends ViewGroup {

	private BaseTableAdapter adapter;
	// Sizes in pixels, index = column + 1 (widths) and row + 1 (heights).
	private int[] widths = new int[0];
	private int[] heights = new int[0];
	// How far the scrolling cells are moved left and up.
	private int offsetX;
	private int offsetY;

	private final int touchSlop;
	private float lastX;
	private float lastY;
	private boolean dragging;
	// The adapter's data changed since the cells were made.
	private boolean changed;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			changed = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Shows the adapter's cells, scrolled back to the top left corner. The table follows the
	 * adapter's notifyDataSetChanged from then on.
	 */
	public void setAdapter(BaseTableAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offsetX = 0;
		offsetY = 0;
		reload();
	}

	/**
	 * Asks the adapter again for sizes and cells. The scrolling cells are added first and the
	 * fixed ones after them, so the fixed ones are on top, both for drawing and for touches.
	 */
	private void reload() {
		changed = false;
		removeAllViewsInLayout();
		if (adapter == null) {
			widths = new int[0];
			heights = new int[0];
		} else {
			int rows = Math.max(0, adapter.getRowCount());
			int columns = Math.max(0, adapter.getColumnCount());
			widths = new int[columns + 1];
			for (int column = -1; column < columns; column++) {
				widths[column + 1] = Math.max(0, adapter.getWidth(column));
			}
			heights = new int[rows + 1];
			for (int row = -1; row < rows; row++) {
				heights[row + 1] = Math.max(0, adapter.getHeight(row));
			}
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < columns; column++) {
					addCell(row, column);
				}
			}
			for (int row = 0; row < rows; row++) {
				addCell(row, -1);
			}
			for (int column = 0; column < columns; column++) {
				addCell(-1, column);
			}
			addCell(-1, -1);
		}
		clampOffsets();
		requestLayout();
		invalidate();
	}

	private void addCell(int row, int column) {
		View view = adapter.getView(row, column, null, this);
		if (view == null) {
			return;
		}
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
		addViewInLayout(view, -1, new Cell(row, column), true);
	}

	private int total(int[] sizes) {
		int sum = 0;
		for (int size : sizes) {
			sum += size;
		}
		return sum;
	}

	private void clampOffsets() {
		int maxX = Math.max(0, total(widths) - getWidth());
		int maxY = Math.max(0, total(heights) - getHeight());
		offsetX = Math.max(0, Math.min(offsetX, maxX));
		offsetY = Math.max(0, Math.min(offsetY, maxY));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (changed) {
			reload();
		}
		setMeasuredDimension(size(widthMeasureSpec, total(widths)), size(heightMeasureSpec, total(heights)));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Cell cell = (Cell) child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(widths[cell.column + 1], MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(heights[cell.row + 1], MeasureSpec.EXACTLY));
		}
	}

	private static int size(int measureSpec, int content) {
		int size = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			return size;
		case MeasureSpec.AT_MOST:
			return Math.min(size, content);
		default:
			return content;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		clampOffsets();
		placeCells();
	}

	/** Puts every cell at its place for the current scroll offsets. */
	private void placeCells() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Cell cell = (Cell) child.getLayoutParams();
			int left = 0;
			if (cell.column >= 0) {
				left = widths[0] - offsetX;
				for (int c = 0; c < cell.column; c++) {
					left += widths[c + 1];
				}
			}
			int top = 0;
			if (cell.row >= 0) {
				top = heights[0] - offsetY;
				for (int r = 0; r < cell.row; r++) {
					top += heights[r + 1];
				}
			}
			child.layout(left, top, left + widths[cell.column + 1], top + heights[cell.row + 1]);
		}
	}

	/** Scrolls the cells beside the fixed header row and first column. */
	@Override
	public void scrollTo(int x, int y) {
		offsetX = x;
		offsetY = y;
		clampOffsets();
		placeCells();
		invalidate();
	}

	@Override
	public void scrollBy(int x, int y) {
		scrollTo(offsetX + x, offsetY + y);
	}

	/** Scrolling cells are clipped to the area beside the fixed row and column. */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		Cell cell = (Cell) child.getLayoutParams();
		canvas.save();
		canvas.clipRect(cell.column >= 0 && widths.length > 0 ? widths[0] : 0,
				cell.row >= 0 && heights.length > 0 ? heights[0] : 0, getWidth(), getHeight());
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}

	/** Takes the touch from the cells once it moves further than a tap. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				startDragIfMoved(event);
			}
			if (dragging) {
				float x = event.getX();
				float y = event.getY();
				scrollBy(Math.round(lastX - x), Math.round(lastY - y));
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return true;
	}

	private void startDragIfMoved(MotionEvent event) {
		if (dragging) {
			return;
		}
		if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
			dragging = true;
			lastX = event.getX();
			lastY = event.getY();
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	// Cells take their sizes from the adapter, so layout attributes of inflated cells are not read.
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new Cell(0, 0);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new Cell(0, 0);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new Cell(0, 0);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof Cell;
	}

	/** Where a child sits in the table. */
	private static class Cell extends LayoutParams {
		final int row;
		final int column;

		Cell(int row, int column) {
			super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.row = row;
			this.column = column;
		}
	}
}
