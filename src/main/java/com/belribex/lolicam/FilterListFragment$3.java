package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Runnable bound to the filter fragment. Its body is registered natively.
 */
class FilterListFragment$3 implements Runnable {
    final FilterListFragment this$0;

    static {
        // Registers the native run body.
        fixHelper.fixfunc(new int[]{3478, 1});
    }

    FilterListFragment$3(final FilterListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void run();
}
