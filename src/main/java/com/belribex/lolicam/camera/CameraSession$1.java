package com.belribex.lolicam.camera;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

/**
 * Deferred task that applies filterData to session when run. Both fields are fixed when the task
 * is created.
 */
class CameraSession$1 implements Runnable {
    final CameraSession session;
    final FilterData filterData;

    static {
        fixHelper.fixfunc(new int[]{2248, 1});
    }

    CameraSession$1(CameraSession session, FilterData filterData) {
        this.session = session;
        this.filterData = filterData;
    }

    /**
     * On the render thread: loads the filter's LUT and blend images and its strength.
     */
    @Override
    public void run() {
        session.renderCallback.gpuFilter.loadImages(filterData);
    }
}
