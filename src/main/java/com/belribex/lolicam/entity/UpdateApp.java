/*
 * Holds an app update reply: a version, a download address, a description, an md5 value, a
 * force-update marker, a size, and a list of UpdateInfo pages. Every value except that list is a
 * string.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

/**
 * 版本更新的返回参数
 */

public class UpdateApp {

    private String version;
    private String url;
    private String description;
    private String md5;
    /**
     * forceUpdate is a String, not a boolean, so testing it is a string comparison, and a null
     * value must be handled before calling equals on it.
     */
    private String forceUpdate;
    private String size;
    private List<UpdateInfo> forceUpdateInfo;

    static {
        fixHelper.fixfunc(new int[]{2814, 2815, 2816, 2817, 2818, 2819, 2820, 2821, 2822, 2823, 2824, 2825, 2826, 2827});
    }

    public String getVersion() {
        return version;
    }

    public native void setVersion(String version) ;

    public String getUrl() {
        return url;
    }

    public native void setUrl(String url) ;

    public String getDescription() {
        return description;
    }

    public native void setDescription(String description) ;

    public String getMd5() {
        return md5;
    }

    public native void setMd5(String md5) ;

    public String getForceUpdate() {
        return forceUpdate;
    }

    public native void setForceUpdate(String forceUpdate) ;

    public native String getSize() ;

    public native void setSize(String size) ;

    public native List<UpdateInfo> getForceUpdateInfo() ;

    public native void setForceUpdateInfo(List<UpdateInfo> forceUpdateInfo) ;
}
