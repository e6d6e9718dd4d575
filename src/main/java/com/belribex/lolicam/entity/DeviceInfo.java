/*
 * Gathers a snapshot of the device and the app into one object. The constructor is private, so
 * outside code builds one through create. create fills the build, ABI, GL ES, memory, CPU, locale,
 * version and screen fields from the platform, takes the id from PaymentVerifier.generateId, and
 * finally stores the caller's uid and uname. The screen values are read inside a try block, so a
 * failure there leaves those fields at their defaults while the rest stay set. toJson and most
 * accessors are native-declared.
 */
package com.belribex.lolicam.entity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ali.fixHelper;
import com.belribex.lolicam.util.PaymentVerifier;

import java.util.Locale;

public class DeviceInfo {
    private String uuid;

    private String uid;

    private String uname;

    private String appChannel;

    private String appVersion;

    private String brand;

    private String model;

    private String manufacturer;

    private String platformVersion;

    private int apiLevel;

    private String abi;

    private String supportedAbis;

    private String glesVersion;

    /**
     * Total RAM in MiB, or -1 below Jelly Bean, where create cannot read it.
     */
    private long memory;

    /**
     * The heap limit in MiB from Runtime.maxMemory. create falls back to the memory class when
     * this comes out zero or negative.
     */
    private int maxMemory;

    /**
     * The large memory class from ActivityManager, in MiB.
     */
    private int largeMemory;

    private int cpuCores;

    /**
     * Width and height joined with an x, for example "1080x1920".
     */
    private String wxh;

    private float density;

    private int densityDpi;

    /**
     * screenLayout masked to its size bits; screenSizeDesc holds the name of this value.
     */
    private int screenSizeFlag;

    private String screenSizeDesc;

    /**
     * screenLayout masked to its long bits; screenAspectDesc holds the name of this value.
     */
    private int screenAspectFlag;

    private String screenAspectDesc;

    private int width;

    private int height;

    private String language;

    private String region;

    static {
        fixHelper.fixfunc(new int[]{1980, 1981, 1982, 1983, 1984, 1985, 1986, 1987, 1988, 1989, 1990, 1991, 1992, 1993,
                1994, 1995, 1996, 1997, 1998, 1999, 2000, 2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010,
                2011, 2012, 2013, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023, 2024, 2025, 2026, 2027,
                2028, 2029, 2030, 2031, 2032, 2033, 2034, 2035, 2036});
    }

    private DeviceInfo() {
    }

