/*
 * Models a template list reply: a code, a message, and a DataBean whose list holds Template items.
 * Each Template carries an id, a poster nickname, a preview image, a float scale, a zip download
 * address, an md5 value and a user page link.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

public class TemplateInfo {

    private int code;
    private String msg;
    private DataBean data;

    static {
        fixHelper.fixfunc(new int[]{3707, 3708, 3709, 3710, 3711, 3712});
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
        private List<Template> list;

        static {
            fixHelper.fixfunc(new int[]{3691, 3692});
        }

        public List<Template> getList() {
            return list;
        }

        public native void setList(List<Template> list) ;
    }

    public static class Template {

        private String id;
        private String uNickname;
        private String image;
        /**
         * The only numeric Template field; a float that reads 0.0 until set, unlike the string
         * scale in TuleEdtData.
         */
        private float scale;
        private String zipurl;
        private String md5;
        private String userIndexPage;

        static {
            fixHelper.fixfunc(new int[]{2708, 2709, 2710, 2711, 2712, 2713, 2714, 2715, 2716, 2717, 2718, 2719, 2720,
                    2721});
        }

        public String getId() {
            return id;
        }

        public native void setId(String id) ;

        /**
         * Under java.beans rules, getUNickname yields the property name UNickname, because a name
         * whose first two letters are capitals is left unchanged, so it does not match the field
         * uNickname.
         */
        public String getUNickname() {
            return uNickname;
        }

        public native void setUNickname(String uNickname) ;

        public String getImage() {
            return image;
        }

        public native void setImage(String image) ;

        public float getScale() {
            return scale;
        }

        public native void setScale(float scale) ;

        public String getZipurl() {
            return zipurl;
        }

        public native void setZipurl(String zipurl) ;

        public String getMd5() {
            return md5;
        }

        public native void setMd5(String md5) ;

        public native String getUserIndexPage() ;

        public native void setUserIndexPage(String userIndexPage) ;
    }
}
