/*
 * Photo editor screen. LoadPageTask decodes the photo into the original bitmap and shows a mutable
 * copy as the edited bitmap, and every tool reads and replaces that copy. A tab tap goes through
 * openTab, which hides every panel and shows the one for the index. Filter and adjust render
 * through a CameraSession built on the current edited bitmap, with results coming back via $9 and
 * $9$1. A cut is applied when the cut panel is left, and the session is then dropped so the next
 * render starts from the cropped photo. Saving runs on a worker thread ($12) and reports back on
 * the UI thread ($12$1).
 */
package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraSession;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.ImageUtils;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.PaymentVerifier;
import com.belribex.lolicam.util.UmengHelper;
import com.belribex.lolicam.widget.cropper.BgImageView;
import com.belribex.lolicam.widget.cropper.CropImageView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

/**
 * Photo editing screen with filter, cut, sticker, adjust, save and share tabs.
 */
public class CutpasteActivity extends BaseActivity implements PaymentVerifier.VerifyCallback {
    /**
     * Static handle to the activity, set in onCreate and cleared in onDestroy.
     */
    public static CutpasteActivity instance;
    /**
     * Intent extra and bundle key for the photo path, set in initStaticFields. start, onCreate,
     * the saved-photo result intent and FilterListFragment's arguments all use it.
     */
    public static String photoPathKey;
    /**
     * Extra key that startFromCamera adds to the launch intent.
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
    /**
     * Null while no render session is running. startSession creates it and releaseSession ends it
     * and sets it back to null.
     */
    private CameraSession cameraSession;
    private FilterData filterData;
    /**
     * The photo as decoded from disk. The compare touch shows it, and confirmCut crops it together
     * with the edited one.
     */
    private Bitmap originalBitmap;
    /**
     * The current result of all edits. It stays null until LoadPageTask shows the photo, and until
     * then openTab ignores every tab.
     */
    private Bitmap editedBitmap;
    private int tabIndex;
    /**
     * Null until the first successful save. After that it holds the saved file's path under
     * photoPathKey.
     */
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
     * Index of the open tab; -1 means no panel is open, and onBackPressed then leaves the screen.
     */
    private int lastTabIndex = -1;
    private boolean firstLoad = true;
    /**
     * 0 until a crop listener reports a ratio through setCropRatio.
     */
    private float cropRatio = 0.0F;
    /**
     * The edited bitmap that resultIntent's file holds.
     */
    private Bitmap savedBitmap;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{373, 374, 375, 376, 377, 378, 379, 380, 381, 382, 383, 384, 385, 386, 387, 388, 389,
                390, 391, 392, 393, 394, 395, 396, 397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410});
        initStaticFields();
    }

    /**
     * Like the other static helpers below, this lets the numbered listener classes reach private
     * state. Setters return the value they store.
     */
    static float setCropRatio(CutpasteActivity activity, float cropRatio) {
        activity.cropRatio = cropRatio;
        return cropRatio;
    }

    static Bitmap getEditedBitmap(CutpasteActivity activity) {
        return activity.editedBitmap;
    }

    static FilterData setFilterData(CutpasteActivity activity, FilterData data) {
        activity.filterData = data;
        return data;
    }

    static void openTab(CutpasteActivity activity, int index) {
        activity.openTab(index);
    }

    static void showEditedBitmap(CutpasteActivity activity, Bitmap bitmap) {
        activity.showEditedBitmap(bitmap);
    }

    /**
     * Cleared by callers once the first load is done; read back through isFirstLoad.
     */
    static boolean setFirstLoad(CutpasteActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    static Bitmap getOriginalBitmap(CutpasteActivity activity) {
        return activity.originalBitmap;
    }

    static Bitmap setEditedBitmap(CutpasteActivity activity, Bitmap bitmap) {
        activity.editedBitmap = bitmap;
        return bitmap;
    }

    static void setIntensity(CutpasteActivity activity, float value) {
        activity.setIntensity(value);
    }

    static void setAdjustMode(CutpasteActivity activity, int mode) {
        activity.setAdjustMode(mode);
    }

    /**
     * Same as setEditedBitmap but for the original bitmap. The old reference is dropped without
     * recycling.
     */
    static Bitmap setOriginalBitmap(CutpasteActivity activity, Bitmap bitmap) {
        activity.originalBitmap = bitmap;
        return bitmap;
    }

    static String getPhotoPath(CutpasteActivity activity) {
        return activity.photoPath;
    }

    static void closePanel(CutpasteActivity activity) {
        activity.closePanel();
    }

    static void showBitmap(CutpasteActivity activity, Bitmap bitmap) {
        activity.showBitmap(bitmap);
    }

    static float getCropRatio(CutpasteActivity activity) {
        return activity.cropRatio;
    }

    static BgImageView getBgImageView(CutpasteActivity activity) {
        return activity.bgImageView;
    }

    static ImageView getTabFilterView(CutpasteActivity activity) {
        return activity.tabFilterView;
    }

    static CameraSession getCameraSession(CutpasteActivity activity) {
        return activity.cameraSession;
    }

    static boolean isFirstLoad(CutpasteActivity activity) {
        return activity.firstLoad;
    }

    static StickerFragment getStickerFragment(CutpasteActivity activity) {
        return activity.stickerFragment;
    }

    static RelativeLayout getBottomBar(CutpasteActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Called by $12 on its worker thread, not on the UI thread.
     */
    static String savePhoto(CutpasteActivity activity) {
        return activity.savePhoto();
    }

    static CutPhotoFragment getCutPhotoFragment(CutpasteActivity activity) {
        return activity.cutPhotoFragment;
    }

    static ImageView getFilterBack(CutpasteActivity activity) {
        return activity.filterBack;
    }

    static ImageView getCutBack(CutpasteActivity activity) {
        return activity.cutBack;
    }

    /**
     * Both keys are used as intent extra names; photoPathKey also names the fragment argument.
     */
    static void initStaticFields() {
        instance = null;
        photoPathKey = "photoPath";
        cameraTabKey = "cameraTab";
    }

    /**
     * Opens the editor on the photo at path, sliding it up from the bottom.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, CutpasteActivity.class);
        intent.putExtra(photoPathKey, path);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.belribex.lolicam.R.anim.push_bottom_in,
                com.belribex.lolicam.R.anim.push_bottom_out);
    }

    public static void startFromCamera(Activity activity, String path) {
        Intent intent = new Intent(activity, CutpasteActivity.class);
        intent.putExtra(photoPathKey, path);
        // Same as start, but also marks the launch as coming from the camera, using the key name
        // as the extra's value.
        intent.putExtra(cameraTabKey, "cameraTab");
        activity.startActivity(intent);
        activity.overridePendingTransition(com.belribex.lolicam.R.anim.push_bottom_in,
                com.belribex.lolicam.R.anim.push_bottom_out);
    }

    private native void A();

    private native void B();

    private native void C();

    private native void D();

    /**
     * Writes the edited photo as a JPEG into the gallery folder, tells the media scanner and
     * returns the file's path (null when it couldn't be written); a photo already saved is not
     * written again.
     */
    private String savePhoto() {
        // A file is written only when none was saved yet, or the edited bitmap has changed since
        // the last save. For example, tapping save and then share with no edit in between writes
        // once, and both get the same path.
        if (resultIntent == null || savedBitmap != editedBitmap) {
            savedBitmap = editedBitmap;
            // Each save is named by the current time in milliseconds, so later saves never
            // overwrite earlier ones.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "LoliCam/IMG_" + System.currentTimeMillis() + ".jpg");
            ImageUtils.saveBitmap(savedBitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
            // File.length gives 0 for a missing file as well as an empty one, so any failed write
            // ends here. Clearing savedBitmap makes the next call try again.
            if (file.length() == 0) {
                savedBitmap = null;
                return null;
            }
            // Tells the media scanner about the file, so the photo appears in the gallery.
            FileUtils.scanMediaFile(this, file);
            resultIntent = new Intent().putExtra(photoPathKey, file.getPath());
            // The caller of this activity receives the saved path with RESULT_OK.
            setResult(RESULT_OK, resultIntent);
        }
        // This is the new path, or the earlier path when nothing changed.
        return resultIntent.getStringExtra(photoPathKey);
    }

    private native void F();

    private native void G();

    /**
     * Shows bitmap on the photo.
     */
    private void showBitmap(Bitmap bitmap) {
        // Changes only what the view shows, not editedBitmap. That is why the compare touch can
        // switch to the original and back.
        bgImageView.setBitmap(bitmap);
    }

    private native void a(View view);

    /**
     * Sets a tab's icon: selectedRes when its tag is the open tab's index.
     */
    private void setTabIcon(ImageView imageView, int unselectedRes, int selectedRes) {
        // The tab's tag must be the decimal string of its index. With lastTabIndex 2, only a tag
        // equal to "2" matches, and with -1 no tab shows as selected.
        boolean selected = String.valueOf(lastTabIndex).equals(imageView.getTag());
        // Stops a running frame animation, such as the first-load pulse, before the icon is
        // replaced.
        ImageViews.stopAnimation(imageView);
        imageView.setSelected(selected);
        imageView.setImageResource(selected ? selectedRes : unselectedRes);
    }

    /**
     * The filter's strength from the slider, 0..1.
     */
    private void setIntensity(float value) {
        cameraSession.setIntensity(value);
    }

    /**
     * Makes bitmap the edited photo and shows it.
     */
    private void showEditedBitmap(Bitmap bitmap) {
        editedBitmap = bitmap;
        showBitmap(bitmap);
    }

    /**
     * Opens the panel of tab index (0 filter, 1 cut, 2 sticker, 3 adjust, 4 save, 5 share) and
     * closes the others; -1 closes them all.
     */
    private void openTab(int index) {
        // Tabs do nothing until the photo is loaded, because every panel needs the edited bitmap.
        if (editedBitmap == null) {
            return;
        }
        // Leaving the cut panel for any other tab, or closing it with -1, applies an edited crop.
        // This has to happen before the panel is hidden and lastTabIndex changes.
        if (lastTabIndex == 1 && index != 1 && cutPhotoFragment.isEdited()) {
            // leaving the cut panel keeps the cut as the photo shows it
            confirmCut();
        }
        // Stored before the icons and back arrows are updated, because setTabIcon and the
        // visibility checks read it.
        lastTabIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every panel is hidden first; panels never opened are still null and are skipped.
        for (Fragment fragment : new Fragment[]{filterListFragment, cutPhotoFragment, stickerFragment,
                adjustListFragment, sharePhotoFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The filter and cut panels each have their own back arrow, shown only while that panel is
        // open.
        filterBack.setVisibility(lastTabIndex == 0 ? View.VISIBLE : View.GONE);
        cutBack.setVisibility(lastTabIndex == 1 ? View.VISIBLE : View.GONE);
        setTabIcon(tabFilterView, R.drawable.tab_filter, R.drawable.tab_filter_on);
        setTabIcon(tabCutView, R.drawable.tab_cut, R.drawable.tab_cut_on);
        setTabIcon(tabStickerView, R.drawable.tab_sticker, R.drawable.tab_sticker_on);
        setTabIcon(tabAdjustView, R.drawable.tab_adjust, R.drawable.tab_adjust_on);
        setTabIcon(tabSaveView, R.drawable.tab_save, R.drawable.tab_save_on);
        setTabIcon(tabShareView, R.drawable.tab_share, R.drawable.tab_share_on);
        switch (lastTabIndex) {
            case 0:
                // The session is started before the panel shows, so a filter chosen at once has a
                // session to render in.
                startSession();
                if (filterListFragment == null) {
                    filterListFragment = FilterListFragment.newInstance(photoPath, false);
                    filterListFragment.setFilterListener(filterListener);
                    transaction.add(R.id.editor_panel, filterListFragment);
                }
                transaction.show(filterListFragment);
                break;
            case 1:
                if (cutPhotoFragment == null) {
                    // The cut panel is created with the edited photo on its first open only; later
                    // opens pass the view again through setImage.
                    cutPhotoFragment = CutPhotoFragment.newInstance(editedBitmap);
                    cutPhotoFragment.setListener(cropListener);
                    transaction.add(R.id.editor_panel, cutPhotoFragment);
                }
                // the cut starts from the whole photo, fitted
                bgImageView.fitToView();
                cutPhotoFragment.setImage(bgImageView, false);
                // Restores the last ratio a crop listener reported; it is 0 until one is reported.
                cutPhotoFragment.setRatio(cropRatio);
                transaction.show(cutPhotoFragment);
                break;
            case 2:
                if (stickerFragment == null) {
                    stickerFragment = StickerFragment.newInstance(photoPath);
                    stickerFragment.setCallback(stickerCallback);
                    stickerFragment.setCanvasLayout(stickerLayout);
                    stickerFragment.setBars(topLayout, bottomBar);
                    transaction.add(R.id.editor_panel, stickerFragment);
                }
                // Given on every open, so stickers are placed over the photo as it is now,
                // including filters and cuts.
                stickerFragment.setPhotoBitmap(editedBitmap);
                transaction.show(stickerFragment);
                break;
            case 3:
                startSession();
                if (adjustListFragment == null) {
                    adjustListFragment = new AdjustListFragment();
                    transaction.add(R.id.editor_panel, adjustListFragment);
                }
                transaction.show(adjustListFragment);
                break;
            case 4:
                // No panel is shown: every panel was hidden above, and the tab only saves.
                saveInBackground();
                break;
            case 5:
                if (sharePhotoFragment == null) {
                    sharePhotoFragment = new SharePhotoFragment();
                    transaction.add(R.id.editor_panel, sharePhotoFragment);
                }
                transaction.show(sharePhotoFragment);
                // The save's path reaches the share panel through $12$1, because the panel is
                // showing by then.
                saveInBackground();
                break;
        }
        // Hides and shows are committed together as one transaction.
        transaction.commit();
    }

    /**
     * An adjustment (its Adjustment mode) chosen: the render session starts again on the photo as
     * it is now, so what was done before stays, and draws the adjustment over it.
     */
    private void setAdjustMode(int mode) {
        // A fresh session takes the edited bitmap as it is now. Results already rendered stay in
        // the photo, and the new mode is drawn on top of them.
        releaseSession();
        startSession();
        cameraSession.setMode(mode);
    }

    /**
     * Ends the render session, so the next one starts on the photo as it is now.
     */
    void releaseSession() {
        // Setting the field to null lets startSession build a new session later.
        if (cameraSession != null) {
            cameraSession.release();
            cameraSession = null;
        }
    }

    /**
     * Starts the render session on the edited photo, once, for the filter and adjust tabs.
     */
    private void startSession() {
        // A running session is kept, so switching between the filter and adjust tabs reuses it.
        if (cameraSession == null) {
            cameraSession = new CameraSession(this, editedBitmap, true);
            // Results arrive on the render thread and reach the UI thread through $9 and $9$1.
            cameraSession.setResultListener(new CutpasteActivity$9(this));
            cameraSession.start();
        }
    }

    private native void u();

    private native void v();

    /**
     * Closes the open panel.
     */
    private void closePanel() {
        // -1 matches no tab, so everything is hidden. Leaving the cut panel this way still applies
        // its crop.
        openTab(-1);
    }

    /**
     * Saves the edited photo in the background ($12), then reports it ($12$1).
     */
    private void saveInBackground() {
        // The indicator stays until $12$1 hides it on the UI thread.
        showProgress(true);
        new Thread(new CutpasteActivity$12(this)).start();
    }

    /**
     * Confirms the cut: the part of the photo under the crop box, turned and flipped as shown,
     * becomes the photo, shown fitted again, and the render session starts again on it. The
     * original is cut the same way, so that compare lines the two up.
     */
    private void confirmCut() {
        // Read while the cut panel still exists and shows the crop box; openTab calls this before
        // hiding it.
        CropImageView cropImageView = CutPhotoFragment.getCropImageView(cutPhotoFragment);
        Bitmap cropped = cropImageView.getCroppedImage();
        // The original gets the same crop, so pressing on the photo to compare shows the same
        // area.
        originalBitmap = cropImageView.getCroppedImage(originalBitmap);
        // The old session rendered the uncropped photo, so it is dropped, and the next filter or
        // adjust starts from the cropped one.
        releaseSession();
        showEditedBitmap(cropped);
        // The smaller photo is fitted again to fill the view.
        bgImageView.fitToView();
    }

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
    public void showProgress(boolean show) {
        // Also shown while the photo loads (LoadPageTask) and while it saves (saveInBackground).
        findViewById(R.id.editor_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        topLayout = findViewById(R.id.editor_top);
        bottomBar = findViewById(R.id.editor_bottom);
        contentLayout = findViewById(R.id.editor_content);
        bgImageView = findViewById(R.id.editor_photo);
        stickerLayout = findViewById(R.id.editor_stickers);
        filterBack = findViewById(R.id.editor_filter_back);
        cutBack = findViewById(R.id.editor_cut_back);
        tabFilterView = findViewById(R.id.editor_tab_filter);
        tabCutView = findViewById(R.id.editor_tab_cut);
        tabStickerView = findViewById(R.id.editor_tab_sticker);
        tabAdjustView = findViewById(R.id.editor_tab_adjust);
        tabSaveView = findViewById(R.id.editor_tab_save);
        tabShareView = findViewById(R.id.editor_tab_share);
        saveButton = findViewById(R.id.editor_save);
        // the photo passes its touches on to the layer in front, which compares with the original
        bgImageView.setFrontView(stickerLayout);
        // Touching the front layer shows the original while pressed and the edited photo when
        // released ($1).
        stickerLayout.setOnTouchListener(new CutpasteActivity$1(this));
        // One back listener serves the top back button and the filter and cut back arrows; each
        // closes a panel first.
        View.OnClickListener back = new CutpasteActivity$2(this);
        findViewById(R.id.editor_back).setOnClickListener(back);
        filterBack.setOnClickListener(back);
        cutBack.setOnClickListener(back);
        tabFilterView.setOnClickListener(new CutpasteActivity$10(this));
        tabCutView.setOnClickListener(new CutpasteActivity$11(this));
        tabStickerView.setOnClickListener(new CutpasteActivity$13(this));
        tabAdjustView.setOnClickListener(new CutpasteActivity$14(this));
        // The save tab and the save button share one listener, so both go through openTab(4).
        View.OnClickListener saveTab = new CutpasteActivity$15(this);
        tabSaveView.setOnClickListener(saveTab);
        saveButton.setOnClickListener(saveTab);
        tabShareView.setOnClickListener(new CutpasteActivity$16(this));
    }

    @Override
    public void initData() {
        // Listeners are built before the page loads, so a panel created by openTab later can be
        // given them.
        filterListener = new CutpasteActivity$5(this);
        adjustListener = new CutpasteActivity$6(this);
        cropListener = new CutpasteActivity$7(this);
        stickerCallback = new CutpasteActivity$8(this);
        // Decodes the photo off the UI thread; tabs stay inert until it is shown.
        new LoadPageTask().execute();
        // The editor is its own verification callback: a paid answer unlocks its filters.
        PaymentVerifier.verifyInBackground(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so share flows started from the share panel can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the open panel, else leaves the editor.
     */
    @Override
    public void onBackPressed() {
        // With a panel open, back closes the panel (applying a pending cut) instead of leaving the
        // screen.
        if (lastTabIndex != -1) {
            closePanel();
            return;
        }
        super.onBackPressed();
        // The screen slides out at the bottom, matching the slide-in used by start.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so other screens can reach this editor while it lives.
        instance = this;
        setContentView(R.layout.activity_cutpaste);
        // Read once; LoadPageTask decodes from this path, and the filter and sticker panels are
        // given it.
        photoPath = getIntent().getStringExtra(photoPathKey);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the handle still points here, so a newer editor's handle survives this
        // one's destroy.
        if (instance == this) {
            instance = null;
        }
        // A session left running would keep rendering after the screen is gone.
        if (cameraSession != null) {
            cameraSession.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengHelper.pauseTracking(this);
        // Rendering pauses with the screen and restarts in onResume.
        if (cameraSession != null) {
            cameraSession.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengHelper.resumeTracking(this);
        if (cameraSession != null) {
            // Resumes a session that existed before the pause; if there was none, one is started
            // only when a tab needs it.
            cameraSession.start();
        }
    }

    public native void r();

    @Override
    public void onVerified() {
        // If the filter panel hasn't been created yet, there is nothing to refresh.
        if (filterListFragment != null) {
            filterListFragment.f();
        }
    }

    /**
     * Loads the page off the UI thread.
     */
    private class LoadPageTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{3171, 3172, 3173, 3174, 3175});
        }

        /**
         * Decodes the photo into the original bitmap; null when it can't be read.
         */
        protected String decodePhoto(Object... params) {
            // Runs on the AsyncTask's background thread.
            String path = getPhotoPath(CutpasteActivity.this);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A path that can't be decoded returns null, which showPhoto reports as an open
            // failure.
            if (bitmap == null) {
                return null;
            }
            // The original bitmap is set before the result is posted, so showPhoto can copy it.
            setOriginalBitmap(CutpasteActivity.this, bitmap);
            return path;
        }

        /**
         * Shows a working copy of the photo and, the first time, slides the tab bar in ($4).
         */
        protected void showPhoto(String path) {
            showProgress(false);
            // Without a photo the editor can't work, so it closes after the toast.
            if (path == null) {
                Toast.makeText(CutpasteActivity.this, R.string.editor_open_failed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The edited photo is a mutable copy, so edits never touch the original kept for
            // compare and crop.
            showEditedBitmap(CutpasteActivity.this, getOriginalBitmap(CutpasteActivity.this).copy(Bitmap.Config.ARGB_8888, true));
            // Only the first load slides the tab bar in; $4$1 clears the flag after that.
            if (isFirstLoad(CutpasteActivity.this)) {
                View bar = getBottomBar(CutpasteActivity.this);
                bar.post(new CutpasteActivity$4(CutpasteActivity.this, bar));
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodePhoto(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showPhoto((String) result);
        }

        @Override
        protected void onPreExecute() {
            // The indicator shows on the UI thread before the decode starts, and showPhoto hides
            // it.
            showProgress(true);
        }
    }
}
