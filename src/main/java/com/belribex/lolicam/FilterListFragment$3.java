package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.FilterInstaller;
import com.belribex.lolicam.util.FilterLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable bound to the filter fragment.
 */
class FilterListFragment$3 implements Runnable {
    final FilterListFragment this$0;
    /**
     * Filled here; the fragment's list takes them on the main thread, where the swipes read it.
     */
    final List<FilterData> filters = new ArrayList<FilterData>();

    static {
        fixHelper.fixfunc(new int[]{3478, 1});
    }

    FilterListFragment$3(final FilterListFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * On a background thread: the installed filters in their order, each with its images (a
     * filter's file is named by its id), then shown on the main thread.
     */
    @Override
    public void run() {
        for (FilterData filter : FilterLoader.loadFilters(FilterInstaller.filtersDir)) {
            FilterData full = FilterLoader.parseFilterSafely(filter.getParentPath() + "/" + filter.getId() + ".wf", true);
            if (full != null) {
                filter.setImages(full.getImages());
            }
            filters.add(filter);
        }
        FilterListFragment.getHandler(this$0).post(new FilterListFragment$3$1(this));
    }
}
