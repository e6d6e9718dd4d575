package com.belribex.lolicam.c;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import okhttp3.OkHttpClient;

import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.util.LocaleHelper;
import com.belribex.lolicam.util.SignUtil;
import com.belribex.lolicam.util.TimeUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Http request client of http requests for the loli cam app
 */
public class ApiClient {

    /**
     * These static fields read LoliCamApplication.instance when the class loads, so that instance
     * must be set before ApiClient is first touched.
     */
    public static final String BASE_URL = resolveBaseUrl();

    /**
     * APP_ID and APP_SECRET are not final. The signing methods read their current values on each
     * call.
     */
    public static  String APP_ID = resolveAppId();
    public static  String APP_SECRET = resolveAppSecret();

    private static String resolveBaseUrl() {
        // The lolicam.base_url setting points the app at another server (e.g. one on this machine).
        String configured = System.getProperty("lolicam.base_url");
        if (configured != null) {
            return configured;
        }
        // The edition flag in the resources picks one of two fixed base hosts.
        if (LoliCamApplication.instance.getResources().getBoolean(R.bool.is_google_play_edition)) {
            return "https://hwapi.photo-service.example/";
        }
        return "https://api.photo-service.example/";
    }

    public  static void initClient() {
        // Both timeout values are 20000 ms, which is 20 s.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                //其他配置
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build());
    }

    /**
     * request for upload files
     */
    public static void uploadFiles(String url, List<String> pics, Map<String, String> params, com.zhy.http.okhttp.b.d_2 callback) {
        // Any missing file cancels the whole upload, and the callback hears of it as an error. The
        // loop does not stop at the first miss. An empty list passes the check and sends a form
        // with no files.
        boolean picExist = true;
        for (int i = 0; i < pics.size(); i++) {
            if (pics == null || !new File(pics.get(i)).exists()) {
                picExist = false;
            }
        }
        if (!picExist) {
            Log.d("uploadFile", "有文件不存在");
            callback.a(null, new FileNotFoundException("有文件不存在"), 0);
            return;
        }
        PostFormBuilder builder = OkHttpUtils.g();
        for (int i = 0; i < pics.size(); i++) {
            File f = new File(pics.get(i));
            // Every file goes under the same form field name "file". A path listed twice is
            // attached twice.
            builder.addFile("file", f.getName(), f);
        }
        builder.url(url)
                .a(params)
                .build()
                .b(callback);
    }

    /**
     * request for post
     */
    public static void postRequest(String url, Map<String, String> params, com.zhy.http.okhttp.b.b_2 callback) {
        OkHttpUtils.g()
                .url(url)
                .a(params)
                .build()
                .b(callback);
    }

    /**
     * request for get
     */
    public static void getRequest(String url, com.zhy.http.okhttp.b.b_2 callback) {
        OkHttpUtils.d()
                .a(url)
                .a()
                .b(callback);
    }

    /**
     * resolve the static param--appId in "res/values/strings.xml"
     */
    private static String resolveAppId() {
        return LoliCamApplication.instance.getResources().getString(R.string.app_id);
    }

    /**
     * resolve the static param--appSecret in "res/values/strings.xml"
     */
    private static String resolveAppSecret() {
        return LoliCamApplication.instance.getResources().getString(R.string.app_secret);
    }

    /**
     * get sign string with encryption and add to params
     */
    public static void signParams(Map<String, String> params, String timeStamp) {

        // The sign input is the plain concatenation APP_ID + timeStamp + APP_SECRET, with no
        // separators. For example, "a1", "100" and "s" give "a1100s", so the order must not
        // change.
        params.put("sign", SignUtil.encrypt(APP_ID + timeStamp + APP_SECRET));
    }

    /**
     * get sign string with encryption and add to query
     */
    public static String buildSignQuery(String timeStamp) {

        // This uses the same input as signParams, so both give the same sign for the same
        // timestamp.
        return "sign=" + SignUtil.encrypt(APP_ID + timeStamp + APP_SECRET);
    }

    /**
     * the common params with appId, the timestamp and the sign for it
     */
    public static Map<String, String> signedParams() {
        String ts = TimeUtil.getTimestamp();
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        params.put("appId", APP_ID);
        params.put("ts", ts);
        signParams(params, ts);
        return params;
    }

    /**
     * add common params to each request
     */
    public static void addCommonParams(Map<String, String> params) {
        params.put("appversion", LoliCamApplication.getAppVersion());
        params.put("osid", "2");
        params.put("screen", LoliCamApplication.getWxH());
        params.put("pkgname", LoliCamApplication.instance.getPackageName());

        Locale locale = LocaleHelper.getLocale(LoliCamApplication.instance);
        // Matching is by Locale.equals, so a locale whose region or variant differs from all three
        // constants falls back to LOCALE_EN.
        if (!locale.equals(LocaleHelper.LOCALE_ZH_CN) && !locale.equals(LocaleHelper.LOCALE_ZH_TW) && !locale.equals(LocaleHelper.LOCALE_EN))
            locale = LocaleHelper.LOCALE_EN;

        // Locale.toString gives the underscore form, for example "zh_CN" for language zh and
        // country CN.
        params.put("lang", locale.toString());
        Log.d("Locale", "API locale: " + locale);
    }

    /**
     * show error info when http requests failed
     */
    public static void showNetError(Context context) {
        // A null context skips the toast without any error.
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show the given message as a toast
     */
    public static void showToast(Context context, String msg) {
        if (context != null) {
            // Prefixing "" turns a null message into the text "null" instead of passing null.
            Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
