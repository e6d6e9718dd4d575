/*
 * Holds one ad entry as ten private strings, among them id, name, image, link type and id,
 * description, color, md5 and isStatAd. ApiAdResult's ApiAdData uses these for its banner, its
 * interstitial and its list. getName, getImage and getLinkId return their fields directly; the
 * other accessors are declared native.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class ApiAdInfo {
    private String id;

    private String name;

    private String image;

    private String linkType;

    private String linkId;

    private String description;

    private String color;

    private String md5;

    /**
     * Kept as a string rather than a boolean, so whatever text the data carries is stored as it
     * is.
     */
    private String isStatAd;

    private String type;

    static {
        fixHelper.fixfunc(new int[]{3097, 3098, 3099, 3100, 3101, 3102, 3103, 3104, 3105, 3106, 3107, 3108, 3109, 3110,
                3111, 3112, 3113, 3114, 3115, 3116});
    }

    public native String getId();

    public native void setId(String id);

    public String getName() {
        return name;
    }

    public native void setName(String name);

    public String getImage() {
        return image;
    }

    public native void setImage(String image);

    public native String getLinkType();

    public native void setLinkType(String linkType);

    public String getLinkId() {
        return linkId;
    }

    public native void setLinkId(String linkId);

    public native String getDescription();

    public native void setDescription(String description);

    public native String getColor();

    public native void setColor(String color);

    public native String getMd5();

    public native void setMd5(String md5);

    public native String getIsStatAd();

    public native void setIsStatAd(String isStatAd);

    public native String getType();

    public native void setType(String type);
}
