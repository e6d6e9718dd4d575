package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Umeng share SDK's UMImage: an image file to share. No platform app is here to
 * take it, so it holds nothing.
 */
public class UMImage {

    public UMImage(Context context, File file) {
    }
}
