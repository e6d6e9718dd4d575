/*
 * Records one ad-statistics entry: a numeric id, the content id with its content and ad types, a
 * stat-ad marker kept as a string, and a show time. Every accessor is declared native.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class StatisticsInfo {

    private long id;

    //内容ID
    private String adId;

    //内容类型
    private int contentType;

    //广告类型
    private int adType;

    //是否是统计广告
    private String isStatAd;

    //展示时间
    private long showTime;

    static {
        fixHelper.fixfunc(new int[]{1337, 1338, 1339, 1340, 1341, 1342, 1343, 1344, 1345, 1346, 1347, 1348});
    }

    public native long getId() ;

    public native void setId(long id) ;

    public native String getAdId() ;

    public native void setAdId(String adId) ;

    public native int getContentType() ;

    public native void setContentType(int contentType) ;

    public native int getAdType() ;

    public native void setAdType(int adType) ;

    public native String getIsStatAd() ;

    public native void setIsStatAd(String isStatAd) ;

    /**
     * showTime is a long and reads 0 until a value is stored.
     */
    public native long getShowTime() ;

    public native void setShowTime(long showTime) ;
}
