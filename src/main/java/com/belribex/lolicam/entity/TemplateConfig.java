/*
 * Models a template category reply: a code, a message and a DataBean holding a list of ListBean
 * entries, each an lszcId and a name. It has the same shape as StickerConfig, but its entry id
 * field is lszcId, not lscId.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

public class TemplateConfig {

    private int code;
    private String msg;
    private DataBean data;

    static {
        fixHelper.fixfunc(new int[]{2969, 2970, 2971, 2972, 2973, 2974});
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
            fixHelper.fixfunc(new int[]{2107, 2108});
        }

        public List<ListBean> getList() {
            return list;
        }

        public native void setList(List<ListBean> list) ;
    }

    public static class ListBean {

        /**
         * The id is a String, so categories must be matched with equals, not ==; a "12" built with
         * new String compares false under == against another "12".
         */
        private String lszcId;
        private String name;

        static {
            fixHelper.fixfunc(new int[]{2988, 2989, 2990, 2991});
        }

        public String getLszcId() {
            return lszcId;
        }

        public native void setLszcId(String lszcId) ;

        public String getName() {
            return name;
        }

        public native void setName(String name) ;
    }
}
