/*
 * STAND-IN for the adapter base class of the "tablefixheaders" library
 * (com.inqbarna.tablefixheaders.adapters.BaseTableAdapter), which no registry serves.
 * Written from this project's callers (the table adapters of the results, compare and
 * favourites screens), not from the library's source. Row -1 is the header row and column -1
 * the fixed first column.
 */
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {

	private final DataSetObservable dataSetObservable = new DataSetObservable();

	/** Number of body rows, not counting the header row (-1). */
	public abstract int getRowCount();

	/** Number of scrolling columns, not counting the fixed first column (-1). */
	public abstract int getColumnCount();

	/** The view of one cell; convertView is an earlier view of the same type, or null. */
	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	/** Width in pixels of a column (-1 for the fixed first column). */
	public abstract int getWidth(int column);

	/** Height in pixels of a row (-1 for the header row). */
	public abstract int getHeight(int row);

	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();

	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}

	/** Tells the table showing this adapter to ask for its cells again. */
	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}
}
