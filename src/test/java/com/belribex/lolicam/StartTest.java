/*
 * Starts the app on the photo picker and checks the payment verification sent at launch. It waits
 * for the app's getPayVerification.php request among those the server recorded. Its uid must be
 * the hash of PaymentVerifier's generated id. After the reply is handled, the app must still
 * report itself unverified, and no id must resolve for the package or for the package name with
 * "2" appended.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.StandInServer;
import com.belribex.lolicam.util.DeviceIdentifier;
import com.belribex.lolicam.util.PaymentVerifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs before the activity, so the app reads the server's address from lolicam.base_url.
        Host.server();
    }

    @Test
    public void startsOnThePickerAndStaysUnpaidAfterTheRefusedVerification() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.select_photo_list));
        assertTrue(activity.findViewById(R.id.select_title).isShown());

        StandInServer server = Host.server();
        // The main looper runs while the recorded requests are polled, for up to 10 s.
        assertTrue(Host.idleUntil(() -> server.requests().stream()
                .anyMatch(r -> r.path.equals("getPayVerification.php")), 10000));
        StandInServer.Request request = server.requests().stream()
                .filter(r -> r.path.equals("getPayVerification.php")).findFirst().get();
        assertEquals(PaymentVerifier.hashId(PaymentVerifier.generateId(activity, 1)), request.params.get("uid"));
        // Gives the app 300 ms to handle the server's reply before the result is read.
        Host.idleUntil(() -> false, 300);

        assertFalse(PaymentVerifier.verifyIdentity(activity));
        // The second name is the package name with the digit 2 appended.
        for (String pkg : new String[]{activity.getPackageName(), activity.getPackageName() + 2}) {
            assertTrue(TextUtils.isEmpty(DeviceIdentifier.resolveId(activity, pkg, "uid", true, false)));
        }
    }
}
