/*
 * Describes one filter: its list position, name, strength, id, whether it is free, a parent path,
 * a cached result bitmap, and an array of FilterImage layers. Each FilterImage carries raw bytes,
 * a flag from its FLAG_* constants and a blend mode from its BLEND_* constants. Only the
 * FilterImage id, flag and blend fields carry Gson's @Expose mark.
 */
package com.belribex.lolicam.entity;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.google.gson.annotations.Expose;

public class FilterData {
    private int index;
    private String name;
    private float intensity;
    private FilterImage[] images;
    /**
     * Holds a strong reference to the Bitmap, so its pixel memory stays reachable as long as this
     * FilterData is.
     */
    private Bitmap filteredBitmap;
    private boolean free;
    private int id;
    private String parentPath;

    static {
        fixHelper.fixfunc(new int[]{4192, 4193, 4194, 4195, 4196, 4197, 4198, 4199, 4200, 4201, 4202, 4203, 4204, 4205,
                4206, 4207});
    }

    public int getId() {
        return id;
    }

    public native void setId(int id) ;

    public int getIndex() {
        return index;
    }

    public native void setIndex(int index) ;

    public String getName() {
        return name;
    }

    public native void setName(String name) ;

    public float getIntensity() {
        return intensity;
    }

    public native void setIntensity(float intensity) ;

    public FilterImage[] getImages() {
        return images;
    }

    public void setImages(FilterImage[] images) {
        this.images = images;
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }

    public boolean isFree() {
        return free;
    }

    public native void setFree(boolean free) ;

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public static class FilterImage {

        /**
         * FLAG_LUT and FLAG_BLEND sit on separate bits, so FLAG_LUT | FLAG_BLEND gives 3 without a
         * clash; the BLEND_* values run 0 to 3 and are not bits, as BLEND_SCREEN | BLEND_NORMAL
         * equals BLEND_OVERLAY.
         */
        public static final int FLAG_NONE = 0x00;
        public static final int FLAG_LUT = 0x01;
        public static final int FLAG_BLEND = 0x02;
        public static final int BLEND_NONE = 0x00;
        public static final int BLEND_SCREEN = 0x01;
        public static final int BLEND_NORMAL = 0x02;
        public static final int BLEND_OVERLAY = 0x03;

        @Expose
        private int id;

        @Expose
        private int flag;

        @Expose
        private int blend;

        static {
            fixHelper.fixfunc(new int[]{915, 916, 917, 918, 919, 920, 921, 922});
        }

        public int getId() {
            return id;
        }

        public native void setId(int id) ;

        /**
         * Raw layer bytes; getData returns this array itself rather than a copy, so changes made
         * through the returned array show up here.
         */
        private byte[] data;

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public native void setFlag(int flag) ;

        public int getFlag() {
            return flag;
        }

        public native void setBlend(int blend) ;

        public int getBlend() {
            return blend;
        }
    }
}
