/*
 * Models a reply for the paid edition offer: a numeric code, a message, and a ProEditionData body.
 * The body carries the offer's title, original and current price as strings, a product id, and a
 * PaySwitch whose three booleans mark which payment options are on. The nested classes are static,
 * so each can be created without an outer ProEdition.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class ProEdition {

    private int code;
    private String msg;
    private ProEditionData data;

    static {
        fixHelper.fixfunc(new int[]{2741, 2742, 2743, 2744, 2745, 2746});
    }

    public native int getCode() ;

    public native void setCode(int code) ;

    public native String getMsg() ;

    public native void setMsg(String msg) ;

    public ProEditionData getData() {
        return data;
    }

    public native void setData(ProEditionData data) ;

    public static class ProEditionData {

        private String title;
        /**
         * Prices are strings, so they must be parsed before comparing or adding; compared as text,
         * "9.90" sorts after "10" because '9' is greater than '1'.
         */
        private String originPrice;
        private String price;
        private String productId;

        private PaySwitch paySwitch;

        static {
            fixHelper.fixfunc(new int[]{2249, 2250, 2251, 2252, 2253, 2254, 2255, 2256, 2257, 2258});
        }

        public String getTitle() {
            return title;
        }

        public native void setTitle(String title) ;

        public String getOriginPrice() {
            return originPrice;
        }

        public native void setOriginPrice(String originPrice) ;

        public String getPrice() {
            return price;
        }

        public native void setPrice(String price) ;

        public String getProductId() {
            return productId;
        }

        public native void setProductId(String productId) ;


        public PaySwitch getPaySwitch() {
            return paySwitch;
        }

        public native void setPaySwitch(PaySwitch paySwitch) ;
    }

    public static class PaySwitch {

        /**
         * Each switch starts false until set, so a fresh PaySwitch reports every payment option as
         * off.
         */
        private boolean wechatPay;
        private boolean alipay;
        private boolean qqPay;

        static {
            fixHelper.fixfunc(new int[]{227, 228, 229, 230, 231, 232});
        }

        public boolean isWechatPay() {
            return wechatPay;
        }

        public native void setWechatPay(boolean wechatPay) ;

        public boolean isAlipay() {
            return alipay;
        }

        public native void setAlipay(boolean alipay) ;

        public boolean isQqPay() {
            return qqPay;
        }

        public native void setQqPay(boolean qqPay) ;
    }
}
