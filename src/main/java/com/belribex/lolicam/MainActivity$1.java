/*
 * Purchase-check result for MainActivity: on a verified purchase it calls f() on the camera's
 * filter list.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.util.PaymentVerifier;

class MainActivity$1 implements PaymentVerifier.VerifyCallback {
    final MainActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{4220, 1});
    }

    MainActivity$1(final MainActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Verified as paid: the camera's filter locks are read again.
     */
    @Override
    public void onVerified() {
        CameraFragment cameraFragment = MainActivity.getCameraFragment(this$0);
        // Both may be null, because the camera page is built only on first show; until then
        // nothing is done.
        if (cameraFragment != null && cameraFragment.filterListFragment != null) {
            cameraFragment.filterListFragment.f();
        }
    }
}
