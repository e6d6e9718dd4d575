package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * 系统相册的信息
 */
public class SystemPhoto {

    /**
     * Photo metadata; all values, even sizes and dates, are kept as Strings.
     */
    private String id;
    private String data;//所在路径  照片的位置
    private String dateAdded;//创建日期
    private String dateModified;
    private String displayName;//含后缀名称
    private String size;
    private String folderName;//文件夹名称
    /**
     * Width and height are text; parse them before comparing or scaling.
     */
    private String width;//照片宽
    /**
     * Field and accessor keep the spelling hight, so any name-based mapping must use it too.
     */
    private String hight;//照片高

    static {
        // Eighteen ids for the nine getter and setter pairs.
        fixHelper.fixfunc(new int[]{1882, 1883, 1884, 1885, 1886, 1887, 1888, 1889, 1890, 1891, 1892, 1893, 1894, 1895,
                1896, 1897, 1898, 1899});
    }

    public native String getId() ;

    public native void setId(String id) ;

    public native String getData() ;

    public native void setData(String data) ;

    public native String getDateAdded() ;

    public native void setDateAdded(String dateAdded) ;

    public native String getDateModified() ;

    public native void setDateModified(String dateModified) ;

    public native String getDisplayName() ;

    public native void setDisplayName(String displayName) ;

    public native String getSize() ;

    public native void setSize(String size) ;

    public native String getFolderName() ;

    public native void setFolderName(String folderName) ;

    public native String getWidth() ;

    public native void setWidth(String width) ;

    public native String getHight() ;

    public native void setHight(String hight) ;

}
