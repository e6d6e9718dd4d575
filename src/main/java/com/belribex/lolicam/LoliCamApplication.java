/*
 * Process-wide setup and shared services. onCreate runs in a fixed order: it publishes instance
 * and settles the app locale. It then starts the API client, share keys, device info, a thread
 * pool, caches, the Fresco image pipeline, analytics and crash reporting. Last, it registers
 * lifecycle callbacks that log each screen and tag crash reports with the screen last in front.
 * The packer info (channel and starter flag) is parsed once on demand and cached, with a fixed
 * fallback when it can't be read.
 */
package com.belribex.lolicam;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import okhttp3.OkHttpClient;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.google.gson.Gson;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.api.StatsHelper;
import com.belribex.lolicam.entity.DeviceInfo;
import com.belribex.lolicam.entity.PackerInfo;
import com.belribex.lolicam.util.DownloadHelper;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.LocaleUtil;
import com.belribex.lolicam.util.LogUtil;
import com.belribex.lolicam.util.PackerUtil;
import com.belribex.lolicam.util.PathUtil;
import com.belribex.lolicam.util.UmengHelper;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoliCamApplication extends Application {
    /**
     * Set at the start of onCreate. loadPackerInfo reads through it, so static getters that reach
     * the packer info need onCreate to have begun.
     */
    public static LoliCamApplication instance;

    /**
     * Parsed on first use by loadPackerInfo and never reloaded after that.
     */
    private static PackerInfo packerInfo;

    public Executor executor = null;

    public boolean initialized = false;
    /**
     * False while copyAssets(String) fetches the update APK again after a failed install check
     * (FileUtils.installDownloadedApk).
     */
    public boolean copyAssets = true;
    /**
     * Built in onCreate; getAppVersion and getWxH dereference it, so they must not be called
     * before then.
     */
    private static DeviceInfo deviceInfo;

    private DownloadHelper downloader;
    private static AppLifecycleCallbacks activityCallbacks;

    static {
        instance = null;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Loads the secondary dex files before onCreate or any other code needs classes from them.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getChannel2 during device-info setup reads the packer info through
        // instance.
        instance = this;
        // A host that starts the app again in one process may still list an earlier run's screens.
        BaseActivity.openActivities.clear();
        LocaleUtil.setCallback(new LocaleUtil.Callback());
        // The Google Play edition passes a null locale to LocaleUtil. Every other edition resets
        // any saved language that isn't DEFAULT_LANGUAGE and then applies DEFAULT_LANGUAGE, so it
        // always starts in that language.
        if (getResources().getBoolean(R.bool.is_google_play_edition)) {
            LocaleUtil.applyLocale((Application) this, (Locale) null);
        } else {
            if (!LocaleUtil.DEFAULT_LANGUAGE.equals(LocaleUtil.getSavedLanguage(this))) {
                LocaleUtil.resetLanguage(this);
            }
            LocaleUtil.applyLocale(this, LocaleUtil.DEFAULT_LANGUAGE);
        }

        ApiClient.initClient();
        initUmeng();
        deviceInfo = DeviceInfo.create(this, "", "");
        // The channel comes from the packer info, or from the fallback channel when none could be
        // parsed.
        deviceInfo.setAppChannel(LoliCamApplication.getChannel2());

        // With an unbounded queue the pool stays at its 20 core threads: tasks beyond 20 running
        // wait in the queue rather than starting extra threads, so the 200 maximum and the
        // 10-second idle timeout do not come into play.
        executor = new ThreadPoolExecutor(20, 200, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        CacheManager.init(this);
        initImageLoader();


        UmengHelper.initAnalytics(this);
        /* 初始化bugly */
        LogUtil.initCrashReport(this, getResources().getString(R.string.bugly_id),
                LoliCamApplication.getChannel2()
        );
        LogUtil.initCrashReport(this);
        // Build details attached to every crash report from this process.
        LogUtil.putCustomData(this, "buildTime", "2017-07-04T21:52:46.651+0800");
        LogUtil.putCustomData(this, "buildGitSha", "d6f74f6");
        LogUtil.putCustomData(this, "buildUser", "builduser");

        // Besides logging, the callbacks keep the "crashActivity" crash data current: "[fg]" plus
        // the class name when a screen resumes, "[bg]" plus the name when it pauses, and
        // "background" when the app leaves the front. A report therefore shows the last screen and
        // whether it was showing.
        activityCallbacks = new AppLifecycleCallbacks() {
            @Override
            public void onAppEnter(Activity activity) {
                super.onAppEnter(activity);
                LogUtil.logDebug("AppPageEvent", "onAppEnter: " + activity.getClass().getName());
            }

            @Override
            public void onAppResume(Activity activity, boolean coldStart) {
                super.onAppResume(activity, coldStart);
                LogUtil.logDebug("AppPageEvent", "onAppResume: " + activity.getClass().getName());
            }

            @Override
            public void onAppPause(Activity activity, boolean coldStart) {
                super.onAppPause(activity, coldStart);
                LogUtil.logDebug("AppPageEvent", "onAppPause: " + activity.getClass().getName());
            }

            @Override
            public void onHomePressed() {
                super.onHomePressed();
                LogUtil.logDebug("AppPageEvent", "onHomePressed");
            }

            @Override
            public void onAppExit(Activity activity) {
                super.onAppExit(activity);
                LogUtil.logDebug("AppPageEvent", "onAppExit: " + activity.getClass().getName());
                LogUtil.putCustomData(activity, "crashActivity", "background");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                LogUtil.logInfo("AppPageEvent", "onActivityCreated: " +
                        activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                LogUtil.logInfo("AppPageEvent", "onActivityStarted: "
                        + activity.getClass().getName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                LogUtil.logInfo("AppPageEvent", "onActivityResumed: "
                        + activity.getClass().getName());
                LogUtil.putCustomData(activity, "crashActivity", "[fg]" +
                        activity.getClass().getName()
                );
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                LogUtil.logInfo("AppPageEvent", "onActivityPaused: " +
                        activity.getClass().getName());
                LogUtil.putCustomData(activity, "crashActivity", "[bg]" +
                        activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                LogUtil.logInfo("AppPageEvent", "onActivityStopped: "
                        + activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                LogUtil.logInfo("AppPageEvent", "onActivityDestroyed: "
                        + activity.getClass().getName());
            }
        };
        registerActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands each configuration change, such as a new system language, to LocaleUtil after the
        // framework has applied it.
        LocaleUtil.onConfigurationChanged(this, newConfig);
    }

    private void initUmeng() {
        // Starts the share SDK before the three platforms' keys are set, each read from string
        // resources.
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(getResources().getString(R.string.
                uemng_wechat_appid), getResources().getString(R.string.uemng_wechat_appsecret));
        PlatformConfig.setQQZone(getResources().getString(R.string.uemng_qq_appid), getResources().
                getString(R.string.uemng_qq_appkey));
        PlatformConfig.setSinaWeibo(getResources().getString(R.string.uemng_sina_appkey),
                getResources().getString(R.string.uemng_sina_appsecret), "http://sns" +
                ".whalecloud.com");
    }

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    private void initImageLoader() {
        initFresco();
    }

    private void initFresco() {
        // Default disk cache: a folder named fresco_cache under PathUtil.CACHE_DIR, capped at 100
        // * ByteConstants.MB bytes.
        DiskCacheConfig cacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(PathUtil.CACHE_DIR))
                .setBaseDirectoryName("fresco_cache")
                .setMaxCacheSize(100 * ByteConstants.MB).build();
        // When external storage is not mounted, the cache moves to the app's own data folder
        // temp/photo, which is created here if missing. This second config sets no size cap, so
        // the builder's default applies.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File("/data/data/" + this.getPackageName() + "/temp/photo");
            if (!file.exists()) {
                file.mkdir();
            }
            cacheConfig = DiskCacheConfig.newBuilder(this)
                    .setBaseDirectoryPath(new File("/data/data/" +
                            this.getPackageName() + "/temp/photo"))
                    .setBaseDirectoryName("fresco_cache")
                    .build();
        }

        // Bitmap memory cache limits in Fresco's order: 50 MB total in at most 50 entries, then an
        // eviction queue of 50 MB in at most 40 entries, then the per-entry size limit.
        final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
                50 * ByteConstants.MB,
                50,
                50 * ByteConstants.MB,
                40,
                2073600);

        // Returns the same fixed params on every call, so the limits never change while the app
        // runs.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams =
                new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        return memoryCacheParams;
                    }
                };
        // OkHttp fetches the images. The main and small-image caches use the same disk config, and
        // downsampling lets large images be decoded at the size shown.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, new OkHttpClient())
                .setMainDiskCacheConfig(cacheConfig)
                .setSmallImageDiskCacheConfig(cacheConfig)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setDownsampleEnabled(true)
                .build());
    }

    public static boolean isStarterEdition() {
        return loadPackerInfo().isStarter();
    }

    /**
     * Synchronized, so concurrent first calls parse only once. Gson yields null for a null string,
     * and any parse exception is dropped; either way the fallback below is used. For example,
     * missing or broken packer JSON makes isStarterEdition() return false and getChannel2() return
     * the fixed fallback channel.
     */
    private synchronized static PackerInfo loadPackerInfo() {
        if (packerInfo == null) {
            String json = PackerUtil.Reader.readPackerInfo(instance);
            Gson gson = new Gson();
            try {
                packerInfo = gson.fromJson(json, PackerInfo.class);
            } catch (Exception ignored) {
            }
        }
        if (packerInfo == null) {
            packerInfo = new PackerInfo();
            packerInfo.setChannel("hithway");
            packerInfo.setStarter(false);
        }
        return packerInfo;
    }

    public static String getChannel2() {
        PackerInfo pi = loadPackerInfo();
        return pi.getChannel();
    }

    public static String getAppVersion() {
        return deviceInfo.getAppVersion();
    }

    public static String getWxH() {
        return deviceInfo.getWxH();
    }

    /**
     * Each call builds a new StatsHelper from the given context, so nothing is kept between calls.
     */
    public void configureStats(Context context, boolean enabled) {
        StatsHelper helper = new StatsHelper(context);
        if (enabled) {
            helper.enable();
        } else {
            helper.disable();
        }
    }

    public void clearCache(Context context) {
        StatsHelper helper = new StatsHelper(context);
        helper.clear();
    }

    public boolean isCacheEnabled() {
        return CacheManager.isCacheEnabled();
    }

    public boolean isImageCacheEnabled() {
        return CacheManager.isImageCacheEnabled();
    }

    /**
     * The DownloadHelper is made once and reused. A name such as "update" becomes "update.apk",
     * while a null or empty name passes null as the file name. The result is whatever download
     * returns.
     */
    public boolean downloadApk(String url, String saveDir, String fileName, Object tag) {
        if (downloader == null) {
            downloader = new DownloadHelper(this);
        }
        String file = null;
        if (!TextUtils.isEmpty(fileName)) {
            file = fileName + ".apk";
        }
        return downloader.download(url, saveDir, null, file, tag);
    }

    /**
     * Fetches the update APK from url into AppDirs.getApkPath(). It blocks: FileUtils runs it on
     * a background thread when the APK there is missing or fails its MD5 check.
     */
    public void copyAssets(String url) {
        File apk = new File(AppDirs.getApkPath());
        // Creates the target folder first so the download has somewhere to write.
        apk.getParentFile().mkdirs();
        try {
            FileUtils.downloadFile(url, apk.getParent(), apk.getName());
        } catch (Exception e) {
            LogUtil.logInfo("copyAssets", "update download failed: " + e);
        }
    }


}
