/*
 * Checks how NotificationActivity routes on the int type extra. Types 1, 2 and 3 open settings,
 * feedback and payment. An unknown type or a missing extra falls back to MainActivity. In every
 * case the activity finishes after starting the next screen.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belribex.lolicam.host.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Host.server();
    }

    /** Opens the screen as a notification would and gives the screen it passes on to. */
    private static String opened(Integer type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        if (type != null) {
            intent.putExtra(NotificationActivity.typeKey, type);
            intent.putExtra(NotificationActivity.typeStrKey, "type " + type);
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // The activity must finish itself once it has forwarded the intent.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTypeLeadsToItsScreenAndOthersToTheMainScreen() {
        assertEquals(SettingActivity.class.getName(), opened(1));
        assertEquals(FeedbackActivity.class.getName(), opened(2));
        assertEquals(PaymentActivity.class.getName(), opened(3));
        // 42 matches no known type, so it must fall back to the main screen.
        assertEquals(MainActivity.class.getName(), opened(42));
        assertEquals(MainActivity.class.getName(), opened(null));
    }
}
