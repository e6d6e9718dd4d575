/*
 * Nested holders for an ad configuration response. The outer object has a code string and an
 * AdConfigData. That wraps one AdConfig, which holds an AdConfigInfo each for banner, interstitial
 * and setting, plus a tjUrl string. Every field is private and reached only through
 * native-declared accessor pairs.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class AdConfigResult {
    private String code;

    private AdConfigData data;

    static {
        fixHelper.fixfunc(new int[]{279, 280, 281, 282});
    }

    public native String getCode();

    public native void setCode(String code);

    public native AdConfigData getData();

    public native void setData(AdConfigData data);

    /**
     * A non-static inner class, so each AdConfigData is tied to an enclosing AdConfigResult and
     * can only be created through one.
     */
    public class AdConfigData {
        private AdConfig adConfig;

        static {
            fixHelper.fixfunc(new int[]{2838, 2839});
        }

        public native AdConfig getAdConfig();

        public native void setAdConfig(AdConfig adConfig);

        /**
         * Also non-static, so an AdConfig needs an enclosing AdConfigData instance.
         */
        public class AdConfig {
            private AdConfigInfo banner;

            private AdConfigInfo interstitial;

            private String tjUrl;

            private AdConfigInfo setting;

            static {
                fixHelper.fixfunc(new int[]{628, 629, 630, 631, 632, 633, 634, 635});
            }

            public native AdConfigInfo getBanner();

            public native void setBanner(AdConfigInfo banner);

            public native AdConfigInfo getInterstitial();

            public native void setInterstitial(AdConfigInfo interstitial);

            public native String getTjUrl();

            public native void setTjUrl(String tjUrl);

            public native AdConfigInfo getSetting();

            public native void setSetting(AdConfigInfo setting);
        }
    }
}
