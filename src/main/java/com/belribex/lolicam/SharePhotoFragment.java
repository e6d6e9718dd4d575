/*
 * Share panel shown after a photo is saved. onCreateView records the instance, builds matching
 * lists of five platform labels and icons, sets up a grid whose taps call shareTo with the tapped
 * position, and requests an ad. setSharePhoto stores the saved file's path and shows a preview; a
 * tap then maps position 0 to 4 to a platform and passes the file to the share SDK, whose listener
 * shows a toast for success, failure or cancel. The back and done buttons both close the panel
 * through the activity.
 */
package com.belribex.lolicam;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import okhttp3.Request;

import com.ali.fixHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.belribex.lolicam.c.AdDataHelper;
import com.belribex.lolicam.entity.ApiAdInfo;
import com.belribex.lolicam.entity.ApiAdResult;
import com.belribex.lolicam.util.ImageUtils;
import com.belribex.lolicam.util.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Share panel: the saved photo and the platforms to share it to.
 */
public class SharePhotoFragment extends BaseFragment {
    /**
     * Holds the fragment whose view was created most recently; the grid's click handler shares
     * through it.
     */
    public static SharePhotoFragment instance;

    private ImageView previewImage;
    private TextView titleView;
    private SimpleDraweeView photoImage;
    private GridView gridView;
    private ShareGridAdapter gridAdapter;
    /**
     * labels and iconIds match by index: index i of both lists and case i of e(int) are the same
     * platform.
     */
    private List<String> labels;
    private List<Integer> iconIds;
    /**
     * Holds a file path, not a URL, because share() wraps it in a File; it is null until
     * setSharePhoto runs, and no share starts while it is null.
     */
    private String shareUrl;
    private TextView descView;
    /**
     * One listener serves every share; each outcome shows a short toast on the fragment's
     * activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        static {
            fixHelper.fixfunc(new int[]{3002, 3003, 3004, 3005});
        }

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), R.string.share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable throwable) {
            Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
        }
    };

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{411, 412, 413, 414, 415, 416, 417, 418, 419, 420, 421, 422, 423, 424, 425, 426, 427,
                428, 429});
        initStaticFields();
    }

    /**
     * closePanel, shareTo and showAd give the helper classes a way to reach the private e(),
     * e(int) and a(ApiAdInfo).
     */
    static void closePanel(SharePhotoFragment fragment) {
        fragment.e();
    }

    static void shareTo(SharePhotoFragment fragment, int position) {
        fragment.e(position);
    }

    static void showAd(SharePhotoFragment fragment, ApiAdInfo info) {
        fragment.a(info);
    }

    static List getIconIds(SharePhotoFragment fragment) {
        return fragment.iconIds;
    }

    static List getLabels(SharePhotoFragment fragment) {
        return fragment.labels;
    }

