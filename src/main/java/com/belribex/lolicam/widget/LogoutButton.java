package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.R;

public class LogoutButton extends Dialog implements View.OnClickListener {
    private String message;
    private String cancelText;
    private String confirmText;
    private Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    /**
     * The Context must be non-null, because its strings are read before the dialog is created; the
     * default button texts are app_cancel and app_sure.
     */
    public LogoutButton(@NonNull Context context, String message) {
        this(context, message, context.getString(R.string.app_cancel),
                context.getString(R.string.app_sure));
    }

    public LogoutButton(@NonNull Context context, String message, String cancelText,
                        String confirmText) {
        // Every instance uses the loading_dialog style regardless of the constructor used.
        super(context, R.style.loading_dialog);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        // Both click listeners stay null until their setters are called.
        this.context = context;
    }

    public native void setCancelListener(View.OnClickListener listener);

    public native void setConfirmListener(View.OnClickListener listener);

    @Override
    public native void onClick(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    static {
        fixHelper.fixfunc(new int[]{1447, 1448, 1449, 1450});
    }
}
