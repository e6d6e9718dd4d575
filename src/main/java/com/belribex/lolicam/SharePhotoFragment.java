package com.belribex.lolicam;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;

import com.ali.fixHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareListener;
import com.belribex.lolicam.entity.ApiAdInfo;

import java.util.List;
import java.util.Locale;

/**
 * Share screen whose methods are mostly native, with bodies bound when the class loads.
 */
public class SharePhotoFragment extends BaseFragment {
    /**
     * Reset to null by initStaticFields at class load. It is static, so it can be null whenever it
     * is read.
     */
    public static SharePhotoFragment instance;

    private ImageView previewImage;
    private TextView titleView;
    private SimpleDraweeView photoImage;
    private GridView gridView;
    private ShareGridAdapter gridAdapter;
    private List<String> labels;
    private List<Integer> iconIds;
    private String shareUrl;
    private TextView descView;
    /**
     * Field initializer: one listener is made per fragment before the constructor body runs. As an
     * anonymous class, it holds a reference to this fragment.
     */
    private UMShareListener shareListener = new UMShareListener() {
        static {
            fixHelper.fixfunc(new int[]{3002, 3003, 3004, 3005});
        }

        @Override
        public native void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform);

        @Override
        public native void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform);

        @Override
        public native void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable throwable);

        @Override
        public native void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform);
    };

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{411, 412, 413, 414, 415, 416, 417, 418, 419, 420, 421, 422, 423, 424, 425, 426, 427,
                428, 429});
        initStaticFields();
    }

    static void access$2400(SharePhotoFragment fragment) {
        fragment.e();
    }

    /**
     * Forwards the position unchecked to private e(int). Range handling is left to that method.
     */
    static void access$2500(SharePhotoFragment fragment, int position) {
        fragment.e(position);
    }

    static void access$2600(SharePhotoFragment fragment, ApiAdInfo info) {
        fragment.a(info);
    }

    /**
     * Returns the live iconIds list, not a copy, so caller changes show in the fragment. It may be
     * null.
     */
    static List access$2700(SharePhotoFragment fragment) {
        return fragment.iconIds;
    }

    /**
     * Returns the live labels list itself, so the caller and the fragment share one instance. It
     * may be null.
     */
    static List access$2800(SharePhotoFragment fragment) {
        return fragment.labels;
    }

    static void initStaticFields() {
        instance = null;
    }

    @Override
    @Nullable
    public native View a(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    protected native void a();

    @Override
    public native void j();

    protected native void d(View view);

    @Override
    public native void a(Locale locale);

    public native void b();

    private native void a(ApiAdInfo apiAdInfo);

    private native void at();

    private native void e();

    private native void f();

    private native void e(View view);

    private native void e(int position);

    private native String f(int position);

    private native void e(String str);

    private native void f(String str);

    private native void g(String str);

    private native void h(String str);

    private native void i(String str);

    public native void d(String str);

    /**
     * selected is a public boxed Boolean starting at false. It can be set to null, so unboxing it
     * may throw.
     */
    public class ShareGridAdapter extends BaseAdapter {
        public Boolean selected = Boolean.valueOf(false);
        private Context context;
        private LayoutInflater inflater;

        static {
            fixHelper.fixfunc(new int[]{2152, 2153, 2154, 2155});
        }

        /**
         * Per-row view cache. Its fields start null until a row fills them.
         */
        public class ShareItemHolder {
            ImageView icon;
            RelativeLayout container;
            TextView label;
        }

        @Override
        public native int getCount();

        @Override
        public native Object getItem(int position);

        @Override
        public native long getItemId(int position);

        @Override
        public native View getView(int position, View convertView, ViewGroup parent);

        /**
         * The inflater is created once per adapter. context must not be null, since
         * LayoutInflater.from reads a system service from it.
         */
        public ShareGridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Same overload set as the other request callbacks. A String argument picks a(String, int),
     * not a(Object, int).
     */
    private class ShareRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{2205, 2206, 2207, 2208, 2209});
        }

        @Override
        public native void a(Request request, int id);

        public native void a(String response, int id);

        @Override
        public native void a(int id);

        @Override
        public native void a(okhttp3.Call call, Exception exception, int id);

        @Override
        public native void a(Object response, int id);
    }
}
