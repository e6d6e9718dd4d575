/*
 * Holds the three resource ids of one item: resId and the drawables for its normal and selected
 * states, with plain Java getters and setters. These match Adjustment's first three fields,
 * without a mode or an intensity.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class Cutphotoment {
    private int resId;

    private int normalDrawableId;

    private int selectedDrawableId;

    static {
        fixHelper.fixfunc(new int[]{2402, 2403, 2404, 2405, 2406, 2407});
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getNormalDrawableId() {
        return normalDrawableId;
    }

    public void setNormalDrawableId(int normalDrawableId) {
        this.normalDrawableId = normalDrawableId;
    }

    public int getSelectedDrawableId() {
        return selectedDrawableId;
    }

    public void setSelectedDrawableId(int selectedDrawableId) {
        this.selectedDrawableId = selectedDrawableId;
    }
}
