/*
 * A click listener that keeps the ActionDialog given to its constructor in a final field; onClick
 * is declared native.
 */
package com.belribex.lolicam.widget;

import android.view.View;

import com.ali.fixHelper;

class ActionDialog$8 implements android.view.View.OnClickListener {
    final ActionDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3570, 1});
    }

    ActionDialog$8(ActionDialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public native void onClick(View view);
}
