/*
 * Tests the purchase screens against StandInServer, started once for the class and shared by all
 * three tests. lastOrderPlatform reads the platform code of the newest createPayOrder.php request.
 * That lets each test check which channel an order went through after tapping its button. The
 * offer test checks price, strike-through and channel visibility, and that both visible channels
 * end unpaid with nothing unlocked. The second test follows a pay intent into
 * PaymentCallbackActivity. The third shows the network error with the server down and retries once
 * it is back.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.StandInServer;
import com.belribex.lolicam.payment.PaymentCallbackActivity;
import com.belribex.lolicam.util.PaymentVerifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Set once in startServer and used by lastOrderPlatform.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.server();
    }

    private static boolean toastShows(String text) {
        // Polls for up to five seconds until the newest toast has this exact text.
        return Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static String lastOrderPlatform() {
        List<StandInServer.Request> requests = server.requests();
        // Scans from the newest request and returns null when no order was made.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals("createPayOrder.php")) {
                return requests.get(i).params.get("platform");
            }
        }
        return null;
    }

    /** The offer shows; WeChat (absent) and Alipay (stand-in) both end unpaid; nothing unlocks. */
    @Test
    public void offerAndEveryOfferedChannelEndUnpaid() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TextView price = activity.findViewById(R.id.price_text);
        // The price loads asynchronously, so the test polls for it.
        assertTrue(Host.idleUntil(() -> "¥6.00".equals(price.getText().toString()), 5000));
        assertEquals("LoliCam Pro", ((TextView) activity.findViewById(R.id.pay_title)).getText().toString());
        TextView original = activity.findViewById(R.id.original_price_text);
        assertEquals("¥12.00", original.getText().toString());
        // The original price is drawn struck through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        View list = activity.findViewById(R.id.pay_list);
        // The channel list stays hidden until the first child of payment_fragment is tapped.
        assertEquals(View.GONE, list.getVisibility());
        ((ViewGroup) activity.findViewById(R.id.payment_fragment)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_wechat).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_alipay).getVisibility());
        // pay_qq is hidden here; that channel is reached only from PaymentTestActivity.
        assertEquals(View.GONE, activity.findViewById(R.id.pay_qq).getVisibility());

        activity.findViewById(R.id.pay_wechat).performClick();
        assertTrue(toastShows(activity.getString(R.string.pay_failed, "WeChat is not installed")));
        // Orders from pay_wechat carry platform 1, pay_alipay 2 and the test screen's pay_qq 3.
        assertEquals("1", lastOrderPlatform());

        activity.findViewById(R.id.pay_alipay).performClick();
        assertTrue(toastShows(activity.getString(R.string.pay_cancelled)));
        assertEquals("2", lastOrderPlatform());

        assertEquals(View.GONE, activity.findViewById(R.id.vip_layout).getVisibility());
        // The VIP layout stays hidden and verifyIdentity is false, so no purchase was recorded.
        assertFalse(PaymentVerifier.verifyIdentity(activity));
    }

    /** The developers' screen reaches QQ wallet, which answers through the callback: cancelled. */
    @Test
    public void qqWalletAnswersCancelledThroughTheCallback() {
        PaymentTestActivity activity = Robolectric.buildActivity(PaymentTestActivity.class).setup().get();
        activity.findViewById(R.id.test_pay_qq).performClick();
        // The one-element array lets the lambda hand the captured intent back to the test.
        Intent[] back = new Intent[1];
        assertTrue(Host.idleUntil(() -> (back[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000));
        assertEquals("3", lastOrderPlatform());
        assertEquals("qwalletplaceholder-qpay-appid", back[0].getData().getScheme());

        // Making the intent explicit lets PaymentCallbackActivity be built directly from it.
        back[0].setClass(activity, PaymentCallbackActivity.class);
        assertTrue(Robolectric.buildActivity(PaymentCallbackActivity.class, back[0]).setup().get().isFinishing());
        // The callback reports platform 3 with status 3, cancelled.
        assertTrue(toastShows("platform 3: status 3 cancelled"));
    }

    /** With the server down the error shows; tapping the price line asks again. */
    @Test
    public void serverDownShowsErrorAndRetryAsksAgain() throws Exception {
        // The server is stopped before the activity is built, so its first price request fails.
        server.stop();
        PaymentActivity activity;
        try {
            activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
            assertTrue(toastShows(activity.getString(R.string.net_error)));
        } finally {
            server.restart();
        }
        TextView price = activity.findViewById(R.id.price_text);
        // After the failure the price line shows the retry text.
        assertEquals(activity.getString(R.string.pay_retry), price.getText().toString());
        price.performClick();
        assertTrue(Host.idleUntil(() -> "¥6.00".equals(price.getText().toString()), 5000));
    }
}
