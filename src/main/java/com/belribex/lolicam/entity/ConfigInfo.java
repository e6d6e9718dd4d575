/*
 * Holds a configuration payload: latestAppVer, shareUrl, helpUrl and an AdSwitch. AdSwitch's
 * banner, interstitial and setting are strings too, named like the three AdConfigInfo slots in
 * AdConfigResult. All accessors are declared native.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class ConfigInfo {
    private String latestAppVer;

    private String shareUrl;

    private String helpUrl;

    private AdSwitch adSwitch;

    static {
        fixHelper.fixfunc(new int[]{925, 926, 927, 928, 929, 930, 931, 932});
    }

    public native String getLatestAppVer();

    public native void setLatestAppVer(String latestAppVer);

    public native String getShareUrl();

    public native void setShareUrl(String shareUrl);

    public native String getHelpUrl();

    public native void setHelpUrl(String helpUrl);

    public native AdSwitch getAdSwitch();

    public native void setAdSwitch(AdSwitch adSwitch);

    /**
     * A non-static inner class, so an AdSwitch needs an enclosing ConfigInfo instance.
     */
    public class AdSwitch {
        private String banner;

        private String interstitial;

        private String setting;

        static {
            fixHelper.fixfunc(new int[]{3303, 3304, 3305, 3306, 3307, 3308});
        }

        public native String getBanner();

        public native void setBanner(String banner);

        public native String getInterstitial();

        public native void setInterstitial(String interstitial);

        public native String getSetting();

        public native void setSetting(String setting);
    }
}
