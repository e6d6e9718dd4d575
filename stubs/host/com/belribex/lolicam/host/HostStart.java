/*
 * The host start (README: the start command): starts the server stand-in, registers the device's
 * cameras, launches the application and its launcher screen as a user would, then prints the
 * screen's texts and writes its screenshot to target/start-screen.png.
 */
package com.belribex.lolicam.host;

import android.app.Activity;
import android.view.View;

import com.belribex.lolicam.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HostStart extends HostRun {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final StandInServer server = Host.server();
        Host.idleUntil(() -> !server.requests().isEmpty(), 5000);
        Host.idleUntil(() -> false, 500);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Host.visibleTexts(root, texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + " shows: " + texts);
        File png = Host.screenshot(root, new File("target/start-screen.png"));
        System.out.println("[screen] screenshot: " + png.getAbsolutePath());
    }
}
