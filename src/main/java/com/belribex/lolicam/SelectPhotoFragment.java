/*
 * Photo picker screen: a grid of the device's images, an album list that fades in over it, tabs
 * for photos, albums and the camera, and an ad banner. onCreateView inflates the layout, wires the
 * click handlers through initLayout and requests the ad. loadPhotos runs LoadSystemPhotosTask,
 * which queries MediaStore on a worker thread, stores every photo and the newest photo of each
 * album, and shows the full grid. Picking an album runs LoadPhotosTask with the album's name,
 * which replaces the grid's items. Both tasks set isLoading before they query and clear it when
 * they finish, so refresh does not start a second full load while one is running.
 */
package com.belribex.lolicam;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.animation.AlphaAnimation;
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
import com.belribex.lolicam.c.AdDataHelper;
import com.belribex.lolicam.entity.ApiAdResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belribex.lolicam.adapter.SystemPhotoGridAdapter;
import com.belribex.lolicam.adapter.SystemPhotoListAdapter;
import com.belribex.lolicam.entity.ApiAdInfo;
import com.belribex.lolicam.entity.SystemPhoto;
import com.belribex.lolicam.util.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo picker: the photos on the device, by album, and the camera. The static
 * accessors below are the Java paths helper classes use to reach its private state.
 */
public class SelectPhotoFragment extends BaseFragment {
    /**
     * Holds the fragment whose view was created most recently.
     */
    public static SelectPhotoFragment instance;

