/*
 * Holds a binding response: code and msg strings plus a Binding with retcode, isBind and binded,
 * all kept as strings. Every accessor in both classes is declared native.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class BindingResult {
    private String code;

    private String msg;

    private Binding data;

    static {
        fixHelper.fixfunc(new int[]{2960, 2961, 2962, 2963, 2964, 2965});
    }

    public native String getCode();

    public native void setCode(String code);

    public native String getMsg();

    public native void setMsg(String msg);

    public native Binding getData();

    public native void setData(Binding data);

    /**
     * A non-static inner class, so a Binding can only be created through an enclosing
     * BindingResult.
     */
    public class Binding {
        private String retcode;

        private String isBind;

        private String binded;

        static {
            fixHelper.fixfunc(new int[]{3995, 3996, 3997, 3998, 3999, 4000});
        }

        public native String getRetcode();

        public native void setRetcode(String retcode);

        public native String getIsBind();

        public native void setIsBind(String isBind);

        public native String getBinded();

        public native void setBinded(String binded);
    }
}
