/*
 * Checks the update flow behind the "检查更新" row. The server's update data is first swapped for a
 * reply naming version 1.0.0, which only gets a "latest version" toast and no dialog. With the
 * server's own data restored, a dialog offers 1.1.0. Its download button queues one
 * DownloadManager request for the apk into AppDirs.getApkPath(). Once that file exists, the dialog
 * offers "安装", which starts the package installer. The apk is then overwritten so its MD5 no
 * longer matches: "安装" starts nothing, and the test waits for the file to be fetched again before
 * installing works. All steps share the one apk file, so their order matters.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.StandInServer;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.widget.UpdateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledWhenItsMd5Matches() throws Exception {
        StandInServer server = Host.server();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Kept so the finally block restores the server's own update data even if the wait fails.
        File latest = server.updateData;
        File same = File.createTempFile("update", ".json");
        Files.writeString(same.toPath(), "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"version\":\"1.0.0\"}}");
        server.updateData = same;
        try {
            SettingsTest.click(settings, "检查更新");
            assertTrue(Host.idleUntil(() -> "已是最新版本（1.0.0）".equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            server.updateData = latest;
        }
        // A version the app takes as current produces only the toast, never a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        View dialog = checkForUpdate(settings);
        assertTrue(SettingsTest.texts(dialog).containsAll(List.of("发现新版本", "1.1.0：新增滤镜和贴纸，保存更快。", "取消", "下载")));
        SettingsTest.click(dialog, "下载");
        ShadowDownloadManager downloads = shadowOf(settings.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        String url = server.baseUrl() + "lolicam/update/lolicam-1.1.0.apk";
        assertEquals(url, shadowOf(request).getUri().toString());
        // The request must target the same path that the install step later checks.
        File apk = new File(AppDirs.getApkPath());
        assertEquals(apk.getPath(), shadowOf(request).getDestination().getPath());

        // The system downloader completes the download.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // With the file in place, the dialog offers "安装" in place of "下载".
        SettingsTest.click(checkForUpdate(settings), "安装");
        Intent installer = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());

        // A file with another MD5 is not installed; it is fetched again.
        Files.writeString(apk.toPath(), "broken");
        // The MD5 of the broken file shows later when it has been replaced.
        String md5 = FileUtils.fileMd5(apk.getPath());
        SettingsTest.click(checkForUpdate(settings), "安装");
        // A null intent means no installer was started for the mismatched file.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Waits up to 10 s for both a new file and the application's copyAssets flag to be set.
        assertTrue(Host.idleUntil(() -> !md5.equals(FileUtils.fileMd5(apk.getPath())) && LoliCamApplication.instance.copyAssets, 10000));
        SettingsTest.click(checkForUpdate(settings), "安装");
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }

    private static View checkForUpdate(Activity settings) {
        // Cleared so the wait below sees only the dialog from this click, not one recorded by an
        // earlier step.
        ShadowDialog.reset();
        SettingsTest.click(settings, "检查更新");
        // The check answers asynchronously, so the looper is polled for up to 10 s until an
        // UpdateDialog is shown.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