    private SimpleDraweeView adImage;
    private TextView titleView;
    private RelativeLayout emptyLayout;
    private RecyclerView photoList;
    /**
     * Package-private because SelectPhotoFragment$6 sets its visibility directly.
     */
    RecyclerView albumList;
    private RelativeLayout photoTabLayout;
    private RelativeLayout stickerTabLayout;
    private RelativeLayout albumTabLayout;
    /**
     * Told when the album list or the camera opens or closes; it may be null, so each caller
     * checks it first.
     */
    private OnPhotoPanelListener panelListener;
    /**
     * True from the start of a load until that load's showPhotos runs; refresh skips a new full
     * load while it is set.
     */
    private boolean isLoading = false;
    /**
     * systemPhotos, recentPhotos and albumPhotos stay null until set through their
     * setters, so code that reads them must expect null.
     */
    private List<SystemPhoto> systemPhotos;
    /**
     * The newest photo of each album, in the order the albums first appear in the date-sorted
     * list; the album list shows these.
     */
    private List<SystemPhoto> recentPhotos;
    /**
     * Photos of the album last opened through showAlbum.
     */
    private List<SystemPhoto> albumPhotos;
    /**
     * Adapter of albumList, with one row per album, filled from recentPhotos.
     */
    private SystemPhotoListAdapter photoAdapter;
    private Intent intent;
    /**
     * Adapter of the photo grid (photoList); it holds either all photos or the photos of one
     * album.
     */
    private SystemPhotoGridAdapter stickerAdapter;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{1365, 1366, 1367, 1368, 1369, 1370, 1371, 1372, 1373, 1374, 1375, 1376, 1377});
        initStaticFields();
    }

    /**
     * Each setter returns the list it stores, so a caller can assign the list and use it in one
     * expression.
     */
    static List setRecentPhotos(SelectPhotoFragment fragment, List photos) {
        fragment.recentPhotos = photos;
        return photos;
    }

    /**
     * Gives helper classes a way to call private showAllPhotos(). Passing a null fragment throws
     * NullPointerException here.
     */
    static void showAllPhotos(SelectPhotoFragment fragment) {
        fragment.showAllPhotos();
    }

    static void showBanner(SelectPhotoFragment fragment, ApiAdInfo info) {
        fragment.showBanner(info);
    }

    static List setAlbumPhotos(SelectPhotoFragment fragment, List photos) {
        fragment.albumPhotos = photos;
        return photos;
    }

    static void toggleAlbumList(SelectPhotoFragment fragment) {
        fragment.toggleAlbumList();
    }

    static List getRecentPhotos(SelectPhotoFragment fragment) {
        return fragment.recentPhotos;
    }

    static List setSystemPhotos(SelectPhotoFragment fragment, List photos) {
        fragment.systemPhotos = photos;
        return photos;
    }

    static List getAlbumPhotos(SelectPhotoFragment fragment) {
        return fragment.albumPhotos;
    }

    /**
     * Returns photoAdapter, the album list's adapter.
     */
    static SystemPhotoListAdapter getAlbumListAdapter(SelectPhotoFragment fragment) {
        return fragment.photoAdapter;
    }

    static TextView getTitleView(SelectPhotoFragment fragment) {
        return fragment.titleView;
    }

    static List getSystemPhotos(SelectPhotoFragment fragment) {
        return fragment.systemPhotos;
    }

    /**
     * Returns stickerAdapter, the photo grid's adapter.
     */
    static SystemPhotoGridAdapter getPhotoGridAdapter(SelectPhotoFragment fragment) {
        return fragment.stickerAdapter;
    }

    static OnPhotoPanelListener getPanelListener(SelectPhotoFragment fragment) {
        return fragment.panelListener;
    }

    /**
     * Runs from the static initializer, so instance is null until a view is created.
     */
    static void initStaticFields() {
        instance = null;
    }

    /**
     * isCamera is true when the camera tab makes the call and false when the album list opens or
     * closes.
     */
    public interface OnPhotoPanelListener {
        void onPanelOpened(boolean isCamera);

        void onPanelClosed(boolean isCamera);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_select_photo, viewGroup, false);
        instance = this;
        initLayout(view);
        // The ad request is asynchronous; PhotoRequestCallback shows or hides the banner when the
        // answer arrives.
        new AdDataHelper(getActivity()).loadAd(new PhotoRequestCallback());
        return view;
    }

    /**
     * Loads the device's photos; the photos shown come with the result.
     */
    protected void loadPhotos() {
        isLoading = true;
        new LoadSystemPhotosTask().execute();
    }

    /**
     * Back on screen, the photos are read again, so a photo saved meanwhile shows.
     */
    @Override
    public void refresh() {
        // While either task is running, refresh does nothing, so repeated refreshes do not start
        // overlapping queries.
        if (!isLoading) {
            loadPhotos();
        }
    }

    protected void initLayout(View view) {
        adImage = view.findViewById(R.id.select_ad);
        titleView = view.findViewById(R.id.select_title);
        emptyLayout = view.findViewById(R.id.select_empty);
        photoList = view.findViewById(R.id.select_photo_list);
        albumList = view.findViewById(R.id.select_album_list);
        photoTabLayout = view.findViewById(R.id.tab_photo);
        stickerTabLayout = view.findViewById(R.id.tab_camera);
        albumTabLayout = view.findViewById(R.id.tab_album);
        // The title and the album tab both toggle the album list, the photo tab goes back to all
        // photos, the camera tab reports to panelListener, and the settings button opens
        // SettingActivity.
        titleView.setOnClickListener(new SelectPhotoFragment$1(this));
        photoTabLayout.setOnClickListener(new SelectPhotoFragment$2(this));
        albumTabLayout.setOnClickListener(new SelectPhotoFragment$3(this));
        stickerTabLayout.setOnClickListener(new SelectPhotoFragment$4(this));
        view.findViewById(R.id.select_settings).setOnClickListener(new SelectPhotoFragment$5(this));
        stickerAdapter = new SystemPhotoGridAdapter(getActivity());
        photoList.setLayoutManager(new GridLayoutManager(getActivity(), SystemPhotoGridAdapter.COLUMNS));
        photoList.setAdapter(stickerAdapter);
        photoAdapter = new SystemPhotoListAdapter(getActivity());
        albumList.setLayoutManager(new LinearLayoutManager(getActivity()));
        albumList.setAdapter(photoAdapter);
        // The photo tab starts selected; toggleAlbumList moves the selection between it and the
        // album tab.
        photoTabLayout.setSelected(true);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    private void showBanner(ApiAdInfo apiAdInfo) {
        // setImageURI loads the ad image from its address, and the banner becomes visible only
        // after an ad has arrived.
        adImage.setImageURI(apiAdInfo.getImage());
        adImage.setVisibility(View.VISIBLE);
        // Each call installs a new click handler, so a tap always opens the ad currently shown.
        adImage.setOnClickListener(new SelectPhotoFragment$7(this, apiAdInfo));
    }

    private native void e(View view);

    private native void at();

    /**
     * Shows the grid of all photos again, leaving an album.
     */
    private void showAllPhotos() {
        titleView.setText(R.string.select_all_photos);
        // A null systemPhotos, before any full load has finished, gives an empty grid instead of
        // passing null to the adapter.
        stickerAdapter.setItems(systemPhotos == null ? new ArrayList<SystemPhoto>() : systemPhotos, true);
        // The empty notice shows for a null list as well as for an empty one.
        emptyLayout.setVisibility(systemPhotos == null || systemPhotos.isEmpty() ? View.VISIBLE : View.GONE);
        // The list is toggled only when it is open, because toggling a closed list would open it.
        if (albumList.getVisibility() == View.VISIBLE) {
            toggleAlbumList();
        }
    }

    /**
     * Opens or closes the album list over the grid.
     */
    private void toggleAlbumList() {
        // The target state is the opposite of the current one; a list that is INVISIBLE or GONE
        // counts as closed.
        boolean visible = albumList.getVisibility() != View.VISIBLE;
        // Fades from 0 to 1 when opening and from 1 to 0 when closing, over 200 ms.
        AlphaAnimation animation = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new SelectPhotoFragment$6(this, visible));
        // The list is made visible before the fade in both directions so the fade-out can be seen;
        // SelectPhotoFragment$6 sets GONE when a fade-out ends.
        albumList.setVisibility(View.VISIBLE);
        albumList.startAnimation(animation);
        albumTabLayout.setSelected(visible);
        photoTabLayout.setSelected(!visible);
        // Album list changes report isCamera as false.
        if (panelListener != null) {
            if (visible) {
                panelListener.onPanelOpened(false);
            } else {
                panelListener.onPanelClosed(false);
            }
        }
    }

    private native void f();

    public void setPanelListener(OnPhotoPanelListener onPhotoPanelListener) {
        panelListener = onPhotoPanelListener;
    }

    /**
     * Shows the photos of one album, named in the title.
     */
    public void showAlbum(String title) {
        // The title shows the album name at once; the grid changes only when LoadPhotosTask
        // finishes.
        titleView.setText(title);
        LoadPhotosTask task = new LoadPhotosTask();
        // tag is the bucket display name that the query filters on.
        task.tag = title;
        task.execute();
        // Picking an album also closes the album list if it is open.
        if (albumList.getVisibility() == View.VISIBLE) {
            toggleAlbumList();
        }
    }

    /**
     * The device's photos, newest first; only those of one album when folder is not null.
     */
    static List<SystemPhoto> queryPhotos(android.content.Context context, String folder) {
        List<SystemPhoto> photos = new ArrayList<>();
        // A null folder means no selection, so every row of the external images table is returned;
        // otherwise the album name is bound to the ? placeholder. Sorting by DATE_ADDED DESC puts
        // the newest photo first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                folder == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                folder == null ? null : new String[]{folder}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the caller then gets an empty list.
        if (cursor == null) {
            return photos;
        }
        try {
            // Every column is read as a string, including size, dates, width and height.
            while (cursor.moveToNext()) {
                SystemPhoto photo = new SystemPhoto();
                photo.setId(column(cursor, MediaStore.Images.Media._ID));
                photo.setData(column(cursor, MediaStore.Images.Media.DATA));
                photo.setDateAdded(column(cursor, MediaStore.Images.Media.DATE_ADDED));
                photo.setDateModified(column(cursor, MediaStore.Images.Media.DATE_MODIFIED));
                photo.setDisplayName(column(cursor, MediaStore.Images.Media.DISPLAY_NAME));
                photo.setSize(column(cursor, MediaStore.Images.Media.SIZE));
                photo.setFolderName(column(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                photo.setWidth(column(cursor, MediaStore.Images.Media.WIDTH));
                photo.setHight(column(cursor, MediaStore.Images.Media.HEIGHT));
                photos.add(photo);
            }
        } finally {
            // Closing the cursor in finally releases it even when a read throws.
            cursor.close();
        }
        return photos;
    }

    private static String column(Cursor cursor, String name) {
        // getColumnIndex gives -1 for a column the cursor lacks; the method then returns null
        // instead of calling getString with that index.
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Extends the raw AsyncTask type, so doInBackground and onPostExecute take Object. The typed
     * readPhotos and showPhotos carry List<SystemPhoto>. tag defaults to null until set.
     */
    private class LoadPhotosTask extends AsyncTask {
        /**
         * The album name passed to queryPhotos; null would load every photo.
         */
        String tag;

        static {
            fixHelper.fixfunc(new int[]{1743, 1744, 1745, 1746, 1747});
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the query starts.
            isLoading = true;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a worker thread; the query touches no views.
            return readPhotos(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Back on the main thread; the cast holds because readPhotos returns
            // List<SystemPhoto>.
            showPhotos((List<SystemPhoto>) result);
        }

        protected List<SystemPhoto> readPhotos(Object... objects) {
            // Queries through the application instance rather than the fragment's activity.
            return queryPhotos(LoliCamApplication.instance, tag);
        }

        protected void showPhotos(List<SystemPhoto> list) {
            isLoading = false;
            // The album's photos replace the grid's items, while systemPhotos stays unchanged so
            // showAllPhotos can restore the full grid.
            setAlbumPhotos(SelectPhotoFragment.this, list);
            stickerAdapter.setItems(list, true);
            emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Raw AsyncTask like LoadPhotosTask. Results pass through Object before reaching the typed
     * readPhotos and showPhotos.
     */
    private class LoadSystemPhotosTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{2220, 2221, 2222, 2223, 2224});
        }

        @Override
        protected void onPreExecute() {
            isLoading = true;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return readPhotos(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showPhotos((List<SystemPhoto>) result);
        }

        protected List<SystemPhoto> readPhotos(Object... objects) {
            // A null folder queries every image.
            return queryPhotos(LoliCamApplication.instance, null);
        }

        /**
         * Keeps all photos for the grid and the newest photo of each album for the album list.
         */
        protected void showPhotos(List<SystemPhoto> list) {
            isLoading = false;
            setSystemPhotos(SelectPhotoFragment.this, list);
            // LinkedHashMap keeps albums in the order they first appear; because the list is
            // newest first, the first photo met for each album is its newest. For example, photos
            // A (Camera), B (Screens), C (Camera) give Camera to A and Screens to B. Photos whose
            // folder name is null share one null key.
            Map<String, SystemPhoto> albums = new LinkedHashMap<>();
            for (SystemPhoto photo : list) {
                if (!albums.containsKey(photo.getFolderName())) {
                    albums.put(photo.getFolderName(), photo);
                }
            }
            setRecentPhotos(SelectPhotoFragment.this, new ArrayList<SystemPhoto>(albums.values()));
            // recentPhotos was set on the line before, so the album list gets exactly the
            // per-album list.
            photoAdapter.setItems(recentPhotos, true);
            // The full grid is shown last, which also resets the title and closes an open album
            // list.
            showAllPhotos();
        }
    }

    /**
     * Handles the answer to the ad request made in onCreateView: a banner with an image is shown,
     * and any other outcome hides the banner.
     */
    private class PhotoRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{1733, 1734, 1735, 1736, 1737});
        }

        @Override
        public void a(Request request, int id) {
        }

        /**
         * Shows the banner the answer holds; with none the banner stays hidden.
         */
        public void a(String response, int id) {
            ApiAdResult result = JsonParser.parseApiAd(response);
            // A null result, null data or null banner all lead to the hidden branch; a banner
            // without an image is hidden too.
            ApiAdInfo banner = result == null || result.getData() == null ? null : result.getData().getBanner();
            if (banner != null && banner.getImage() != null) {
                showBanner(SelectPhotoFragment.this, banner);
            } else {
                adImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void a(int id) {
        }

        @Override
        public void a(okhttp3.Call call, Exception exception, int id) {
            // A failed request hides the banner, the same as an answer without a banner.
            adImage.setVisibility(View.GONE);
        }

        @Override
        public void a(Object response, int id) {
            // Forwards the untyped response to the String overload; the cast expects the response
            // to be a String.
            a((String) response, id);
        }
    }
}
