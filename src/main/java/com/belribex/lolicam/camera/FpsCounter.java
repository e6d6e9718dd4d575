/*
 * Holds a list of System.nanoTime timestamps for counting frames per second, starting with one
 * taken when the counter is made.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

import java.util.LinkedList;

public class FpsCounter {
    private static final int MAX_SAMPLES = 100;
    private static final double NANOS_PER_SECOND = 1e9;
    private LinkedList<Long> timestamps = new LinkedList<Long>() {{
        add(System.nanoTime());
    }};

    static {
        fixHelper.fixfunc(new int[]{923, 1});
    }

    public FpsCounter() {
    }

    public native int a();
}
