/*
 * A wrapper around the system DownloadManager, obtained from the given Context. It also keeps a
 * private SharedPreferences file named "system_downloader". Only download() has a Java body. It
 * creates the target directory and enqueues a request, returning the id or -1. Every other method,
 * including all DownloadInfo accessors and the receiver's onReceive, is declared native, so its
 * behavior is not visible in Java.
 */
package com.belribex.lolicam.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.ali.fixHelper;

import java.io.File;

public class SystemDownloader {
   private static final int DEFAULT_FLAG = 0;
   private DownloadManager downloadManager;
   private Context context;
   private SharedPreferences preferences;

   static {
      fixHelper.fixfunc(new int[]{1925, 1926, 1927, 1928, 1929, 1930, 1931, 1932, 1933, 1934, 1935, 1936, 1937});
   }

   public SystemDownloader(Context context) {
      this.context = context;
      // "download" is the value of Context.DOWNLOAD_SERVICE, which is why the cast to
      // DownloadManager holds.
      this.downloadManager = (DownloadManager)context.getSystemService("download");
      // Must come after this.context is set, because getPreferences(context) builds the preferences this
      // instance reads and writes.
      this.preferences = this.getPreferences(context);
   }

   private SharedPreferences getPreferences(Context context) {
      // MODE_PRIVATE keeps the preferences file readable only by this app.
      return context.getSharedPreferences("system_downloader", Context.MODE_PRIVATE);
   }

   public native long a(String url);

   /**
    * Enqueues url for dir/fileName with the system DownloadManager; notify shows its notification
    * until done, wifiOnly keeps it off mobile data. The download id, or -1 when the
    * DownloadManager refuses it.
    */
   public long download(String url, String dir, String fileName, String title, String description, boolean notify, boolean wifiOnly) {
      // The directory is created so the destination URI below points into an existing folder; the
      // result of mkdirs is not checked.
      new File(dir).mkdirs();
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
      request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
      request.setTitle(title);
      request.setDescription(description);
      // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the notification up during the download and
      // after it completes. VISIBILITY_HIDDEN normally requires the DOWNLOAD_WITHOUT_NOTIFICATION
      // permission, and without it enqueue throws SecurityException, which is caught below.
      request.setNotificationVisibility(notify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            : DownloadManager.Request.VISIBILITY_HIDDEN);
      // The network flags are a bitmask, so the non-Wi-Fi case ORs Wi-Fi and mobile together.
      request.setAllowedNetworkTypes(wifiOnly ? DownloadManager.Request.NETWORK_WIFI
            : DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
      try {
         return downloadManager.enqueue(request);
      } catch (IllegalArgumentException | SecurityException e) {
         return -1;
      }
   }

   public native DownloadInfo a(long id);

   public native int a(long... ids);

   private native void b(long id);

   private native void a(String key, long id);

   private native String b(String key);

   private native long b(Cursor cursor, String column);

   private native String c(Cursor cursor, String column);

   private native int a(Cursor cursor, String column);

   private native String a(byte[] bytes);

   private native DownloadInfo a(String first, String second);

   /**
    * This holder keeps each download's fields private; they are read and written only through its
    * native accessors.
    */
   public static class DownloadInfo {
      private long id;
      private String uri;
      private String localPath;
      private String title;
      private String description;
      private String mimeType;
      private String fileName;
      private String errorMessage;
      private int status;
      private int reason;
      private long totalBytes;
      private long downloadedBytes;
      private long lastModified;

      static {
         fixHelper.fixfunc(new int[]{875, 876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 888, 889, 890, 891, 892, 893, 894, 895, 896, 897, 898, 899, 900});
      }

      public native long a();

      public native void a(int value);

      public native void a(long value);

      public native void a(String value);

      public native String b();

      public native void b(int value);

      public native void b(long value);

      public native void b(String value);

      public native String c();

      public native void c(long value);

      public native void c(String value);

      public native String d();

      public native void d(long value);

      public native void d(String value);

      public native String e();

      public native void e(String value);

      public native String f();

      public native void f(String value);

      public native String g();

      public native void g(String value);

      public native String h();

      public native int i();

      public native int j();

      public native long k();

      public native long l();

      public native long m();
   }

   /**
    * onReceive is final, so a subclass cannot replace how broadcasts are handled.
    */
   public static class DownloadManagerReceiver extends BroadcastReceiver {
      static {
         fixHelper.fixfunc(new int[]{183, 184, 185, 186, 187});
      }

      @Override
      public final native void onReceive(Context context, Intent intent);

      protected native void a(Context context, long id);

      protected native void a(Context context, long[] ids);

      protected native void b(Context context, long id);

      protected native void a(Context context);
   }
}
