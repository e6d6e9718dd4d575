/*
 * Checks the feedback screen opened from settings. Sending empty input is refused with a toast. A
 * send while StandInServer is stopped fails, keeps the screen open and records no request. A send
 * after the restart closes the screen, and the server receives the content with a signature.
 * Requests are counted relative to those already recorded, because the server's request list may
 * already hold entries from earlier tests.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.StandInServer;
import com.belribex.lolicam.util.SignUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void server() throws Exception {
        // Ensures the server is running before any activity is built.
        Host.server();
    }

    @Test
    public void typedFeedbackReachesTheServerSigned() throws Exception {
        StandInServer server = Host.server();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingsTest.click(settings, "意见反馈");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText input = activity.findViewById(R.id.feedbackInput);
        TextView send = activity.findViewById(R.id.submitView);
        TextView counter = activity.findViewById(R.id.counterView);
        // This baseline lets later counts ignore requests recorded before this test.
        int sent = feedbacks(server).size();
        assertEquals("0/500", counter.getText().toString());

        send.performClick();
        assertEquals("请先填写反馈内容", ShadowToast.getTextOfLatestToast());

        input.setText("滤镜很好看");
        // The typed text has five characters, so the counter reads 5/500.
        assertEquals("5/500", counter.getText().toString());
        // The condition can never hold, so this only lets pending work settle before the server is
        // stopped.
        Host.idleUntil(() -> false, 300);
        server.stop();
        try {
            send.performClick();
            // The button stays disabled while the request is in flight and is re-enabled after the
            // failure.
            assertFalse(send.isEnabled());
            assertTrue(Host.idleUntil(send::isEnabled, 10000));
            assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            // The restart sits in finally so a failed assertion cannot leave the server down for
            // later tests.
            server.restart();
        }
        // The failed send must have added no addFeedback.php request.
        assertEquals(sent, feedbacks(server).size());

        send.performClick();
        assertTrue(Host.idleUntil(activity::isFinishing, 10000));
        assertEquals("感谢你的反馈！", ShadowToast.getTextOfLatestToast());
        List<StandInServer.Request> feedbacks = feedbacks(server);
        assertEquals(sent + 1, feedbacks.size());
        StandInServer.Request feedback = feedbacks.get(sent);
        assertEquals("滤镜很好看", feedback.params.get("content"));
        // The signature is SignUtil.encrypt over APP_ID, the request's own ts and APP_SECRET,
        // concatenated in that order.
        assertEquals(SignUtil.encrypt(ApiClient.APP_ID + feedback.params.get("ts") + ApiClient.APP_SECRET),
                feedback.params.get("sign"));
    }

    private static List<StandInServer.Request> feedbacks(StandInServer server) {
        return server.requests().stream().filter(r -> r.path.equals("addFeedback.php")).collect(Collectors.toList());
    }
}
