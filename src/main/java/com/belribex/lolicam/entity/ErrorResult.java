/*
 * Wraps an error reply as four strings: a result value, a code, a message and a more-marker.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class ErrorResult {
    private String ret;
    private String code;
    private String msg;			//错误消息
    private String isMore;

    static {
        fixHelper.fixfunc(new int[]{1397, 1398, 1399, 1400, 1401, 1402, 1403, 1404});
    }

    public String getRet() {
        return ret;
    }

    public native void setRet(String ret) ;

    public native String getCode() ;

    public native void setCode(String code) ;

    public String getMsg() {
        return msg;
    }

    /**
     * Only getRet and getMsg are plain Java; the setters for both, and the code and isMore
     * accessors, are native.
     */
    public native void setMsg(String msg) ;
    public native String getIsMore() ;

    public native void setIsMore(String isMore) ;
}
