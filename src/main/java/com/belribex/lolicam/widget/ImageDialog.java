/*
 * A Dialog that keeps its context and, from the three-argument constructor, a title; the theme,
 * when given, goes to Dialog.
 */
package com.belribex.lolicam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ali.fixHelper;

public class ImageDialog extends Dialog {
    private Context context;
    private String title;
    private ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ImageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ImageDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        this.title = title;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    static {
        fixHelper.fixfunc(new int[]{1444, 1});
    }
}
