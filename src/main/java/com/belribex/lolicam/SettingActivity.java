/*
 * Settings screen, opened through start() with a bottom-in transition. initViews wires the back
 * button and a list backed by SettingsAdapter. initData loads the stored preferences, gives the
 * list an empty set of items and asks for ads; SettingRequestCallback replaces the items with the
 * ad entries when they arrive. c(true) adds a LanguageSetFragment the first time and afterwards
 * only shows or hides it, and back closes that page before leaving the screen. refreshRows and
 * updateLocale re-read the preferences and redraw the rows.
 */
package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.SettingsAdapter;
import com.belribex.lolicam.c.AdDataHelper;
import com.belribex.lolicam.entity.ApiAdInfo;
import com.belribex.lolicam.entity.ApiAdResult;
import com.belribex.lolicam.util.JsonParser;
import com.belribex.lolicam.util.PrefsStore;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen: the settings rows, the ads above them, and the language page.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy.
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
     * Lets the request callback reach the private a(List).
     */
    static void showAds(SettingActivity activity, List list) {
        activity.a(list);
    }

    static void initStaticFields() {
        instance = null;
    }

    /**
     * The caller's activity starts this one, and push_bottom_in and push_bottom_out replace the
     * default transition.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * The share SDK gets the results of the share apps it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.backButton);
        settingList = findViewById(R.id.settingList);
        backButton.setOnClickListener(new SettingActivity$1(this));
        settingAdapter = new SettingsAdapter(this);
        settingList.setLayoutManager(new LinearLayoutManager(this));
        settingList.setAdapter(settingAdapter);
    }

    /**
     * The language page closes first; then the screen slides down.
     */
    @Override
    public void onBackPressed() {
        // If the language fragment was never created or is hidden, back leaves the screen.
        if (languageFragment != null && !languageFragment.isHidden()) {
            c(false);
            return;
        }
        super.onBackPressed();
        // The outgoing screen plays push_bottom_out, and the screen below gets no enter animation.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    /**
     * Shows the rows, then asks the server for the settings ads, which go above them.
     */
    @Override
    protected void initData() {
        PrefsStore.loadPrefs(this);
        // The list starts empty; the ad answer later replaces these items.
        settingAdapter.setItems(new ArrayList<Object>(), true);
        new AdDataHelper(this).loadAd(new SettingRequestCallback());
    }

    public void refreshRows() {
        // Preferences are re-read before the redraw, so the rows reflect values changed elsewhere.
        PrefsStore.loadPrefs(this);
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Resource strings take the new locale only when they are set again, so the title is reset
     * here before the rows redraw.
     */
    @Override
    public void updateLocale(Locale locale) {
        ((TextView) findViewById(R.id.settingTitle)).setText(R.string.set_title);
        refreshRows();
    }

    private void a(List<ApiAdInfo> list) {
        // The ads become the adapter's only items, copied into a new list of Object.
        settingAdapter.setItems(new ArrayList<Object>(list), true);
    }

    private native void s();

    private native void t();

    /**
     * Shows (true) or hides the language page over the list.
     */
    public void c(boolean show) {
        // The first show adds the fragment to languageLayout; later calls only show or hide that
        // same instance, so its state is kept.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (show && languageFragment == null) {
            languageFragment = new LanguageSetFragment();
            transaction.add(R.id.languageLayout, languageFragment);
        } else if (show) {
            transaction.show(languageFragment);
        } else {
            // Hiding needs an existing fragment; onBackPressed checks that one exists before it
            // calls c(false).
            transaction.hide(languageFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    private class SettingRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{31, 32, 33, 34, 35});
        }

        @Override
        public void a(Request request, int id) {
        }

        public void a(String response, int id) {
            // Only an answer whose data holds a list replaces the rows; otherwise the empty item
            // list from initData stays.
            ApiAdResult.ApiAdData data = JsonParser.parseApiAd(response).getData();
            if (data != null && data.getList() != null) {
                showAds(SettingActivity.this, data.getList());
            }
        }

        @Override
        public void a(int id) {
        }

        /**
         * Without ads the settings rows stand alone.
         */
        @Override
        public void a(okhttp3.Call call, Exception exception, int id) {
            // A failure is only logged.
            Log.d("SettingActivity", "settings ads: " + exception);
        }

        @Override
        public void a(Object response, int id) {
            a((String) response, id);
        }
    }
}
