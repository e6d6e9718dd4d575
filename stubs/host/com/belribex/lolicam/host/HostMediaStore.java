/*
 * Stand-in for the device's media provider (MediaStore), which the host lacks: the images table in
 * an in-memory SQLite database, queried and filled through the "media" authority as on a device.
 */
package com.belribex.lolicam.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

public class HostMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a new, empty media provider for the running app. */
    public static HostMediaStore register() {
        HostMediaStore store = new HostMediaStore();
        store.onCreate();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, date_added INTEGER,"
                + " date_modified INTEGER, _display_name TEXT, _size INTEGER, bucket_display_name TEXT,"
                + " width INTEGER, height INTEGER, mime_type TEXT, title TEXT, description TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every uri reaches the one images table here, unlike the device's provider, which routes
        // by uri to images, video, audio and other tables.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // One fixed type for any uri, unlike the device's provider.
        return "image/jpeg";
    }
}
