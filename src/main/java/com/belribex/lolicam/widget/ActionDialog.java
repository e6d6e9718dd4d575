/*
 * A themed Dialog that records its context and a mode number from the constructor and declares a
 * native onCreate. The mode starts at 1 but is always replaced by the value passed in. The
 * callback type has three methods: confirm, cancel and the choice of an index. Two static access
 * methods return the private listener and context to other code in the package.
 */
package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Action Dialog
 */

public class ActionDialog extends Dialog{

    private Context context;
    private int mode = 1;
    private ActionListener listener; // callback

    static {
        fixHelper.fixfunc(new int[]{1730, 1731});
    }

    /**
     * Static bridges that return private fields, so classes outside this one can read them.
     */
    static ActionListener access$2400(ActionDialog dialog) {
        return dialog.listener;
    }

    static Context access$2500(ActionDialog dialog) {
        return dialog.context;
    }

    public ActionDialog(Context context, int themeId, int mode) {
        super(context, themeId);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Sets the action listener.
     * @param listener
     */
    public native void a(ActionListener listener);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Action Listener
     */
    public interface ActionListener {
        void onConfirm();
        void onCancel();
        void onIndexSelected(int index);
    }
}