    /**
     * Needs a Context that can reach ActivityManager and the package manager. uid and uname are
     * stored as given, including null, and they are assigned last.
     */
    public static DeviceInfo create(Context context, String uid, String uname) {
        DeviceInfo info = new DeviceInfo();
        info.uuid = PaymentVerifier.generateId(context, PaymentVerifier.ID_TYPE_1);
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.manufacturer = Build.MANUFACTURER;
        info.platformVersion = Build.VERSION.RELEASE;
        info.apiLevel = Build.VERSION.SDK_INT;
        info.abi = Build.CPU_ABI;
        String[] abis;
        // From Lollipop the platform lists every supported ABI. Before that only the two CPU_ABI
        // fields exist, and a null or empty CPU_ABI2 is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else if (Build.CPU_ABI2 != null && !"".equals(Build.CPU_ABI2)) {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            abis = new String[]{Build.CPU_ABI};
        }
        // With abis {"arm64-v8a", "armeabi-v7a"}, the buffer ends up holding
        // "arm64-v8a,armeabi-v7a,".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < abis.length; i++) {
            buffer.append(abis[i]).append(",");
        }
        String joined = buffer.toString();
        // drop the trailing comma
        info.supportedAbis = joined.substring(0, joined.length() - 1);
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        int reqGlEsVersion = activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
        // The major version sits in the upper 16 bits and the minor in the low bits, so 0x00030001
        // becomes "3.1".
        info.glesVersion = (reqGlEsVersion >> 16) + "." + (reqGlEsVersion & 0xff);
        // Dividing the bytes by 1024 twice gives MiB. With no heap limit, maxMemory returns
        // Long.MAX_VALUE, which becomes 2^43-1 here and casts to -1, so the check below takes the
        // memory class instead.
        info.maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L);
        if (info.maxMemory <= 0) {
            info.maxMemory = activityManager.getMemoryClass();
        }
        info.largeMemory = activityManager.getLargeMemoryClass();
        // MemoryInfo.totalMem exists only from Jelly Bean on, so older releases record -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            info.memory = memoryInfo.totalMem / 1024L / 1024L;
        } else {
            info.memory = -1L;
        }
        info.cpuCores = Runtime.getRuntime().availableProcessors();
        // Two-letter codes of the default locale, for example "en" and "US". The country is an
        // empty string when the locale has none.
        info.language = Locale.getDefault().getLanguage();
        info.region = Locale.getDefault().getCountry();
        info.appVersion = getVersionName(context);
        // An exception anywhere in this block skips the rest of it. Fields set before the failure
        // keep their values, the later ones keep their defaults, and create still returns.
        try {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            info.width = displayMetrics.widthPixels;
            info.height = displayMetrics.heightPixels;
            info.wxh = info.width + "x" + info.height;
            info.density = displayMetrics.density;
            info.densityDpi = displayMetrics.densityDpi;
            int screenLayout = resources.getConfiguration().screenLayout;
            // For example, SCREENLAYOUT_SIZE_NORMAL here becomes "normal" in screenSizeDesc.
            info.screenSizeFlag = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            info.screenSizeDesc = screenSizeName(info.screenSizeFlag);
            info.screenAspectFlag = screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
            info.screenAspectDesc = screenAspectName(info.screenAspectFlag);
        } catch (Exception e) {
        }
        info.uid = uid;
        info.uname = uname;
        return info;
    }

    /**
     * Maps the size bits to a name. SCREENLAYOUT_SIZE_UNDEFINED and any other value give
     * "undefined".
     */
    private static String screenSizeName(int flag) {
        String name;
        switch (flag) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                name = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                name = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                name = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                name = "xlarge";
                break;
            default:
                name = "undefined";
                break;
        }
        return name;
    }

    /**
     * Maps the long bits to "notlong" or "long". SCREENLAYOUT_LONG_UNDEFINED and any other value
     * give "undefined".
     */
    private static String screenAspectName(int flag) {
        String name;
        switch (flag) {
            case Configuration.SCREENLAYOUT_LONG_NO:
                name = "notlong";
                break;
            case Configuration.SCREENLAYOUT_LONG_YES:
                name = "long";
                break;
            default:
                name = "undefined";
                break;
        }
        return name;
    }

    /**
     * Returns "" rather than throwing when the package cannot be found. versionName can still be
     * null if the package declares none.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public native String toJson();

    public native String getUuid();

    public native void setUuid(String uuid);

    public native String getUid();

    public native void setUid(String uid);

    public native String getUname();

    public native void setUname(String uname);

    public native String getAppChannel();

    /**
     * create never assigns appChannel, so it stays null until it is set here.
     */
    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public native void setAppVersion(String appVersion);

    public native String getBrand();

    public native void setBrand(String brand);

    public native String getModel();

    public native void setModel(String model);

    public native String getManufacturer();

    public native void setManufacturer(String manufacturer);

    public native String getPlatformVersion();

    public native void setPlatformVersion(String platformVersion);

    public native int getApiLevel();

    public native void setApiLevel(int apiLevel);

    public native String getAbi();

    public native void setAbi(String abi);

    public native String getSupportedAbis();

    public native void setSupportedAbis(String supportedAbis);

    public native String getGlesVersion();

    public native void setGlesVersion(String glesVersion);

    public native long getMemory();

    public native void setMemory(long memory);

    public native int getMaxMemory();

    public native void setMaxMemory(int maxMemory);

    public native int getLargeMemory();

    public native void setLargeMemory(int largeMemory);

    public native int getCpuCores();

    public native void setCpuCores(int cpuCores);

    /**
     * Null when the screen block in create failed before this string was built.
     */
    public String getWxH() {
        return wxh;
    }

    public native void setWxH(String wxh);

    public native float getDensity();

    public native void setDensity(float density);

    public native int getDensityDpi();

    public native void setDensityDpi(int densityDpi);

    public native int getScreenSizeFlag();

    public native void setScreenSizeFlag(int screenSizeFlag);

    public native String getScreenSizeDesc();

    public native void setScreenSizeDesc(String screenSizeDesc);

    public native int getScreenAspectFlag();

    public native void setScreenAspectFlag(int screenAspectFlag);

    public native String getScreenAspectDesc();

    public native void setScreenAspectDesc(String screenAspectDesc);

    public native int getWidth();

    public native void setWidth(int width);

    public native int getHeight();

    public native void setHeight(int height);

    public native String getLanguage();

    public native void setLanguage(String language);

    public native String getRegion();

    public native void setRegion(String region);
}
