/*
 * Handles the install button: it passes the URL, the context and the expected MD5 to
 * FileUtils.installDownloadedApk.
 */
package com.belribex.lolicam.widget;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.UpdateAppResult;
import com.belribex.lolicam.entity.UpdateApp;
import com.belribex.lolicam.util.FileUtils;

class UpdateDialogConfirmListener implements android.view.View.OnClickListener {
    final UpdateDialog dialog;
    final UpdateAppResult result;

    UpdateDialogConfirmListener(UpdateDialog dialog, UpdateAppResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        // Installs the APK if its MD5 is the server's; otherwise it is fetched again.
        UpdateApp app = result.getData();
        FileUtils.installDownloadedApk(app.getUrl(), dialog.getContext(), app.getMd5());
        // A visible cancel button means the update is not forced, so only then does the dialog
        // close.
        if (dialog.cancelButton.getVisibility() == View.VISIBLE) {
            dialog.dismiss();
        }
    }

    static {
        fixHelper.fixfunc(new int[]{2037, 1});
    }
}
