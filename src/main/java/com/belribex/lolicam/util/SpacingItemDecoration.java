/*
 * RecyclerView decoration that sets each item's spacing from its column and row. Items in the
 * first column, the first row or the last row get an extra content margin on those outer edges;
 * all others get the plain right and bottom values. The column count is the span count of a
 * GridLayoutManager or StaggeredGridLayoutManager, otherwise 1, and the row is the adapter
 * position divided by that count.
 */
package com.belribex.lolicam.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int contentLeft;
	private int contentTop;
	private int contentRight;
	private int contentBottom;

	public SpacingItemDecoration(int left, int top, int right, int bottom) {
		this(left, top, right, bottom, 0, 0, 0, 0);
	}

	public SpacingItemDecoration(int left, int top, int right, int bottom,
			int contentLeft, int contentTop, int contentRight, int contentBottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.contentLeft = contentLeft;
		this.contentTop = contentTop;
		this.contentRight = contentRight;
		this.contentBottom = contentBottom;
	}

	/**
	 * Example with 3 spans and 7 items: position 4 is column 4%3=1 and row 4/3=1, while the last
	 * row is (7-1)/3=2, so it gets (right, bottom, right, bottom). Position 0 gets
	 * (left+contentLeft, top+contentTop, right+contentRight, bottom). Left and right insets
	 * outside the first column both use right.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int column = parent.getChildAdapterPosition(view) % getItemColumn(parent);
		int row = getItemRow(parent, view);

		outRect.set(column == 0 ? left + contentLeft : this.right,
				row == 0 ? top + contentTop : this.bottom,
				column == 0 ? right + contentRight : this.right,
				isLastItem(parent, view) ? bottom + contentBottom : this.bottom);

	}

	// the number of columns (spans), 1 for a list
	private int getItemColumn(RecyclerView parent) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		if(lm instanceof GridLayoutManager) {
			return ((GridLayoutManager)lm).getSpanCount();
		}else if(lm instanceof StaggeredGridLayoutManager) {
			return ((StaggeredGridLayoutManager)lm).getSpanCount();
		}
		return 1;
	}

	private int getItemRow(RecyclerView parent, View view) {
		int index = parent.getChildAdapterPosition(view);
		return index / this.getItemColumn(parent);
	}

	/**
	 * Needs an adapter to be set. Every item whose row equals (itemCount-1)/columns counts as
	 * last, so the whole final row gets the bottom content margin.
	 */
	private boolean isLastItem(RecyclerView parent, View view) {
		return this.getItemRow(parent, view) == (parent.getAdapter().getItemCount() - 1) / this.getItemColumn(parent);
	}
}
