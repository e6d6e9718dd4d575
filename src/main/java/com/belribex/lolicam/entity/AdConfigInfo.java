/*
 * Holds the settings of one ad slot: an app id, arrays of event ids and extra strings, and a
 * position type. AdConfigResult's AdConfig holds one for each of banner, interstitial and setting.
 * Each private field is reached only through its native-declared getter and setter.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class AdConfigInfo {
    private String appId;

    private String[] eventId;

    private String[] extra;

    private String posType;

    static {
        fixHelper.fixfunc(new int[]{1529, 1530, 1531, 1532, 1533, 1534, 1535, 1536});
    }

    public native String getAppId();

    public native void setAppId(String appId);

    public native String[] getEventId();

    public native void setEventId(String[] eventId);

    public native String[] getExtra();

    public native void setExtra(String[] extra);

    public native String getPosType();

    public native void setPosType(String posType);
}
