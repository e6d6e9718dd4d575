/*
 * Describes one picture from the device gallery: id, file path, added and modified dates, display
 * name with extension, size, folder name, width and height. Every value is kept as a String, and
 * each field has a plain Java getter and setter with no checks.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * 系统相册的信息
 */
public class SystemPhoto {

    private String id;
    private String data;//所在路径  照片的位置
    private String dateAdded;//创建日期
    private String dateModified;
    private String displayName;//含后缀名称
    private String size;
    private String folderName;//文件夹名称
    /**
     * Width and height are strings, so they must be parsed before any arithmetic; an aspect ratio
     * from "1080" and "1920" needs Integer.parseInt on both, and a null or empty value makes
     * parseInt throw NumberFormatException.
     */
    private String width;//照片宽
    private String hight;//照片高

    static {
        fixHelper.fixfunc(new int[]{1882, 1883, 1884, 1885, 1886, 1887, 1888, 1889, 1890, 1891, 1892, 1893, 1894, 1895,
                1896, 1897, 1898, 1899});
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * The getter and setter keep the field's spelling, hight, so callers must use getHight and
     * setHight exactly.
     */
    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

}
