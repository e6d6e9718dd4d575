/*
 * Describes one placed sticker: frame, file name, bounds string, angle, an enabled flag, a flip
 * flag, position and screen width values, a stacking index, alpha and further string settings.
 * Every value except the two booleans, enable and flipped, is a string.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class TuleEdtStickers {
    private String frame;
    private String file;        //文件名称
    private String bounds;	        //(左上右下)combine left,top, right,bottom
    private String angle;//角度
    /**
     * enable starts true and flipped false, so a new sticker is on and unflipped until a setter
     * changes it.
     */
    private boolean enable = true;
    private boolean flipped = false;//是否翻转
    private String jd;
    private String screenwidth;
    private String pointx;
    private String pointy;

    /**
     * index is a String, so ordering stickers by it as text puts "10" before "9".
     */
    private String index;
    private String alpha;//透明
    private String sfxs;  //是否繁殖

    static {
        fixHelper.fixfunc(new int[]{2760, 2761, 2762, 2763, 2764, 2765, 2766, 2767, 2768, 2769, 2770, 2771, 2772, 2773,
                2774, 2775, 2776, 2777, 2778, 2779, 2780, 2781, 2782, 2783, 2784, 2785});
    }

    public boolean isEnable() {
        return enable;
    }

    public native void setEnable(boolean enable) ;

    public native String getFrame() ;

    public native void setFrame(String frame) ;

    public String getFile() {
        return file;
    }

    public native void setFile(String file) ;

    public String getBounds() {
        return bounds;
    }

    public native void setBounds(String bounds) ;

    public String getAngle() {
        return angle;
    }

    public native void setAngle(String angle) ;

    public native String getIndex() ;

    public native void setIndex(String index) ;

    public String getAlpha() {
        return alpha;
    }

    public native void setAlpha(String alpha) ;

    public native String getJd() ;

    public native void setJd(String jd) ;

    public native String getSfxs() ;

    public native void setSfxs(String sfxs) ;


    public native String getScreenwidth() ;

    public native void setScreenwidth(String screenwidth) ;

    public native String getPointx() ;

    public native void setPointx(String pointx) ;

    public native String getPointy() ;

    public native void setPointy(String pointy) ;

    /**
     * Uses the get prefix for a boolean, unlike isEnable; java.beans still accepts it as the read
     * method of property flipped.
     */
    public boolean getFlipped() {
        return flipped;
    }

    public native void setFlipped(boolean flipped) ;
}
