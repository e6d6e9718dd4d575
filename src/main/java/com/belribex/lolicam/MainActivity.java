/*
 * Main screen holding two fragments in one container: the photo picker, added in initViews, and
 * the camera, created the first time it is asked for and afterwards only hidden or shown.
 * switchFragment picks the other fragment based on whether the camera is visible, and back from
 * the camera returns to the picker. initData starts the background purchase check and the filter
 * install.
 */
package com.belribex.lolicam;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ali.fixHelper;
import com.belribex.lolicam.util.FilterInstaller;
import com.belribex.lolicam.util.PaymentVerifier;

public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static MainActivity instance = null;
    private SelectPhotoFragment selectPhotoFragment;
    private CameraFragment cameraFragment;

    static {
        fixHelper.fixfunc(new int[]{1324, 1325, 1326, 1327, 1328, 1329, 1330, 1331});
        initStaticFields();
    }

    /**
     * Accessor that lets MainActivity$1 reach the private camera field, which is null until the
     * camera is first shown.
     */
    static CameraFragment getCameraFragment(MainActivity activity) {
        return activity.cameraFragment;
    }

    static void initStaticFields() {
        instance = null;
    }

    private void showCamera() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The camera is opened only when first asked for.
        if (cameraFragment == null) {
            cameraFragment = new CameraFragment();
            transaction.add(R.id.main_container, cameraFragment);
        } else {
            transaction.show(cameraFragment);
        }
        // commitNow applies the change at once, so isVisible() is already current for the next
        // switchFragment call or back press.
        transaction.hide(selectPhotoFragment).commitNow();
    }

    private void showSelectPhoto() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (cameraFragment != null) {
            transaction.hide(cameraFragment);
        }
        transaction.show(selectPhotoFragment).commitNow();
    }

    @Override
    protected void initViews() {
        // Must be set here before either show method runs, since both hide or show it.
        selectPhotoFragment = new SelectPhotoFragment();
        selectPhotoFragment.setPanelListener(new MainActivity$2(this));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, selectPhotoFragment).commitNow();
        showSelectPhoto();
    }

    @Override
    protected void initData() {
        PaymentVerifier.verifyInBackground(this, new MainActivity$1(this));
        FilterInstaller.installFilters(this);
    }

    @Override
    public void onBackPressed() {
        if (cameraFragment != null && cameraFragment.isVisible()) {
            showSelectPhoto();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void switchFragment() {
        if (cameraFragment != null && cameraFragment.isVisible()) {
            showSelectPhoto();
        } else {
            showCamera();
        }
    }
}
