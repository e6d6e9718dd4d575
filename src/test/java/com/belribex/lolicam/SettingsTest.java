/*
 * Drives the settings screen under Robolectric, row by row, and checks what each row does. A login
 * is saved in preferences first, and settings is opened from the main screen. Rows are then tapped
 * by the text they show: the image cache switch, clearing caches, share results, the logout
 * dialog, feedback, language and upgrade. The texts and click helpers lay the window out at a
 * fixed size and walk its view tree, so views are found by what they read rather than by id;
 * UpdateTest reuses them. All steps share one activity and depend on their order: "Upgrade to Pro"
 * is only found after English is chosen.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.util.HashUtil;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.LocaleUtil;
import com.belribex.lolicam.util.PathUtil;
import com.belribex.lolicam.util.PrefsStore;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Host.server() starts the shared server once per process and sets the lolicam.base_url
        // property, so it runs before any activity reads that address.
        Host.server();
    }

    @Test
    public void settingsRowsDoWhatTheyName() throws Exception {
        Context app = LoliCamApplication.instance;
        // A saved login type, uid and name make settings show the account rows "momo" and "退出登录".
        PrefsStore.saveString(app, PrefsStore.KEY_LOGIN_TYPE, "1");
        PrefsStore.saveString(app, PrefsStore.KEY_P_UID, "1001");
        PrefsStore.saveString(app, PrefsStore.KEY_U_NAME, "momo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.select_settings).performClick();
        // Settings is built from the intent that MainActivity started when select_settings was
        // tapped.
        Activity activity = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The condition never holds, so this only runs the main looper for 300 ms, letting posted
        // work finish.
        Host.idleUntil(() -> false, 300);
        assertTrue(texts(activity).containsAll(List.of("设置", "语言设置", "意见反馈", "检查更新", "升级专业版",
                "分享给好友", "清除缓存", "图片缓存", "开", "momo", "退出登录")));

        // with the image cache off, a fetched picture is shown but not kept
        click(activity, "图片缓存");
        // Switching the row off clears the application's cache flag and turns its label from "开"
        // to "关".
        assertFalse(LoliCamApplication.instance.isCacheEnabled());
        assertTrue(texts(activity).contains("关"));
        String url = Host.server().baseUrl() + "lolicam/online/sticker/101_thumb.png";
        ImageView thumb = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(thumb);
        ImageViews.setUrlImage(thumb, url);
        assertTrue(Host.idleUntil(() -> thumb.getDrawable() != null, 5000));
        // A kept picture would be stored in PathUtil.CACHE_DIR under HashUtil.hash(url), so no
        // such file means nothing was written.
        assertFalse(new File(PathUtil.CACHE_DIR, HashUtil.hash(url)).exists());
        click(activity, "图片缓存");
        assertTrue(LoliCamApplication.instance.isCacheEnabled());

        // One file goes in the app's cache dir and one in PathUtil.CACHE_DIR, so both places are
        // checked for emptying.
        File cached = new File(app.getCacheDir(), "cached.tmp");
        assertTrue(cached.createNewFile());
        File picture = new File(PathUtil.CACHE_DIR, "picture");
        assertTrue(picture.createNewFile());
        click(activity, "清除缓存");
        assertFalse(cached.exists());
        assertFalse(picture.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        click(activity, "分享给好友");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // a finished or cancelled share, which the share stand-in never gives
        RecyclerView list = activity.findViewById(R.id.settingList);
        // The adapter's shareListener field is read by reflection, so the success and cancel
        // callbacks can be fired directly.
        UMShareListener listener = getField(list.getAdapter(), "shareListener");
        listener.onResult(SHARE_MEDIA.WEIXIN);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        listener.onCancel(SHARE_MEDIA.WEIXIN);
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        click(activity, "退出登录");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定退出当前账号吗？"));
        click(dialog, "确定");
        // After the logout is confirmed, the uid reads as "" rather than the default "?", so the
        // key is still present but blanked.
        assertEquals("", app.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getString(PrefsStore.KEY_P_UID, "?"));
        assertFalse(texts(activity).contains("退出登录"));

        click(activity, "意见反馈");
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // latest start.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, "语言设置");
        assertTrue(texts(activity).containsAll(List.of("简体中文", "繁體中文", "English")));
        click(activity, "English");
        assertEquals("en", LocaleUtil.getSavedLanguage(app));
        List<String> texts = texts(activity);
        // The collected texts serve as the failure message, showing what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("Settings", "Language", "Feedback", "Clear cache", "On")));
        // "English" is gone once it is chosen, so the language choices have closed.
        assertFalse(texts.contains("English"));

        click(activity, "Upgrade to Pro");
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Sizes every window read here, the activity's or a dialog's, the same way.
     */
    static List<String> texts(View root) {
        // The looper runs first, so texts posted by earlier clicks are on screen before the tree
        // is read.
        Host.idleUntil(() -> false, 50);
        // A fixed 480x1600 measure and layout ensures that list rows, which RecyclerView only
        // creates during layout, exist before the tree is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with non-empty text are collected, depth first, skipping hidden
        // subtrees.
        Host.visibleTexts(root, texts);
        return texts;
    }

    /** Taps the shown view (or its clickable parent) that reads text. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        // Called only for its idle and layout side effects; the list it returns is dropped.
        texts(root);
        // The text must be on screen: find returns null when nothing matches.
        View view = find(root, text);
        // The matched label often has no listener of its own, so the loop climbs to the first
        // ancestor that has one, such as the row around it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the work posted by the click run before the next step reads the screen.
        Host.idleUntil(() -> false, 50);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so among equal texts the one drawn on top wins.
            // Matching uses contentEquals, so the whole text must be equal.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
