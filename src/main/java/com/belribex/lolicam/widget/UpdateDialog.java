package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.UpdateAppResult;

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
        // Keeps the Context as passed; getContext() may return a theme-wrapped one instead.
        this.context = context;
    }

    private native void initViews(UpdateAppResult result, String url);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
