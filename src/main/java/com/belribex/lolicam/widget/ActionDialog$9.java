/*
 * A Runnable that keeps the ActionDialog given to its constructor in a final field; run is
 * declared native.
 */
package com.belribex.lolicam.widget;

import com.ali.fixHelper;

class ActionDialog$9 implements Runnable {
    final ActionDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3595, 1});
    }

    ActionDialog$9(ActionDialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public native void run();
}
