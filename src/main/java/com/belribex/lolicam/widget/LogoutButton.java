/*
 * A two-button confirmation dialog: onCreate inflates dialog_logout with the loading_dialog style,
 * shows the message and routes both button clicks to onClick. The two-argument constructor labels
 * the buttons with the app_cancel and app_sure strings. A listener set for a button replaces the
 * default dismiss, so that listener must close the dialog itself.
 */
package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;

public class LogoutButton extends Dialog implements View.OnClickListener {
    private String message;
    private String cancelText;
    private String confirmText;
    private Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public LogoutButton(@NonNull Context context, String message) {
        this(context, message, context.getString(R.string.app_cancel),
                context.getString(R.string.app_sure));
    }

    public LogoutButton(@NonNull Context context, String message, String cancelText,
                        String confirmText) {
        super(context, R.style.loading_dialog);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.context = context;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * A button without a listener closes the dialog.
     */
    @Override
    public void onClick(View view) {
        // Any view other than confirmButton is treated as cancel.
        View.OnClickListener listener = view.getId() == R.id.confirmButton ? confirmListener : cancelListener;
        if (listener != null) {
            listener.onClick(view);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the buttons.
        setContentView(R.layout.dialog_logout);
        ((TextView) findViewById(R.id.messageText)).setText(message);
        TextView cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(this);
        TextView confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this);
    }

    static {
        fixHelper.fixfunc(new int[]{1447, 1448, 1449, 1450});
    }
}
