/*
 * Wraps an ad response. ApiAdData holds a type string, a banner ApiAdInfo, an interstitial
 * ApiAdInfo and a list of ApiAdInfo. getData, getBanner and getList return their fields directly,
 * so they give null while the field is unassigned; the other accessors are native-declared.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

import java.util.List;

public class ApiAdResult {
    private ApiAdData data;

    static {
        fixHelper.fixfunc(new int[]{4378, 4379});
    }

    public ApiAdData getData() {
        return data;
    }

    public native void setData(ApiAdData data);

    /**
     * A non-static inner class, so an ApiAdData needs an enclosing ApiAdResult instance.
     */
    public class ApiAdData {
        private String type;

        private ApiAdInfo banner;

        private ApiAdInfo interstitial;

        private List<ApiAdInfo> list;

        static {
            fixHelper.fixfunc(new int[]{4034, 4035, 4036, 4037, 4038, 4039, 4040, 4041});
        }

        public native String getType();

        public native void setType(String type);

        public ApiAdInfo getBanner() {
            return banner;
        }

        public native void setBanner(ApiAdInfo banner);

        public native ApiAdInfo getInterstitial();

        public native void setInterstitial(ApiAdInfo interstitial);

        public List<ApiAdInfo> getList() {
            return list;
        }

        public native void setList(List<ApiAdInfo> list);
    }
}
