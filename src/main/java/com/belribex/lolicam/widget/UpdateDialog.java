/*
 * Offers an app update. onCreate inflates dialog_update, finds the views, parses the saved update
 * data and passes it with its URL to initViews, which needs those views to be found first. The
 * confirm button installs an APK already at AppDirs.getApkPath(), or downloads one if none is
 * there. A forced update hides the cancel button, and the click listeners read that visibility to
 * decide whether to close.
 */
package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.UpdateApp;
import com.belribex.lolicam.entity.UpdateAppResult;
import com.belribex.lolicam.util.JsonParser;
import com.belribex.lolicam.util.PrefsStore;

import java.io.File;

public class UpdateDialog extends Dialog {
    public String downloadUrl = null;
    TextView contentText;
    Button confirmButton;
    Button cancelButton;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{1537, 1538});
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Shows the new version's description. Confirm downloads the APK, or installs it once it is
     * there; a forced update offers no cancel.
     */
    private void initViews(UpdateAppResult result, String url) {
        UpdateApp app = result.getData();
        // Only the exact string "1" counts as forced; any other value, null included, does not.
        boolean forced = "1".equals(app.getForceUpdate());
        downloadUrl = url;
        contentText.setText(app.getDescription());
        // A forced update also ignores back presses and outside touches.
        setCancelable(!forced);
        cancelButton.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> dismiss());
        // Only the file's presence is checked here; the MD5 is checked when installing.
        if (new File(AppDirs.getApkPath()).exists()) {
            confirmButton.setText(R.string.update_install);
            confirmButton.setOnClickListener(new UpdateDialogConfirmListener(this, result));
        } else {
            confirmButton.setText(R.string.update_download);
            confirmButton.setOnClickListener(new UpdateDialogDownloadListener(this, url));
        }
    }

    /**
     * Offers the update that AppInfoHelper saved (PrefsStore.UPDATE_CONFIG).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        contentText = findViewById(R.id.contentText);
        confirmButton = findViewById(R.id.confirmButton);
        cancelButton = findViewById(R.id.cancelButton);
        UpdateAppResult result = JsonParser.parseUpdateApp(PrefsStore.UPDATE_CONFIG);
        initViews(result, result.getData().getUrl());
    }
}
