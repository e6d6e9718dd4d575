/*
 * Runs the crop panel over a photo view supplied by the host. setImage hands over the photo view,
 * refresh links it to the crop view both ways, and the buttons flip, rotate, lock the ratio or
 * toggle the ratio list. ratio holds the crop ratio, with 0 for a free box, and applyRatio marks
 * the matching list item and tells the crop view whether the ratio is fixed. setRatio and setImage
 * may come before the view exists: isLoaded decides whether they act at once or only store their
 * value. Ratio taps and lock toggles are reported to an OnCropChangeListener, which must be set
 * before the user uses either.
 */
package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.CutphotoAdapter;
import com.belribex.lolicam.entity.Cutphotoment;
import com.belribex.lolicam.widget.cropper.BgImageView;
import com.belribex.lolicam.widget.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CutPhotoFragment
        extends BaseFragment {
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private BgImageView bgImageView;
    private CropImageView cropImageView;
    private ImageView flipButton;

    /**
     * Points at the fragment whose view was created last; the static block clears it when the
     * class loads.
     */
    public static CutPhotoFragment instance;
    private ImageView rotateButton;
    private ImageView lockButton;
    private ImageView ratioButton;
    private OnCropChangeListener listener;
    public boolean isFlipped = false;
    public boolean isRotated = false;
    /**
     * Stays 0, the free box, until setRatio or a tap on the list changes it.
     */
    public float ratio = 0.0F;
    public boolean isLocked = false;
    /**
     * Width over height of each item of the ratio list; 0 is the free box.
     */
    static final float[] RATIOS = {0F, 1F, 3F / 4F, 4F / 3F, 9F / 16F, 16F / 9F};

    // Registers the hot-fix implementations of the native methods below.
    static {
        fixHelper.fixfunc(new int[]{1856, 1857, 1858, 1859, 1860, 1861, 1862, 1863, 1864, 1865, 1866, 1867, 1868, 1869, 1870});
        // Runs after fixfunc within the same static block.
        initStaticFields();
    }

    static CutphotoAdapter getAdapter(CutPhotoFragment fragment) {
        return fragment.adapter;
    }

    static void rotate(CutPhotoFragment fragment, int degrees) {
        fragment.rotate(degrees);
    }

    static BgImageView getBgImageView(CutPhotoFragment fragment) {
        return fragment.bgImageView;
    }

    static CropImageView getCropImageView(CutPhotoFragment fragment) {
        return fragment.cropImageView;
    }

    static OnCropChangeListener getListener(CutPhotoFragment fragment) {
        return fragment.listener;
    }

    static void initStaticFields() {
        instance = null;
    }

    public static CutPhotoFragment newInstance(Bitmap bitmap) {
        return new CutPhotoFragment();
    }

    private void initViews() {
        // All four buttons route through handleClick.
        View.OnClickListener clickListener = v -> handleClick(v);
        flipButton.setOnClickListener(clickListener);
        rotateButton.setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        ratioButton.setOnClickListener(clickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initData() {
        // All three arrays are read by the same index, so they must keep the same length and the
        // order of RATIOS.
        int[] labels = {R.string.cut_ratio_free, R.string.cut_ratio_1_1, R.string.cut_ratio_3_4,
                R.string.cut_ratio_4_3, R.string.cut_ratio_9_16, R.string.cut_ratio_16_9};
        int[] normalIcons = {R.drawable.cut_ratio_free, R.drawable.cut_ratio_1_1, R.drawable.cut_ratio_3_4,
                R.drawable.cut_ratio_4_3, R.drawable.cut_ratio_9_16, R.drawable.cut_ratio_16_9};
        int[] selectedIcons = {R.drawable.cut_ratio_free_selected, R.drawable.cut_ratio_1_1_selected,
                R.drawable.cut_ratio_3_4_selected, R.drawable.cut_ratio_4_3_selected,
                R.drawable.cut_ratio_9_16_selected, R.drawable.cut_ratio_16_9_selected};
        List<Cutphotoment> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Cutphotoment item = new Cutphotoment();
            item.setResId(labels[i]);
            item.setNormalDrawableId(normalIcons[i]);
            item.setSelectedDrawableId(selectedIcons[i]);
            items.add(item);
        }
        adapter = new CutphotoAdapter(getActivity());
        adapter.setOnItemClickListener(new CutPhotoFragment$1(this));
        adapter.setItems(items, true);
        recyclerView.setAdapter(adapter);
        // Applies a ratio stored by setRatio before the view existed, and marks its item.
        applyRatio(ratio);
    }

    private CutphotoAdapter adapter;

    void applyRatio(float newRatio) {
        ratio = newRatio;
        // Floats are compared exactly, so only values taken from RATIOS mark an item; any other
        // value still reaches the crop view, with no item marked.
        for (int i = 0; i < RATIOS.length; i++) {
            if (RATIOS[i] == newRatio) {
                adapter.select(i);
            }
        }
        cropImageView.aspectRatio = newRatio;
        // Example: ratio 0 unlocked gives a free box, ratio 0 locked a fixed one, and 16/9 is
        // fixed whether locked or not.
        cropImageView.setFixedAspectRatio(newRatio > 0 || isLocked);
    }

    /**
     * Whether leaving the panel changes the photo: the box moved or given a ratio, or the photo
     * turned or flipped.
     */
    boolean isEdited() {
        float[] values = new float[9];
        bgImageView.getImageMatrix().getValues(values);
        // A nonzero skew or a negative scale counts as an edit: a matrix rotated by 90 degrees has
        // MSKEW_X -1, and a mirrored one has a negative scale.
        return cropImageView.getIsEdit() || ratio > 0 || values[Matrix.MSKEW_X] != 0 || values[Matrix.MSCALE_X] < 0
                || values[Matrix.MSCALE_Y] < 0;
    }

    private void updateLockState() {
        isLocked = !isLocked;
        lockButton.setImageResource(isLocked ? R.drawable.cut_lock_on : R.drawable.cut_lock_off);
        // A preset ratio already keeps the box fixed, so only the free box changes here.
        if (ratio == 0) {
            // The free box keeps the ratio it has now while locked.
            cropImageView.aspectRatio = 0;
            cropImageView.setFixedAspectRatio(isLocked);
        }
        // listener must be set by now, or this call fails.
        listener.onLockChanged(isLocked);
    }

    private void rotate(int degrees) {
        // Turns the photo about the centre of its view.
        bgImageView.rotate(degrees, bgImageView.getWidth() / 2F, bgImageView.getHeight() / 2F);
        // Quarter turns: an odd number of them leaves the photo on its side.
        isRotated = !isRotated;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cut_photo, container, false);
        instance = this;
        initLayout(rootView);
        initViews();
        initData();
        // Set only after initData, so from now on setRatio and setImage act at once instead of
        // only storing their value.
        isLoaded = true;
        return rootView;
    }

    private void handleClick(View v) {
        if (v == flipButton) {
            bgImageView.flip();
            // Kept in step with each flip; setImage may overwrite it with the host's value.
            isFlipped = !isFlipped;
        } else if (v == rotateButton) {
            rotate(90);
        } else if (v == lockButton) {
            updateLockState();
        } else if (v == ratioButton) {
            // The ratio list toggles between visible and gone; it takes no space while gone.
            recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        if (isLoaded) {
            applyRatio(ratio);
        }
    }

    public void setListener(OnCropChangeListener listener) {
        this.listener = listener;
    }

    public void setImage(BgImageView bgImageView, boolean hasFlipped) {
        this.bgImageView = bgImageView;
        // Taken as given; the photo view itself is not flipped here.
        isFlipped = hasFlipped;
        if (isLoaded) {
            refresh();
        }
    }

    @Override
    public void updateLocale(Locale locale) {
        // Rebinds every item of the ratio list so its views are drawn again.
        adapter.notifyDataSetChanged();
    }

    public native void setLocked(boolean locked);

    public native void setScale(float scale);

    protected void initLayout(View rootView) {
        // The photo view is not in this layout; it arrives through setImage.
        rootLayout = rootView.findViewById(R.id.cut_root);
        recyclerView = rootView.findViewById(R.id.cut_ratio_list);
        cropImageView = rootView.findViewById(R.id.cut_crop_view);
        flipButton = rootView.findViewById(R.id.cut_flip);
        rotateButton = rootView.findViewById(R.id.cut_rotate);
        lockButton = rootView.findViewById(R.id.cut_lock);
        ratioButton = rootView.findViewById(R.id.cut_ratio);
    }

    private boolean isLoaded = false;

    @Override
    public void refresh() {
        // Before setImage there is nothing to link.
        if (bgImageView == null) {
            return;
        }
        bgImageView.setCropIgv(cropImageView);
        cropImageView.setBgImageView(bgImageView);
        // Once the photo view has its size, the crop view takes it.
        bgImageView.post(new CutPhotoFragment$2(this));
    }

    /**
     * Told of each ratio picked from the list and each lock toggle; a ratio the host passes to
     * setRatio is not reported back.
     */
    public interface OnCropChangeListener {
        void onRatioChanged(float ratio);

        void onLockChanged(boolean locked);
    }
}
