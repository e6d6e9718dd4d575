/*
 * Started on its own thread by loadThumbnail. It decodes a small thumbnail of the photo at the
 * given path and posts it to the panel's handler.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;

class FilterListFragment$2 implements Runnable {
    final FilterListFragment this$0;
    final String val$photoPath;

    static {
        fixHelper.fixfunc(new int[]{3535, 1});
    }

    FilterListFragment$2(final FilterListFragment this$0, final String val$photoPath) {
        this.this$0 = this$0;
        this.val$photoPath = val$photoPath;
    }

    @Override
    public void run() {
        FilterListFragment.decodeThumbnail(this$0, val$photoPath);
    }
}
