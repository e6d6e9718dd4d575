package com.belribex.lolicam.widget;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.UpdateAppResult;

class UpdateDialogConfirmListener implements android.view.View.OnClickListener {
    final UpdateDialog dialog;
    final UpdateAppResult result;

    /**
     * Captures the dialog and the update result at construction; both fields are final.
     */
    UpdateDialogConfirmListener(UpdateDialog dialog, UpdateAppResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public native void onClick(View view);

    static {
        fixHelper.fixfunc(new int[]{2037, 1});
    }
}
