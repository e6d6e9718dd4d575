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
        byte[] lut = null;
        byte[] blend = null;
        int blendMode = FilterData.FilterImage.BLEND_NONE;
        for (FilterData.FilterImage image : filterData.getImages()) {
            if ((image.getFlag() & FilterData.FilterImage.FLAG_LUT) != 0) {
                lut = image.getData();
            }
            if ((image.getFlag() & FilterData.FilterImage.FLAG_BLEND) != 0) {
                blend = image.getData();
                blendMode = image.getBlend();
            }
        }
        session.renderCallback.loadPixels(lut);
        session.renderCallback.loadPixels(blend, blendMode);
        session.renderCallback.setIntensity(filterData.getIntensity());
    }
}
