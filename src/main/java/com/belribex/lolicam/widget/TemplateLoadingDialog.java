package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.StickerHelper;

import java.io.File;

/**
 * Loading Dialog
 */
public class TemplateLoadingDialog extends Dialog implements View.OnClickListener {

    private Context context; // 上下文
    private TemplateInfo.Template template;

    static {
        // Runs once at class load, before any dialog is built.
        fixHelper.fixfunc(new int[]{1621, 1622, 1623});
    }

    /**
     * Dialog Constructor
     * @param context
     */
    public TemplateLoadingDialog(@NonNull Context context, TemplateInfo.Template template) {
        // The theme always comes from R.style.loading_dialog; callers cannot pick a different
        // style.
        super(context, R.style.loading_dialog);
        this.context = context;
        // Holds the template passed in, so onCreate and onClick work on that template.
        this.template = template;
    }

    /**
     * The template's picture and author, with Use and Cancel. Only a zip this dialog downloads is
     * applied when it closes, so one left from before goes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_template);
        ImageViews.setUrlImage((ImageView) findViewById(R.id.template_image), template.getImage());
        ((TextView) findViewById(R.id.template_author)).setText(template.getUNickname());
        findViewById(R.id.template_use).setOnClickListener(this);
        findViewById(R.id.template_cancel).setOnClickListener(this);
        new File(StickerHelper.stickerTempZipDir, template.getId() + ".zip").delete();
    }

    /**
     * Use downloads the template's zip and keeps it only if its MD5 is the one listed, then
     * closes; Cancel closes.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() != R.id.template_use) {
            dismiss();
            return;
        }
        setCancelable(false);
        view.setEnabled(false);
        ((TextView) view).setText(R.string.template_loading);
        final File zip = new File(StickerHelper.stickerTempZipDir, template.getId() + ".zip");
        LoliCamApplication.instance.executor.execute(() -> {
            try {
                zip.getParentFile().mkdirs();
                FileUtils.downloadFile(template.getZipurl(), zip.getParent(), zip.getName());
                if (!template.getMd5().equalsIgnoreCase(FileUtils.fileMd5(zip.getPath()))) {
                    zip.delete();
                }
            } catch (Exception e) {
                // nothing or part of it came, or no MD5 listed
                zip.delete();
            }
            view.post(() -> {
                if (!zip.exists()) {
                    ApiClient.showNetError(context);
                }
                dismiss();
            });
        });
    }

    /**
     * Takes a context and an int and returns a float, so the result may be fractional.
     */
    public native float a(Context context, int value);

}
