package com.belribex.lolicam.entity;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.google.gson.annotations.Expose;

/**
 * One filter entry: display data plus a cached filtered preview Bitmap.
 */
public class FilterData {
    private int index;
    private String name;
    private float intensity;
    private FilterImage[] images;
    /**
     * Holds a decoded image in memory, so keeping many FilterData objects alive keeps all their
     * bitmaps alive.
     */
    private Bitmap filteredBitmap;
    private boolean free;
    private int id;
    private String parentPath;

    static {
        // Sixteen ids for the sixteen native accessors, eight getter and setter pairs.
        fixHelper.fixfunc(new int[]{4192, 4193, 4194, 4195, 4196, 4197, 4198, 4199, 4200, 4201, 4202, 4203, 4204, 4205,
                4206, 4207});
    }

    public native int getId() ;

    public native void setId(int id) ;

    public native int getIndex() ;

    public native void setIndex(int index) ;

    public native String getName() ;

    public native void setName(String name) ;

    public native float getIntensity() ;

    public native void setIntensity(float intensity) ;

    public native FilterImage[] getImages() ;

    public native void setImages(FilterImage[] images) ;

    public native Bitmap getFilteredBitmap() ;

    public native void setFilteredBitmap(Bitmap filteredBitmap) ;

    public native boolean isFree() ;

    public native void setFree(boolean free) ;

    public native String getParentPath() ;

    public native void setParentPath(String parentPath) ;

    /**
     * One layer of a filter; flag says how data is used, blend picks the blend mode.
     */
    public static class FilterImage {

        /**
         * Flag values are separate bits: LUT is 1 and BLEND is 2, so both together give 3.
         */
        public static final int FLAG_NONE = 0x00;
        public static final int FLAG_LUT = 0x01;
        public static final int FLAG_BLEND = 0x02;
        /**
         * Blend modes are plain values from 0 to 3, not bits; do not combine them.
         */
        public static final int BLEND_NONE = 0x00;
        public static final int BLEND_SCREEN = 0x01;
        public static final int BLEND_NORMAL = 0x02;
        public static final int BLEND_OVERLAY = 0x03;

        /**
         * Only fields marked Expose take part when Gson is built to require it, so data is never
         * serialized there.
         */
        @Expose
        private int id;

        @Expose
        private int flag;

        @Expose
        private int blend;

        static {
            fixHelper.fixfunc(new int[]{915, 916, 917, 918, 919, 920, 921, 922});
        }

        public native int getId() ;

        public native void setId(int id) ;

        /**
         * Raw image bytes; not exposed, so they are set at runtime rather than parsed.
         */
        private byte[] data;

        public native byte[] getData() ;

        public native void setData(byte[] data) ;

        public native void setFlag(int flag) ;

        public native int getFlag() ;

        public native void setBlend(int blend) ;

        public native int getBlend() ;
    }
}
