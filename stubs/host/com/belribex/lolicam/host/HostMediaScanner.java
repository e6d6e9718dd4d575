/*
 * Stand-in for the device's media scanner, which the host lacks: a file the app asks it to scan
 * (ACTION_MEDIA_SCANNER_SCAN_FILE) is added to the media provider as the scanner would add it.
 */
package com.belribex.lolicam.host;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class HostMediaScanner extends BroadcastReceiver {
    private final HostMediaStore store;

    private HostMediaScanner(HostMediaStore store) {
        this.store = store;
    }

    /** Scans the files the running app names into store. */
    public static void register(HostMediaStore store) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new HostMediaScanner(store), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File(intent.getData().getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        values.put(MediaStore.Images.Media.WIDTH, bounds.outWidth);
        values.put(MediaStore.Images.Media.HEIGHT, bounds.outHeight);
        values.put(MediaStore.Images.Media.MIME_TYPE, bounds.outMimeType);
        // Every scanned file goes into the images table, unlike the device's scanner, which puts
        // audio and video in their own tables.
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
