/*
 * Handles the download button: it asks the application instance to download the APK into the
 * folder of AppDirs.getApkPath(), under that file's name, titled with the app name, and then shows
 * a toast.
 */
package com.belribex.lolicam.widget;

import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;

import java.io.File;

class UpdateDialogDownloadListener implements android.view.View.OnClickListener {
    final UpdateDialog dialog;
    final String url;

    UpdateDialogDownloadListener(UpdateDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The system downloader fetches the APK to AppDirs.getApkPath(); a forced update keeps
        // the dialog.
        File apk = new File(AppDirs.getApkPath());
        // replace strips every ".apk" from the name, so "update.apk" becomes "update".
        LoliCamApplication.instance.downloadApk(url, apk.getParent(), apk.getName().replace(".apk", ""),
                dialog.getContext().getString(R.string.app_name));
        Toast.makeText(dialog.getContext(), R.string.update_downloading, Toast.LENGTH_SHORT).show();
        if (dialog.cancelButton.getVisibility() == View.VISIBLE) {
            dialog.dismiss();
        }
    }

    static {
        fixHelper.fixfunc(new int[]{2046, 1});
    }
}
