/*
 * Tests MainActivity's photo picker against a HostMediaStore filled per test. Three photos in two
 * albums are listed newest first, and tapping one starts CutpasteActivity with its path. Choosing
 * an album narrows the grid and changes the title. Returning to all photos restores the full list.
 * With no photos the empty view shows and the adapter is empty.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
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

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    private static RecyclerView list(MainActivity activity, int id) {
        // Casts the found view to a RecyclerView.
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void browsesAllPhotosAndAnAlbumAndOpensAPhotoInTheEditor() throws Exception {
        HostMediaStore store = HostMediaStore.register();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The last argument sets the order: the grid lists the highest first, so b.jpg (300) comes
        // before c.jpg (200) and a.jpg (100).
        String old = Host.addPhoto(store, "Camera", "a.jpg", photo, 100).getPath();
        String newest = Host.addPhoto(store, "Camera", "b.jpg", photo, 300).getPath();
        String other = Host.addPhoto(store, "Trips", "c.jpg", photo, 200).getPath();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = list(activity, R.id.select_photo_list);
        // The test waits for both the adapter count and the laid-out children, since the clicks
        // below need real child views.
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3, 10000));
        assertEquals(View.GONE, activity.findViewById(R.id.select_empty).getVisibility());
        // Neither the empty view nor the ad view shows when photos exist.
        assertEquals(View.GONE, activity.findViewById(R.id.select_ad).getVisibility());

        grid.getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutpasteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(newest, editor.getStringExtra(CutpasteActivity.photoPathKey));

        activity.findViewById(R.id.tab_album).performClick();
        RecyclerView albums = list(activity, R.id.select_album_list);
        // There are two albums, with Camera listed first.
        assertTrue(Host.idleUntil(() -> albums.isShown() && albums.getChildCount() == 2, 5000));
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.album_name)).getText());
        albums.getChildAt(1).performClick();
        // Choosing Trips narrows the grid to its one photo and hides the album list.
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 && !albums.isShown(), 5000));
        assertEquals("Trips", ((TextView) activity.findViewById(R.id.select_title)).getText());
        grid.getChildAt(0).performClick();
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getStringExtra(CutpasteActivity.photoPathKey));

        activity.findViewById(R.id.tab_photo).performClick();
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3, 5000));
        assertEquals(activity.getString(R.string.select_all_photos), ((TextView) activity.findViewById(R.id.select_title)).getText());
        // Index 2 is the oldest photo, a.jpg.
        grid.getChildAt(2).performClick();
        assertEquals(old, shadowOf(activity).getNextStartedActivity().getStringExtra(CutpasteActivity.photoPathKey));
    }

    @Test
    public void showsTheEmptyViewWithoutPhotos() throws Exception {
        // An empty store is registered, so the picker finds no photos.
        HostMediaStore.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> activity.findViewById(R.id.select_empty).isShown(), 10000));
        assertEquals(0, list(activity, R.id.select_photo_list).getAdapter().getItemCount());
    }
}
