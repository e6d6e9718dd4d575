/*
 * What the runs that draw the app's screens share: Robolectric with native graphics, and the server
 * stand-in and the device's two cameras in place before the app starts.
 */
package com.belribex.lolicam.host;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostRun {
    /**
     * Runs before any activity is built.
     */
    @BeforeClass
    public static void beforeTheApp() throws Exception {
        Host.server();
        Host.registerCameras();
    }
}
