/*
 * Models a sticker category reply: a code, a message and a DataBean holding a list of ListBean
 * entries, each an lscId and a name. Reaching one entry goes through getData().getList().get(i).
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

public class StickerConfig {

    private int code;
    private String msg;
    private DataBean data;

    static {
        fixHelper.fixfunc(new int[]{2395, 2396, 2397, 2398, 2399, 2400});
    }

    public native int getCode() ;

    public native void setCode(int code) ;

    public native String getMsg() ;

    public native void setMsg(String msg) ;

    public DataBean getData() {
        return data;
    }

    public native void setData(DataBean data) ;

    public static class DataBean {
        private List<ListBean> list;

        static {
            fixHelper.fixfunc(new int[]{2915, 2916});
        }

        /**
         * Returns the list reference itself, which is null until set, so both getData() and
         * getList() need a null check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public native void setList(List<ListBean> list) ;
    }

    public static class ListBean {

        private String lscId;
        private String name;

        static {
            fixHelper.fixfunc(new int[]{1091, 1092, 1093, 1094});
        }

        public String getLscId() {
            return lscId;
        }

        public native void setLscId(String lscId) ;

        public String getName() {
            return name;
        }

        public native void setName(String name) ;
    }
}
