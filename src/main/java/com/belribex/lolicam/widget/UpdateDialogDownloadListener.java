package com.belribex.lolicam.widget;

import android.view.View;

import com.ali.fixHelper;

class UpdateDialogDownloadListener implements android.view.View.OnClickListener {
    final UpdateDialog dialog;
    final String url;

    /**
     * The url is captured here, so later changes to the dialog's downloadUrl are not seen by this
     * listener.
     */
    UpdateDialogDownloadListener(UpdateDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public native void onClick(View view);

    static {
        fixHelper.fixfunc(new int[]{2046, 1});
    }
}
