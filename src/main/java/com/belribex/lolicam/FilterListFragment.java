package com.belribex.lolicam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.FilterListAdapter;
import com.belribex.lolicam.entity.FilterData;

import java.util.List;
import java.util.Locale;

/**
 * Filter list under the editor: a recycler of filters, an intensity seek bar and a loading view.
 */
public class FilterListFragment extends BaseFragment {
    /**
     * Constant for the camera-filter argument. newInstance writes the same literal rather than
     * this constant, so both must stay equal.
     */
    private static final String IS_CAMERA_FILTER_KEY = "is_camera_filter";
    private String photoPath;
    private boolean cameraFilter;
    private RecyclerView filterRecyclerView;
    private SeekBar progressBar;
    private RelativeLayout mLoadingView;
    private RelativeLayout intensitySeekBar;
    private TextView mFilterNameView;
    private FilterListAdapter filterListAdapter;
    /**
     * Raw list returned to nested classes through access$2800.
     */
    private List<Object> filterTypes;
    private FilterListFragment.FilterListener filterListener;
    /**
     * Created on the thread that builds the fragment, so messages are handled on that thread's
     * looper.
     */
    private Handler handler = new Handler() {
        static {
            // Registers the native handleMessage body.
            fixHelper.fixfunc(new int[]{3468, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{3770, 3771, 3772, 3773, 3774, 3775, 3776, 3777, 3778, 3779, 3780, 3781, 3782, 3783,
                3784, 3785, 3786, 3787, 3788, 3789});
    }

    /**
     * Lets nested listeners reach the host's listener. It can be null until a(FilterListener) has
     * run.
     */
    static FilterListFragment.FilterListener access$2400(FilterListFragment fragment) {
        return fragment.filterListener;
    }

    static void access$2500(FilterListFragment fragment, int i) {
        fragment.e(i);
    }

    static void access$2600(FilterListFragment fragment, String s) {
        fragment.f(s);
    }

    static void access$2700(FilterListFragment fragment) {
        fragment.au();
    }

    static List access$2800(FilterListFragment fragment) {
        return fragment.filterTypes;
    }

    static FilterListAdapter access$2900(FilterListFragment fragment) {
        return fragment.filterListAdapter;
    }

    /**
     * Lets background runnables post to the handler instead of touching views directly.
     */
    static Handler access$3000(FilterListFragment fragment) {
        return fragment.handler;
    }

    static RelativeLayout access$3100(FilterListFragment fragment) {
        return fragment.mLoadingView;
    }

    /**
     * The photo path goes in under CutpasteActivity.photoPathKey, so the fragment and the activity
     * share one key.
     */
    public static FilterListFragment newInstance(String photoPath, boolean showCameraFilter) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CutpasteActivity.photoPathKey, photoPath);
        bundle.putBoolean("is_camera_filter", showCameraFilter);
        // Stores the arguments through g, the base fragment's argument setter.
        fragment.g(bundle);
        return fragment;
    }

    private native void at();

    private native void au();

    private native void e(int index);

    private native void e(View view);

    private native void e(String name);

    private native void f(String path);

    @Override
    @Nullable
    public native View a(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected native void a();

    public native void a(FilterListFragment.FilterListener filterListener);

    public native void a(FilterData filter);

    @Override
    public native void a(Locale locale);

    public native void a(boolean cameraFilter);

    /**
     * Returns the intensity seek bar so the host can read or drive it.
     */
    public native SeekBar b();

    protected native void d(View view);

    public native void d(String path);

    public native void e();

    public native void f();

    @Override
    public native void h();

    @Override
    public native void i();

    @Override
    public native void j();

    /**
     * Host-side listener. CutpasteActivity$5 implements it.
     */
    public interface FilterListener {
        void onFilterReset();

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onFilterSelected(FilterData filterData);
    }
}
