package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraSession;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.PaymentVerifier;
import com.belribex.lolicam.widget.cropper.BgImageView;

/**
 * Photo editing screen with filter, cut, sticker, adjust, save and share tabs. Its own methods and
 * listener callbacks are declared native, so their bodies are not in this file.
 */
public class CutpasteActivity extends BaseActivity implements PaymentVerifier.VerifyCallback {
    /**
     * Static handle to the activity. __clinit__ sets it to null, and nothing in this file assigns
     * it.
     */
    public static CutpasteActivity instance;
    /**
     * Intent extra key for the photo path. FilterListFragment also uses it as its Bundle argument
     * key.
     */
    public static String photoPathKey;
    /**
     * Its presence as an extra marks a launch from the camera; see startFromCamera.
     */
    public static String cameraTabKey;
    public FilterListFragment filterListFragment;
    public SharePhotoFragment sharePhotoFragment;
    public AdjustListFragment adjustListFragment;
    public AdjustListFragment.AdjustListener adjustListener;
    private RelativeLayout topLayout;
    private RelativeLayout bottomBar;
    private RelativeLayout contentLayout;
    private BgImageView bgImageView;
    private RelativeLayout stickerLayout;
    private ImageView filterBack;
    private ImageView cutBack;
    private CameraSession cameraSession;
    private FilterData filterData;
    private Bitmap originalBitmap;
    private Bitmap editedBitmap;
    private int tabIndex;
    private Intent resultIntent;
    private String photoPath;
    private ImageView tabFilterView;
    private ImageView tabCutView;
    private ImageView tabStickerView;
    private ImageView tabAdjustView;
    private ImageView tabSaveView;
    private ImageView tabShareView;
    private Button saveButton;
    private FilterListFragment.FilterListener filterListener;
    private CutPhotoFragment cutPhotoFragment;
    private CutPhotoFragment.OnCropChangeListener cropListener;
    private StickerFragment stickerFragment;
    private StickerFragment.StickerCallback stickerCallback;
    /**
     * -1 means no tab has been selected yet.
     */
    private int lastTabIndex = -1;
    private boolean firstLoad = true;
    /**
     * 0 until a crop listener reports a ratio through access$2400.
     */
    private float cropRatio = 0.0F;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{373, 374, 375, 376, 377, 378, 379, 380, 381, 382, 383, 384, 385, 386, 387, 388, 389,
                390, 391, 392, 393, 394, 395, 396, 397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410});
        // Runs after fixfunc so the static fields are set once the native bodies are registered.
        __clinit__();
    }

    /**
     * Setter used by nested classes. It returns the value it stored, so a caller can use it inside
     * an expression.
     */
    static float access$2400(CutpasteActivity activity, float cropRatio) {
        activity.cropRatio = cropRatio;
        return cropRatio;
    }

    static Bitmap access$2500(CutpasteActivity activity) {
        return activity.editedBitmap;
    }

    static FilterData access$2600(CutpasteActivity activity, FilterData data) {
        activity.filterData = data;
        return data;
    }

    static void access$2700(CutpasteActivity activity, int i) {
        activity.c(i);
    }

    static void access$2800(CutpasteActivity activity, Bitmap bitmap) {
        activity.b(bitmap);
    }

    /**
     * Cleared by callers once the first load is done; read back through access$4200.
     */
    static boolean access$2900(CutpasteActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    static Bitmap access$3000(CutpasteActivity activity) {
        return activity.originalBitmap;
    }

    /**
     * Replaces the edited bitmap with no recycling here. Whoever owns the old bitmap must release
     * it.
     */
    static Bitmap access$3100(CutpasteActivity activity, Bitmap bitmap) {
        activity.editedBitmap = bitmap;
        return bitmap;
    }

    static void access$3200(CutpasteActivity activity, float f) {
        activity.b(f);
    }

    static void access$3300(CutpasteActivity activity, int i) {
        activity.d(i);
    }

    /**
     * Same as access$3100 but for the original bitmap. The old reference is dropped without
     * recycling.
     */
    static Bitmap access$3400(CutpasteActivity activity, Bitmap bitmap) {
        activity.originalBitmap = bitmap;
        return bitmap;
    }

    static String access$3500(CutpasteActivity activity) {
        return activity.photoPath;
    }

    static void access$3600(CutpasteActivity activity) {
        activity.w();
    }

    static void access$3700(CutpasteActivity activity, Bitmap bitmap) {
        activity.a(bitmap);
    }

    static float access$3800(CutpasteActivity activity) {
        return activity.cropRatio;
    }

    static BgImageView access$3900(CutpasteActivity activity) {
        return activity.bgImageView;
    }

    static ImageView access$4000(CutpasteActivity activity) {
        return activity.tabFilterView;
    }

    static CameraSession access$4100(CutpasteActivity activity) {
        return activity.cameraSession;
    }

    static boolean access$4200(CutpasteActivity activity) {
        return activity.firstLoad;
    }

    static StickerFragment access$4300(CutpasteActivity activity) {
        return activity.stickerFragment;
    }

    static RelativeLayout access$4400(CutpasteActivity activity) {
        return activity.bottomBar;
    }

    static String access$4500(CutpasteActivity activity) {
        return activity.E();
    }

    static CutPhotoFragment access$4600(CutpasteActivity activity) {
        return activity.cutPhotoFragment;
    }

    static ImageView access$4700(CutpasteActivity activity) {
        return activity.filterBack;
    }

    static ImageView access$4800(CutpasteActivity activity) {
        return activity.cutBack;
    }

    /**
     * Resets the static fields. Nested classes and FilterListFragment read photoPathKey, so it
     * must be set before any launch.
     */
    static void __clinit__() {
        instance = null;
        photoPathKey = "photoPath";
        cameraTabKey = "cameraTab";
    }

    /**
     * Opens the editor for a picture from outside the camera. The photo path travels under
     * photoPathKey.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, CutpasteActivity.class);
        intent.putExtra(photoPathKey, path);
        activity.startActivity(intent);
        // The slide-from-bottom transition must be applied right after startActivity to take
        // effect.
        activity.overridePendingTransition(com.belribex.lolicam.R.anim.push_bottom_in,
                com.belribex.lolicam.R.anim.push_bottom_out);
    }

    /**
     * Same as start, plus the camera marker extra. The receiver can only test for its presence,
     * since its value equals the key.
     */
    public static void startFromCamera(Activity activity, String path) {
        Intent intent = new Intent(activity, CutpasteActivity.class);
        intent.putExtra(photoPathKey, path);
        intent.putExtra(cameraTabKey, "cameraTab");
        activity.startActivity(intent);
        activity.overridePendingTransition(com.belribex.lolicam.R.anim.push_bottom_in,
                com.belribex.lolicam.R.anim.push_bottom_out);
    }

    private native void A();

    private native void B();

    private native void C();

    private native void D();

    private native String E();

    private native void F();

    private native void G();

    private native void a(Bitmap bitmap);

    private native void a(View view);

    private native void a(ImageView imageView, int unselectedRes, int selectedRes);

    private native void b(float value);

    private native void b(Bitmap bitmap);

    private native void c(int index);

    private native void d(int index);

    private native void t();

    private native void u();

    private native void v();

    private native void w();

    private native void x();

    private native void y();

    private native void z();

    public native int a(float value);

    public native void b(String path);

    public native void c(boolean enabled);

    public native void d(boolean enabled);

    public native void e(boolean enabled);

    public native void f(boolean enabled);

    public native void g(boolean enabled);

    /**
     * Shows or hides the busy indicator while StickerHelper prepares a sticker.
     */
    public native void showProgress(boolean show);

    @Override
    public native void l();

    @Override
    public native void m();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    public native void r();

    @Override
    public native void onVerified();

    /**
     * Loads the page off the UI thread. doInBackground and onPostExecute delegate to the native
     * bodies.
     */
    private class LoadPageTask extends AsyncTask {
        static {
            // Registers the native bodies of this task's methods.
            fixHelper.fixfunc(new int[]{3171, 3172, 3173, 3174, 3175});
        }

        protected native String a(Object... params);

        protected native void a(String path);

        @Override
        protected native Object doInBackground(Object[] params);

        @Override
        protected native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }
}
