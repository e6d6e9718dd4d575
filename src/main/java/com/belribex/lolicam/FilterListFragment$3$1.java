/*
 * Runs on the main thread after the filters are loaded. It appends them to the panel's list, hands
 * the list to the adapter and hides the loading view.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class FilterListFragment$3$1 implements Runnable {
    final FilterListFragment$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{2903, 1});
    }

    FilterListFragment$3$1(final FilterListFragment$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        FilterListFragment fragment = this$1.this$0;
        FilterListFragment.getFilterTypes(fragment).addAll(this$1.filters);
        FilterListFragment.getFilterListAdapter(fragment).setItems(FilterListFragment.getFilterTypes(fragment), true);
        FilterListFragment.getLoadingView(fragment).setVisibility(View.GONE);
    }
}
