package com.belribex.lolicam;

import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Host screen that switches between the photo picker and camera fragments.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static handle only reset to null in this class.
     */
    public static MainActivity instance = null;
    private SelectPhotoFragment selectPhotoFragment;
    private CameraFragment cameraFragment;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1324, 1325, 1326, 1327, 1328, 1329, 1330, 1331});
        __clinit__();
    }

    /**
     * Lets the inner listener classes read the private camera fragment.
     */
    static CameraFragment access$2400(MainActivity activity) {
        return activity.cameraFragment;
    }

    /**
     * Invoked from the static block after the native bindings are set up.
     */
    static void __clinit__() {
        instance = null;
    }

    private native void showCamera();

    private native void showSelectPhoto();

    @Override
    protected native void initViews();

    @Override
    protected native void initData();

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    public native void switchFragment();
}
