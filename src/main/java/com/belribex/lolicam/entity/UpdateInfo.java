/*
 * Holds one upgrade page entry, a pages string and a description, each read and written through
 * native accessors.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * 升级页面信息
 */

public class UpdateInfo {

    private String pages;
    private String description;

    static {
        fixHelper.fixfunc(new int[]{2575, 2576, 2577, 2578});
    }

    public native String getPages() ;

    public native void setPages(String pages) ;

    public native String getDescription() ;

    public native void setDescription(String description) ;
}