    static void initStaticFields() {
        instance = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_share_photo, viewGroup, false);
        instance = this;
        // The platform lists are built before the layout because the grid adapter reads labels and
        // iconIds for its count and its rows.
        initPlatforms();
        initLayout(view);
        new AdDataHelper(getActivity()).loadAd(new ShareRequestCallback());
        return view;
    }

    /**
     * The platforms' labels and icons, in the order e(int) shares to them.
     */
    protected void initPlatforms() {
        labels = new ArrayList<>();
        // Five labels, one for each index of getPlatformLabel's table; the icons below follow the
        // same order.
        for (int i = 0; i < 5; i++) {
            labels.add(getPlatformLabel(i));
        }
        // Both lists are replaced on each call, so the call from updateLocale picks up labels in
        // the new language.
        iconIds = new ArrayList<>();
        iconIds.add(R.drawable.share_wechat);
        iconIds.add(R.drawable.share_moments);
        iconIds.add(R.drawable.share_qq);
        iconIds.add(R.drawable.share_qzone);
        iconIds.add(R.drawable.share_weibo);
    }

    /**
     * Back on screen, shows the saved photo.
     */
    @Override
    public void refresh() {
        // Nothing is shown until a photo path has been set.
        if (shareUrl != null) {
            setSharePhoto(shareUrl);
        }
    }

    protected void initLayout(View view) {
        previewImage = view.findViewById(R.id.share_preview);
        titleView = view.findViewById(R.id.share_title);
        photoImage = view.findViewById(R.id.share_ad);
        gridView = view.findViewById(R.id.share_grid);
        descView = view.findViewById(R.id.share_desc);
        // Back and done both close the panel the same way.
        view.findViewById(R.id.share_back).setOnClickListener(new SharePhotoFragment$1(this));
        view.findViewById(R.id.share_done).setOnClickListener(new SharePhotoFragment$2(this));
        gridAdapter = new ShareGridAdapter(getActivity());
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void updateLocale(Locale locale) {
        // Labels are read again from resources, then the grid redraws with them.
        titleView.setText(R.string.share_title);
        initPlatforms();
        gridAdapter.notifyDataSetChanged();
    }

    public native void b();

    /**
     * The ad image loads from its address and becomes visible; each call installs a click handler
     * for that ad.
     */
    private void a(ApiAdInfo apiAdInfo) {
        photoImage.setImageURI(apiAdInfo.getImage());
        photoImage.setVisibility(View.VISIBLE);
        photoImage.setOnClickListener(new SharePhotoFragment$4(this, apiAdInfo));
    }

    private native void at();

    /**
     * Closes the share panel.
     */
    private void e() {
        // Closing goes through the activity's back handling, so the panel leaves the same way as
        // on a back press.
        getActivity().onBackPressed();
    }

    private native void f();

    private native void e(View view);

    /**
     * Shares the saved photo to the platform at position in the grid.
     */
    private void e(int position) {
        // With no photo set, a tap does nothing.
        if (shareUrl == null) {
            return;
        }
        switch (position) {
            case 0:
                shareToWechat(shareUrl);
                break;
            case 1:
                shareToMoments(shareUrl);
                break;
            case 2:
                shareToQq(shareUrl);
                break;
            case 3:
                shareToQzone(shareUrl);
                break;
            // Position 4, and any other value, goes to the last platform.
            default:
                shareToWeibo(shareUrl);
        }
    }

    /**
     * The label of the platform at position.
     */
    private String getPlatformLabel(int position) {
        // An index above 4 throws ArrayIndexOutOfBoundsException; initPlatforms asks only for 0 to
        // 4.
        return getString(new int[]{R.string.share_wechat, R.string.share_moments, R.string.share_qq,
                R.string.share_qzone, R.string.share_weibo}[position]);
    }

    /**
     * Shares the photo at path on platform.
     */
    private void share(SHARE_MEDIA platform, String path) {
        // The photo is sent as an image built from the file at path, and the outcome reaches
        // shareListener.
        new ShareAction(getActivity()).setPlatform(platform).withMedia(new UMImage(getActivity(), new File(path)))
                .setCallback(shareListener).share();
    }

    private void shareToWechat(String path) {
        share(SHARE_MEDIA.WEIXIN, path);
    }

    private void shareToMoments(String path) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, path);
    }

    private void shareToQq(String path) {
        share(SHARE_MEDIA.QQ, path);
    }

    private void shareToQzone(String path) {
        share(SHARE_MEDIA.QZONE, path);
    }

    private void shareToWeibo(String path) {
        share(SHARE_MEDIA.SINA, path);
    }

    /**
     * The saved photo to share: shows it and its path.
     */
    public void setSharePhoto(String path) {
        // The path is stored even before the view exists, so refresh can show it later.
        shareUrl = path;
        // previewImage is null until onCreateView has run, so only the path is kept before then.
        if (previewImage != null) {
            Bitmap preview = ImageUtils.decodeBitmap(path, 4);
            previewImage.setImageBitmap(preview);
            // The file path is shown under the preview.
            descView.setText(path);
        }
    }

    /**
     * Grid adapter over the platform lists: count and items come from labels and icons from
     * iconIds, read through the static accessors on every call, so rebuilt lists take effect on
     * notifyDataSetChanged.
     */
    public class ShareGridAdapter extends BaseAdapter {
        public Boolean selected = Boolean.valueOf(false);
        private Context context;
        private LayoutInflater inflater;

        static {
            fixHelper.fixfunc(new int[]{2152, 2153, 2154, 2155});
        }

        public class ShareItemHolder {
            ImageView icon;
            RelativeLayout container;
            TextView label;
        }

        @Override
        public int getCount() {
            return getLabels(SharePhotoFragment.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getLabels(SharePhotoFragment.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareItemHolder holder;
            // A recycled view reuses the holder stored in its tag; only a new view is inflated and
            // has its children looked up.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_share, parent, false);
                holder = new ShareItemHolder();
                holder.container = convertView.findViewById(R.id.share_item);
                holder.icon = convertView.findViewById(R.id.share_item_icon);
                holder.label = convertView.findViewById(R.id.share_item_label);
                convertView.setTag(holder);
            } else {
                holder = (ShareItemHolder) convertView.getTag();
            }
            holder.icon.setImageResource((Integer) getIconIds(SharePhotoFragment.this).get(position));
            holder.label.setText((String) getLabels(SharePhotoFragment.this).get(position));
            // A new listener is made on each bind with the current position, because a recycled
            // view may now show a different platform.
            holder.container.setOnClickListener(new SharePhotoFragment$ShareGridAdapter$1(this, position));
            return convertView;
        }

        public ShareGridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Shows the ad that the answer carries; an answer without a banner, or a failed request,
     * leaves the ad image as it is.
     */
    private class ShareRequestCallback extends com.zhy.http.okhttp.b.d_2 {
        static {
            fixHelper.fixfunc(new int[]{2205, 2206, 2207, 2208, 2209});
        }

        @Override
        public void a(Request request, int id) {
        }

        /**
         * Shows the banner the answer holds; with none it stays hidden.
         */
        public void a(String response, int id) {
            ApiAdResult result = JsonParser.parseApiAd(response);
            ApiAdInfo banner = result == null || result.getData() == null ? null : result.getData().getBanner();
            // A banner without an image is ignored.
            if (banner != null && banner.getImage() != null) {
                showAd(SharePhotoFragment.this, banner);
            }
        }

        @Override
        public void a(int id) {
        }

        @Override
        public void a(okhttp3.Call call, Exception exception, int id) {
        }

        @Override
        public void a(Object response, int id) {
            // Forwards the untyped response to the String overload.
            a((String) response, id);
        }
    }
}
