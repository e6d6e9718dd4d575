package com.belribex.lolicam.util.adapter;

/**
 * One kind of item of a BaseItemAdapter: the view type and the layout inflated for it.
 */
public class ItemHolder {
    /**
     * Matched with == against the values the adapter's getViewType returns.
     */
    final int viewType;
    final int layoutId;

    public ItemHolder(int viewType, int layoutId) {
        this.viewType = viewType;
        this.layoutId = layoutId;
    }
}
