package com.belribex.lolicam.util;

import com.belribex.lolicam.R;

public class ResourceIds {
    public static final int[] ids;

    static {
        // The order is fixed: indices 0 and 1 are drawables, 2 a layout.
        int[] resourceIds = new int[3];
        resourceIds[0] = R.drawable.fb;
        resourceIds[1] = R.drawable.fc;
        resourceIds[2] = R.layout.fragment_donate;
        ids = resourceIds;
    }
}
