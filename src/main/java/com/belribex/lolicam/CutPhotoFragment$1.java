/*
 * Turns a tap on the ratio list into a crop ratio: the tapped position picks a value from RATIOS,
 * which the fragment applies before telling its listener.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

class CutPhotoFragment$1
        implements BaseItemAdapter.OnItemClickListener {
    final CutPhotoFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3471, 1});
    }


    CutPhotoFragment$1(CutPhotoFragment paramCutPhotoFragment) {
        fragment = paramCutPhotoFragment;
    }

    @Override
    public void onItemClick(View paramView, int paramInt) {
        // Positions line up with RATIOS and the labels built in initData, e.g. item 2 is 3/4, or
        // 0.75.
        float ratio = CutPhotoFragment.RATIOS[paramInt];
        fragment.applyRatio(ratio);
        CutPhotoFragment.getListener(fragment).onRatioChanged(ratio);
    }
}
