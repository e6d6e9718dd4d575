/*
 * Holds one share item's photo path, archive path and folder name in three string fields, each
 * behind a getter and setter.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * 分享到到wecut的实体
 */

public class BelribexMuban {

    private String photoPath;//照片路径
    private String zipPath;//压缩文件夹路径
    private String zipFolder;//文件夹名

    static {
        fixHelper.fixfunc(new int[]{3183, 3184, 3185, 3186, 3187, 3188});
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * This getter and setZipPath are declared native, while the photoPath and zipFolder pairs read
     * and write their fields in plain Java.
     */
    public native String getZipPath() ;

    public native void setZipPath(String zipPath) ;

    public String getZipFolder() {
        return zipFolder;
    }

    public void setZipFolder(String zipFolder) {
        this.zipFolder = zipFolder;
    }
}
