package com.belribex.lolicam;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;

import com.ali.fixHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belribex.lolicam.adapter.SystemPhotoGridAdapter;
import com.belribex.lolicam.adapter.SystemPhotoListAdapter;
import com.belribex.lolicam.entity.ApiAdInfo;
import com.belribex.lolicam.entity.SystemPhoto;

import java.util.List;

/**
 * Most behavior here is declared native, with bodies bound when the class loads. The static
 * accessors below are the Java paths helper classes use to reach its private state.
 */
public class SelectPhotoFragment extends BaseFragment {
    /**
     * Reset to null by initStaticFields at class load. It is static, so it outlives any one
     * fragment, and readers must handle null.
     */
    public static SelectPhotoFragment instance;

    private SimpleDraweeView adImage;
    private TextView titleView;
    private RelativeLayout emptyLayout;
    private RecyclerView photoList;
    private RecyclerView albumList;
    private RelativeLayout photoTabLayout;
    private RelativeLayout stickerTabLayout;
    private RelativeLayout albumTabLayout;
    private OnPhotoPanelListener panelListener;
    private boolean isLoading = false;
    /**
     * systemPhotos, recentPhotos and albumPhotos stay null until set through their access$
     * setters, so code that reads them must expect null.
     */
    private List<SystemPhoto> systemPhotos;
    private List<SystemPhoto> recentPhotos;
    private List<SystemPhoto> albumPhotos;
    private SystemPhotoListAdapter photoAdapter;
    private Intent intent;
    private SystemPhotoGridAdapter stickerAdapter;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{1365, 1366, 1367, 1368, 1369, 1370, 1371, 1372, 1373, 1374, 1375, 1376, 1377});
        // Runs after fixfunc in the same static block, so instance is null once the class has
        // finished loading.
        initStaticFields();
    }

    /**
     * Stores the list as given (null included) and returns that same reference, so a caller can
     * assign and use it in one expression.
     */
    static List access$2400(SelectPhotoFragment fragment, List photos) {
        fragment.recentPhotos = photos;
        return photos;
    }

    /**
     * Gives helper classes a way to call private b(). Passing a null fragment throws
     * NullPointerException here.
     */
    static void access$2500(SelectPhotoFragment fragment) {
        fragment.b();
    }

    static void access$2600(SelectPhotoFragment fragment, ApiAdInfo info) {
        fragment.a(info);
    }

    static List access$2700(SelectPhotoFragment fragment, List photos) {
        fragment.albumPhotos = photos;
        return photos;
    }

    static void access$2800(SelectPhotoFragment fragment) {
        fragment.e();
    }

    /**
     * Returns the field itself, not a copy, and it may still be null.
     */
    static List access$2900(SelectPhotoFragment fragment) {
        return fragment.recentPhotos;
    }

    static List access$3000(SelectPhotoFragment fragment, List photos) {
        fragment.systemPhotos = photos;
        return photos;
    }

    static List access$3100(SelectPhotoFragment fragment) {
        return fragment.albumPhotos;
    }

    static SystemPhotoListAdapter access$3200(SelectPhotoFragment fragment) {
        return fragment.photoAdapter;
    }

    static TextView access$3300(SelectPhotoFragment fragment) {
        return fragment.titleView;
    }

    static List access$3400(SelectPhotoFragment fragment) {
        return fragment.systemPhotos;
    }

    static SystemPhotoGridAdapter access$3500(SelectPhotoFragment fragment) {
        return fragment.stickerAdapter;
    }

    /**
     * Returns null until something assigns panelListener.
     */
    static OnPhotoPanelListener access$3600(SelectPhotoFragment fragment) {
        return fragment.panelListener;
    }

    static void initStaticFields() {
        instance = null;
    }

    /**
     * Both callbacks carry a single boolean per change. Implementers should not assume any call
     * order between them.
     */
    public interface OnPhotoPanelListener {
        void onPanelOpened(boolean isCamera);

        void onPanelClosed(boolean isCamera);
    }

    @Override
    @Nullable
    public native View a(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    protected native void a();

    @Override
    public native void j();

    protected native void d(View view);

    @Override
    public native Animation a(int transit, boolean enter, int nextAnim);

    private native void a(ApiAdInfo apiAdInfo);

    private native void e(View view);

    private native void at();

    private native void b();

    private native void e();

    private native void f();

    public native void a(OnPhotoPanelListener onPhotoPanelListener);

    public native void d(String title);

    /**
     * Extends the raw AsyncTask type, so doInBackground and onPostExecute take Object. The typed
     * a(...) overloads carry List<SystemPhoto>. tag defaults to null until set.
     */
    private class LoadPhotosTask extends AsyncTask {
        String tag;

        static {
            fixHelper.fixfunc(new int[]{1743, 1744, 1745, 1746, 1747});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Object doInBackground(Object[] objects);

        @Override
        protected native void onPostExecute(Object result);

        protected native List<SystemPhoto> a(Object... objects);

        protected native void a(List<SystemPhoto> list);
    }

    /**
     * Raw AsyncTask like LoadPhotosTask. Results pass through Object before reaching the typed
     * a(...) overloads.
     */
    private class LoadSystemPhotosTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{2220, 2221, 2222, 2223, 2224});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Object doInBackground(Object[] objects);

        @Override
        protected native void onPostExecute(Object result);

        protected native List<SystemPhoto> a(Object... objects);

        protected native void a(List<SystemPhoto> list);
    }

    /**
     * The a(...) overloads differ only in parameter types. A call with a String argument binds to
     * a(String, int) rather than a(Object, int) when the code is compiled.
     */
    private class PhotoRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{1733, 1734, 1735, 1736, 1737});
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
