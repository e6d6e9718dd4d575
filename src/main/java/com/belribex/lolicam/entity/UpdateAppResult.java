/*
 * Wraps an update check reply: a string code, a message, and an UpdateApp body reached through
 * getData.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

/**
 * 版本更新的JSonResult
 */
public class UpdateAppResult {

    private String code;
    private String msg;

    public UpdateApp getData() {
        return data;
    }

    public native void setData(UpdateApp data) ;

    /**
     * Declared after the accessors that use it; Java resolves fields regardless of their position.
     */
    private UpdateApp data;

    static {
        fixHelper.fixfunc(new int[]{3824, 3825, 3826, 3827, 3828, 3829});
    }

    public native String getCode() ;

    public native void setCode(String code) ;

    public native String getMsg() ;

    public native void setMsg(String msg) ;

}
