/*
 * Describes one adjustment tool. It holds the mode that CameraSession's render callback switches
 * on to pick and set a program, the intensity it maps onto that program's range, resource ids for
 * showing the tool, and a double-ended flag.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class Adjustment {
    private int resId;

    private int normalDrawableId;

    private int selectedDrawableId;

    /**
     * One of the constants below. NONE (0) makes CameraSession draw the filter's output without a
     * second pass.
     */
    private int mode;

    /**
     * Read as a slider value. CameraSession divides it by 100, so 50 becomes strength 0.5 and -100
     * becomes -1.
     */
    private float intensity;

    private boolean isDoubleEndIntensity;

    /**
     * The values run 0 to 9 with none skipped. Only the numbers are compared, so the order of
     * declaration has no effect.
     */
    public static final int NONE = 0;

    public static final int BRIGHTNESS = 2;

    public static final int STRUCTURE = 4;

    public static final int AUTO = 1;

    public static final int CONTRAST = 3;

    public static final int SHADOW = 8;

    public static final int TEMPERATURE = 5;

    public static final int SATURATION = 6;

    public static final int SHARPEN = 7;

    public static final int VIGNETTE = 9;

    static {
        fixHelper.fixfunc(new int[]{3600, 3601, 3602, 3603, 3604, 3605, 3606, 3607, 3608, 3609, 3610, 3611});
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public boolean isDoubleEndIntensity() {
        return isDoubleEndIntensity;
    }

    public void setDoubleEndIntensity(boolean isDoubleEndIntensity) {
        this.isDoubleEndIntensity = isDoubleEndIntensity;
    }
}
