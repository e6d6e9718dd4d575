package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belribex.lolicam.util.ImageUtils;

import java.util.ArrayList;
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
    private static final int MSG_THUMBNAIL = 0;
    private static final int MSG_HIDE_NAME = 1;
    private static final int THUMBNAIL_SIZE = 160;
    private String photoPath;
    private boolean cameraFilter;
    private RecyclerView filterRecyclerView;
    private SeekBar progressBar;
    private RelativeLayout mLoadingView;
    private RelativeLayout intensitySeekBar;
    private TextView mFilterNameView;
    private FilterListAdapter filterListAdapter;
    /**
     * Raw list returned to nested classes through getFilterTypes.
     */
    private List<Object> filterTypes;
    private FilterListFragment.FilterListener filterListener;
    /**
     * Created on the thread that builds the fragment, so messages are handled on that thread's
     * looper.
     */
    private Handler handler = new ListHandler();

    /**
     * Named: javac's name for it as an anonymous class, FilterListFragment$1, is another class's.
     */
    private class ListHandler extends Handler {
        static {
            fixHelper.fixfunc(new int[]{3468, 1});
        }

        /**
         * A decoded thumbnail for the previews, or the time to hide the filter's name.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_THUMBNAIL) {
                // dropped once the view is gone (onDestroyView): nobody would release the previews' session
                if (getView() != null) {
                    filterListAdapter.setThumbnail((Bitmap) msg.obj, true);
                }
            } else {
                mFilterNameView.setVisibility(View.GONE);
            }
        }
    }

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{3770, 3771, 3772, 3773, 3774, 3775, 3776, 3777, 3778, 3779, 3780, 3781, 3782, 3783,
                3784, 3785, 3786, 3787, 3788, 3789});
    }

    /**
     * Lets nested listeners reach the host's listener. It can be null until setFilterListener has
     * run.
     */
    static FilterListFragment.FilterListener getFilterListener(FilterListFragment fragment) {
        return fragment.filterListener;
    }

    static void access$2500(FilterListFragment fragment, int i) {
        fragment.e(i);
    }

    static void decodeThumbnail(FilterListFragment fragment, String s) {
        fragment.f(s);
    }

    static void access$2700(FilterListFragment fragment) {
        fragment.au();
    }

    static List getFilterTypes(FilterListFragment fragment) {
        return fragment.filterTypes;
    }

    static FilterListAdapter getFilterListAdapter(FilterListFragment fragment) {
        return fragment.filterListAdapter;
    }

    /**
     * Lets background runnables post to the handler instead of touching views directly.
     */
    static Handler getHandler(FilterListFragment fragment) {
        return fragment.handler;
    }

    static RelativeLayout getLoadingView(FilterListFragment fragment) {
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
        fragment.setArguments(bundle);
        return fragment;
    }

    private native void at();

    private native void au();

    private native void e(int index);

    private native void e(View view);

    /**
     * Shows the chosen filter's name for a moment.
     */
    private void showFilterName(String name) {
        mFilterNameView.setText(name);
        mFilterNameView.setVisibility(View.VISIBLE);
        handler.removeMessages(MSG_HIDE_NAME);
        handler.sendEmptyMessageDelayed(MSG_HIDE_NAME, 1500);
    }

    /**
     * On a background thread: decodes a small thumbnail of the photo for the previews.
     */
    private void f(String path) {
        List<Integer> size = ImageUtils.getImageSize(path);
        Bitmap bitmap = ImageUtils.decodeBitmap(path, Math.max(1, Math.min(size.get(0), size.get(1)) / THUMBNAIL_SIZE));
        if (bitmap != null) {
            handler.obtainMessage(MSG_THUMBNAIL, bitmap).sendToTarget();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        photoPath = args.getString(CutpasteActivity.photoPathKey);
        cameraFilter = args.getBoolean(IS_CAMERA_FILTER_KEY);
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        initLayout(view);
        return view;
    }

    protected native void a();

    public void setFilterListener(FilterListFragment.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Marks the filter chosen in the list, shows its name and its strength on the slider, then
     * hands it to the host.
     */
    public void selectFilter(FilterData filter) {
        filterListAdapter.select(filterTypes.indexOf(filter));
        showFilterName(filter.getName());
        intensitySeekBar.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) (filter.getIntensity() * 100));
        if (filterListener != null) {
            filterListener.onFilterSelected(filter);
        }
    }

    @Override
    public void updateLocale(Locale locale) {
        if (filterListAdapter != null) {
            filterListAdapter.notifyDataSetChanged();
        }
    }

    public void setCameraFilter(boolean cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    /**
     * Returns the intensity seek bar so the host can read or drive it.
     */
    public SeekBar getSeekBar() {
        return progressBar;
    }

    /**
     * Sets up the list and the slider, loads the installed filters in the background and, with a
     * photo, its thumbnail for the previews.
     */
    protected void initLayout(View view) {
        filterRecyclerView = view.findViewById(R.id.filter_list);
        progressBar = view.findViewById(R.id.filter_intensity);
        mLoadingView = view.findViewById(R.id.filter_loading);
        intensitySeekBar = view.findViewById(R.id.filter_intensity_bar);
        mFilterNameView = view.findViewById(R.id.filter_name);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        filterListAdapter = new FilterListAdapter(this, getActivity());
        filterRecyclerView.setAdapter(filterListAdapter);
        progressBar.setOnSeekBarChangeListener(new FilterListFragment$1(this));
        filterTypes = new ArrayList<Object>();
        new Thread(new FilterListFragment$3(this)).start();
        if (photoPath != null) {
            loadThumbnail(photoPath);
        }
    }

    public void loadThumbnail(String path) {
        new Thread(new FilterListFragment$2(this, path)).start();
    }

    /**
     * Shows or hides the strength slider (choosing the chosen filter again).
     */
    public void toggleIntensityBar() {
        intensitySeekBar.setVisibility(intensitySeekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Re-reads the paid check, so the locks follow it.
     */
    public void f() {
        if (filterListAdapter != null) {
            filterListAdapter.i();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        filterListAdapter.releaseSession();
    }

    @Override
    public void refresh() {
        f();
    }

    /**
     * Host-side listener. CutpasteActivity$5 implements it.
     */
    public interface FilterListener {
        void onFilterReset();

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onFilterSelected(FilterData filterData);
    }
}
