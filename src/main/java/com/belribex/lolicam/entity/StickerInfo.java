/*
 * Models a sticker reply: a code, a message, and a StickerList whose list holds Sticker items,
 * each with an id, an image address and a thumbnail address. Reaching one sticker takes
 * getData().getList().get(i), and each level is null until filled.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

/**
 *贴纸
 */

public class StickerInfo {

    private int code;
    private String msg;
    private StickerList data;

    static {
        fixHelper.fixfunc(new int[]{2461, 2462, 2463, 2464, 2465, 2466});
    }

    public native int getCode() ;

    public native void setCode(int code) ;

    public native String getMsg() ;

    public native void setMsg(String msg) ;

    public StickerList getData() {
        return data;
    }

    public native void setData(StickerList data) ;

    public static class StickerList {
        private List<Sticker> list;

        static {
            fixHelper.fixfunc(new int[]{2442, 2443});
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this object.
         */
        public List<Sticker> getList() {
            return list;
        }

        public native void setList(List<Sticker> list) ;
    }

    /**
     * A static nested class, so Sticker objects can be built without any StickerInfo instance.
     */
    public static class Sticker {

        private String id;
        private String image;
        private String thumb;

        static {
            fixHelper.fixfunc(new int[]{2236, 2237, 2238, 2239, 2240, 2241});
        }

        public String getId() {
            return id;
        }

        public native void setId(String id) ;

        public String getImage() {
            return image;
        }

        public native void setImage(String image) ;

        public String getThumb() {
            return thumb;
        }

        public native void setThumb(String thumb) ;
    }
}
