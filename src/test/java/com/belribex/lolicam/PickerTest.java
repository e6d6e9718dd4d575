package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    private static String addPhoto(HostMediaStore store, String album, String name, long dateAdded) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static RecyclerView list(MainActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void browsesAllPhotosAndAnAlbumAndOpensAPhotoInTheEditor() throws Exception {
        HostMediaStore store = HostMediaStore.register();
        String old = addPhoto(store, "Camera", "a.jpg", 100);
        String newest = addPhoto(store, "Camera", "b.jpg", 300);
        String other = addPhoto(store, "Trips", "c.jpg", 200);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = list(activity, R.id.select_photo_list);
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3, 10000));
        assertEquals(View.GONE, activity.findViewById(R.id.select_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.select_ad).getVisibility());

        grid.getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutpasteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(newest, editor.getStringExtra(CutpasteActivity.photoPathKey));

        activity.findViewById(R.id.tab_album).performClick();
        RecyclerView albums = list(activity, R.id.select_album_list);
        assertTrue(Host.idleUntil(() -> albums.isShown() && albums.getChildCount() == 2, 5000));
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.album_name)).getText());
        albums.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 && !albums.isShown(), 5000));
        assertEquals("Trips", ((TextView) activity.findViewById(R.id.select_title)).getText());
        grid.getChildAt(0).performClick();
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getStringExtra(CutpasteActivity.photoPathKey));

        activity.findViewById(R.id.tab_photo).performClick();
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3, 5000));
        assertEquals(activity.getString(R.string.select_all_photos), ((TextView) activity.findViewById(R.id.select_title)).getText());
        grid.getChildAt(2).performClick();
        assertEquals(old, shadowOf(activity).getNextStartedActivity().getStringExtra(CutpasteActivity.photoPathKey));
    }

    @Test
    public void showsTheEmptyViewWithoutPhotos() throws Exception {
        HostMediaStore.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> activity.findViewById(R.id.select_empty).isShown(), 10000));
        assertEquals(0, list(activity, R.id.select_photo_list).getAdapter().getItemCount());
    }
}
