/*
 * Tap handler for one sticker grid: it downloads the tapped sticker's image on the application's
 * executor into the temporary sticker folder, then passes the file to
 * StickerHelper.sendPhotoBroadcast on the main thread, or shows the network error if the download
 * fails.
 */
package com.belribex.lolicam;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.StickerAdapter;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.StickerInfo;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.StickerHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

import java.io.File;

class StickerCategoryFragment$2 implements BaseItemAdapter.OnItemClickListener {
    final StickerCategoryFragment this$0;
    final StickerAdapter val$stickerAdapter;

    static {
        fixHelper.fixfunc(new int[]{542, 1});
    }

    StickerCategoryFragment$2(StickerCategoryFragment fragment, StickerAdapter stickerAdapter) {
        this$0 = fragment;
        val$stickerAdapter = stickerAdapter;
    }

    /**
     * Downloads the tapped sticker's picture and adds it to the photo like a bundled one.
     */
    @Override
    public void onItemClick(final View view, int position) {
        // The sticker and the context are read on the main thread at tap time, before the
        // background work starts.
        final StickerInfo.Sticker sticker = (StickerInfo.Sticker) val$stickerAdapter.getItem(position);
        final Context context = this$0.getActivity();
        // The file is named by sticker id, so tapping the same sticker again writes to the same
        // file.
        final File file = new File(StickerHelper.stickerTempDir, sticker.getId() + ".png");
        LoliCamApplication.instance.executor.execute(() -> {
            try {
                // Creates the folder on first use; mkdirs returns false without throwing when the
                // folder already exists.
                file.getParentFile().mkdirs();
                FileUtils.downloadFile(sticker.getImage(), file.getParent(), file.getName());
                // view.post runs each outcome on the main thread.
                view.post(() -> StickerHelper.sendPhotoBroadcast(context, file.getPath()));
            } catch (Exception e) {
                view.post(() -> ApiClient.showNetError(context));
            }
        });
    }
}
