package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import okhttp3.Request;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.SettingsAdapter;
import com.belribex.lolicam.entity.ApiAdInfo;

import java.util.List;
import java.util.Locale;

/**
 * Settings screen whose methods are mostly native, with bodies bound when the class loads.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Reset to null by initStaticFields at class load. Static, so readers must handle null.
     */
    public static SettingActivity instance;

    private ImageView backButton;
    private RecyclerView settingList;
    private SettingsAdapter settingAdapter;
    private LanguageSetFragment languageFragment;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{2269, 2270, 2271, 2272, 2273, 2274, 2275, 2276, 2277, 2278, 2279, 2280});
        initStaticFields();
    }

    /**
     * Passes a raw List to a(List<ApiAdInfo>). The conversion is unchecked, so a wrongly typed
     * element fails only when it is read as ApiAdInfo.
     */
    static void access$2400(SettingActivity activity, List list) {
        activity.a(list);
    }

    static void initStaticFields() {
        instance = null;
    }

    /**
     * overridePendingTransition must follow startActivity directly, because it applies only to the
     * transition just requested. activity must not be null.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected native void onCreate(Bundle bundle);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void l();

    @Override
    public native void onBackPressed();

    @Override
    protected native void m();

    public native void r();

    @Override
    public native void a(Locale locale);

    private native void a(List<ApiAdInfo> list);

    private native void s();

    private native void t();

    public native void c(boolean z);

    /**
     * Overloads differ only by parameter type. A String argument picks a(String, int) over
     * a(Object, int).
     */
    private class SettingRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{31, 32, 33, 34, 35});
        }

        @Override
        public native void a(Request request, int id);

        public native void a(String response, int id);

        @Override
        public native void a(int id);

        @Override
        public native void a(okhttp3.Call call, Exception exception, int id);

        @Override
        public native void a(Object response, int id);
    }
}
