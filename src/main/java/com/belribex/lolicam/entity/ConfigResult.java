/*
 * Response wrapper that pairs a msg and a code string with a ConfigInfo payload. Its three fields
 * are reached only through native-declared accessor pairs.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class ConfigResult {
    private String msg;

    private String code;

    private ConfigInfo data;

    static {
        fixHelper.fixfunc(new int[]{665, 666, 667, 668, 669, 670});
    }

    public native String getMsg();

    public native void setMsg(String msg);

    public native String getCode();

    public native void setCode(String code);

    public native ConfigInfo getData();

    public native void setData(ConfigInfo data);
}
