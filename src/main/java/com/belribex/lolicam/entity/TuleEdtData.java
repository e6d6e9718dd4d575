/*
 * Holds the edit settings for one image: a scale kept as a string, cut-out, filter and frame ids,
 * platform and screen direction values, a version, a BgArea with the frame's edges and rotation,
 * and a list of TuleEdtStickers for the placed stickers. Nearly every accessor is declared native;
 * getStickers and getBgArea are the only plain Java ones.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

public class TuleEdtData {

    /**
     * The only field with an initializer: a new object reports scale "1" before any setter runs,
     * while every other field starts null.
     */
    private String scale="1";//缩放比例
    private String idDelBackground;//抠图的ID值
    private String filter;//滤镜ID值
    private String bkid;//边框ID值
    private String platform;
    private String andscreen;
    private BgArea bgArea;//边框路径大小数据
    private String screen;//方向

    public native String getVersion() ;

    public native void setVersion(String version) ;

    private String version;//版本号
    private List<TuleEdtStickers> stickers;//贴纸数据列表

    static {
        fixHelper.fixfunc(new int[]{4395, 4396, 4397, 4398, 4399, 4400, 4401, 4402, 4403, 4404, 4405, 4406, 4407, 4408,
                4409, 4410, 4411, 4412, 4413, 4414});
    }

    //滤镜
    public native String getFilter() ;

    public native void setFilter(String folder) ;

    public List<TuleEdtStickers> getStickers() {
        return stickers;
    }

    public native void setStickers(List<TuleEdtStickers> stickers) ;

    public native String getBkid() ;

    public native void setBkid(String bkid) ;

    public native String getAndscreen() ;

    public native void setAndscreen(String andscreen) ;

    public native String getScreen() ;

    public native void setScreen(String screen) ;

    public native String getScale() ;

    public native void setScale(String scale) ;

    public native String getIdDelBackground() ;

    public native void setIdDelBackground(String idDelBackground) ;

    public native String getPlatform() ;

    public native void setPlatform(String platform) ;

    public BgArea getBgArea() {
        return bgArea;
    }

    public native void setBgArea(BgArea bgArea) ;


    /**
     * A non-static inner class, so each BgArea is tied to an enclosing TuleEdtData and outside
     * code must create one with an expression such as data.new BgArea().
     */
    public class BgArea {
        private String degrees;
        private String bottom;        //底部
        private String left;            //左边
        private String right;        //右边
        private String top;        //顶部

        static {
            fixHelper.fixfunc(new int[]{2109, 2110, 2111, 2112, 2113, 2114, 2115, 2116, 2117, 2118});
        }

        public String getDegrees() {
            return degrees;
        }

        public native void setDegrees(String degrees) ;

        public String getBottom() {
            return bottom;
        }

        public native void setBottom(String bottom) ;

        public String getLeft() {
            return left;
        }

        public native void setLeft(String left) ;

        public String getRight() {
            return right;
        }

        public native void setRight(String right) ;

        public String getTop() {
            return top;
        }

        public native void setTop(String top) ;
    }
}
