package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.TemplateInfo;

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

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View view);

    /**
     * Takes a context and an int and returns a float, so the result may be fractional.
     */
    public native float a(Context context, int value);

}
