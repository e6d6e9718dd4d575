/*
 * Connects the filter strip to the preview. A selected filter becomes the preview's filter and the
 * name that swipes step from, and the seek bar sets the filter's intensity.
 */
package com.belribex.lolicam;

import android.widget.SeekBar;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

class CameraFragment$4
        implements FilterListFragment.FilterListener {
    final CameraFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2835, 2836, 2837});
    }


    CameraFragment$4(CameraFragment paramCameraFragment) {
        fragment = paramCameraFragment;
    }

    @Override
    public native void onFilterReset();

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales progress to the 0 to 1 range of the bar, e.g. 30 of a max of 100 gives 0.3.
        CameraFragment.getCameraPreview(fragment).setIntensity((float) progress / seekBar.getMax());
    }

    @Override
    public void onFilterSelected(FilterData filterData) {
        // setSelectedFilter returns its argument, so the filter is stored and passed on in one
        // step.
        CameraFragment.getCameraPreview(fragment).setFilter(CameraFragment.setSelectedFilter(fragment, filterData));
        CameraFragment.setFilterName(fragment, filterData.getName());
    }
}
