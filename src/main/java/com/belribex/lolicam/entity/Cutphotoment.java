package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * Icon resource ids for one cut-photo item. It has no mode or intensity.
 */
public class Cutphotoment {
    private int resId;

    private int normalDrawableId;

    private int selectedDrawableId;

    static {
        fixHelper.fixfunc(new int[]{2402, 2403, 2404, 2405, 2406, 2407});
    }

    public native int getResId();

    public native void setResId(int resId);

    public native int getNormalDrawableId();

    public native void setNormalDrawableId(int normalDrawableId);

    public native int getSelectedDrawableId();

    public native void setSelectedDrawableId(int selectedDrawableId);
}
