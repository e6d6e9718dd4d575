/*
 * Connects the filter panel to the editor. A chosen filter is stored and sent to the render
 * session, and slider moves set that session's strength; the rendered photo comes back through $9.
 */
package com.belribex.lolicam;

import android.widget.SeekBar;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

class CutpasteActivity$5 implements FilterListFragment.FilterListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2935, 2936, 2937});
    }

    CutpasteActivity$5(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onFilterReset();

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The slider runs from 0 to 100, while the session takes 0 to 1, so 75 becomes 0.75.
            // Changes made by code, such as selectFilter setting the slider to a filter's own
            // strength, report fromUser false and are not sent back.
            CutpasteActivity.setIntensity(this$0, progress / 100.0F);
        }
    }

    /**
     * The rendered photo comes back through the session's result listener.
     */
    @Override
    public void onFilterSelected(FilterData filterData) {
        CutpasteActivity.setFilterData(this$0, filterData);
        CutpasteActivity.getCameraSession(this$0).applyFilter(filterData);
    }
}
