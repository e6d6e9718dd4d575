package com.belribex.lolicam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belribex.lolicam.adapter.AdjustListAdapter;
import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.widget.StartPointSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adjustment panel of the editor: the adjustments in a strip and, for the chosen one, a slider
 * (zero-centred where it goes both ways). Both report to the editor's adjustListener.
 */
public class AdjustListFragment extends BaseFragment {
    /**
     * In the order of the modes, Adjustment.AUTO (1) to VIGNETTE (9).
     */
    private static final int[] LABELS = {R.string.adjust_auto, R.string.adjust_brightness, R.string.adjust_contrast,
            R.string.adjust_structure, R.string.adjust_temperature, R.string.adjust_saturation,
            R.string.adjust_sharpen, R.string.adjust_shadow, R.string.adjust_vignette};
    /**
     * ICONS and SELECTED_ICONS run parallel to LABELS. The loop indexes all three up to
     * LABELS.length, so they must keep the same length and order.
     */
    private static final int[] ICONS = {R.drawable.adjust_auto, R.drawable.adjust_brightness,
            R.drawable.adjust_contrast, R.drawable.adjust_structure, R.drawable.adjust_temperature,
            R.drawable.adjust_saturation, R.drawable.adjust_sharpen, R.drawable.adjust_shadow,
            R.drawable.adjust_vignette};
    private static final int[] SELECTED_ICONS = {R.drawable.adjust_auto_on, R.drawable.adjust_brightness_on,
            R.drawable.adjust_contrast_on, R.drawable.adjust_structure_on, R.drawable.adjust_temperature_on,
            R.drawable.adjust_saturation_on, R.drawable.adjust_sharpen_on, R.drawable.adjust_shadow_on,
            R.drawable.adjust_vignette_on};

    private AdjustListAdapter adapter;
    private StartPointSeekBar seekBar;
    private Adjustment adjustment;
    private AdjustListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust, container, false);
        listener = ((CutpasteActivity) getActivity()).adjustListener;
        seekBar = view.findViewById(R.id.adjust_slider);
        // The intensity is set on the chosen item before the listener reads it from there. This
        // needs choose to have run first, since adjustment is null until then.
        seekBar.setOnSeekBarChangeListener((bar, value) -> {
            adjustment.setIntensity(value);
            listener.onIntensityChanged(adjustment);
        });
        List<Adjustment> items = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            Adjustment item = new Adjustment();
            // Modes are consecutive from Adjustment.AUTO, so list position i is mode AUTO + i,
            // e.g. position 1 is AUTO + 1.
            item.setMode(Adjustment.AUTO + i);
            item.setResId(LABELS[i]);
            item.setNormalDrawableId(ICONS[i]);
            item.setSelectedDrawableId(SELECTED_ICONS[i]);
            // auto, sharpen and the vignette only go up from nothing
            item.setDoubleEndIntensity(item.getMode() != Adjustment.AUTO && item.getMode() != Adjustment.SHARPEN
                    && item.getMode() != Adjustment.VIGNETTE);
            items.add(item);
        }
        adapter = new AdjustListAdapter(this, getActivity());
        adapter.setOnItemClickListener((itemView, position) -> choose(position));
        adapter.setItems(items, true);
        RecyclerView recyclerView = view.findViewById(R.id.adjust_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Selects the adjustment at position; its slider starts from nothing on the photo as it is now.
     */
    private void choose(int position) {
        // Each pick resets this item's intensity to 0, so an earlier setting of the same
        // adjustment is not kept.
        adjustment = (Adjustment) adapter.getItem(position);
        adjustment.setIntensity(0F);
        adapter.select(position);
        // Two-way adjustments get -100..100 and one-way ones 0..100. Progress 0 is the middle of
        // the first and the left end of the second.
        seekBar.setRange(adjustment.isDoubleEndIntensity() ? -100F : 0F, 100F);
        seekBar.setProgress(0F);
        seekBar.setVisibility(View.VISIBLE);
        listener.onAdjustmentChosen(adjustment.getMode());
    }

    /**
     * Host-side listener; CutpasteActivity$6 implements it.
     */
    public interface AdjustListener {
        /**
         * An adjustment (its Adjustment mode) was chosen.
         */
        void onAdjustmentChosen(int mode);

        /**
         * The chosen adjustment's intensity changed.
         */
        void onIntensityChanged(Adjustment adjustment);
    }
}
