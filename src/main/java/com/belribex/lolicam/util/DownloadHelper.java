package com.belribex.lolicam.util;

import android.content.Context;

/**
 * Downloads through the system DownloadManager (SystemDownloader), with a notification.
 */
public class DownloadHelper {
    private final SystemDownloader downloader;

    public DownloadHelper(Context context) {
        downloader = new SystemDownloader(context);
    }

    /**
     * Enqueues url for dir/fileName; title and tag (as the description) show in the notification.
     * SystemDownloader gives the download id, or -1 when it could not enqueue it.
     */
    public boolean download(String url, String dir, String title, String fileName, Object tag) {
        // SystemDownloader takes fileName before title. A null tag gives no description.
        long id = downloader.download(url, dir, fileName, title, tag == null ? null : tag.toString(), true, false);
        return id != -1;
    }
}
