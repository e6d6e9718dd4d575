/*
 * Carries a filter strength to the render thread. CameraSession.setIntensity queues it before
 * requesting a render, so the new strength is in the GpuFilter before the next frame is drawn.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class CameraSession$3 implements Runnable {
    final CameraSession session;
    final float intensity;

    static {
        fixHelper.fixfunc(new int[]{2331, 1});
    }

    CameraSession$3(CameraSession session, float intensity) {
        this.session = session;
        this.intensity = intensity;
    }

    @Override
    public void run() {
        session.renderCallback.setIntensity(intensity);
    }
}
