/*
 * Drives the photo editor through one user session on a Robolectric host: a generated 300x200
 * solid-colour photo is registered with HostMediaStore and opened through Host.openPhoto, then
 * touched, pinched, saved, shared and closed. The single test threads one CutpasteActivity through
 * these steps in a fixed order, because the share panel must show the file the save step wrote,
 * and the back presses depend on that panel being open. The private helpers read the bitmap and
 * image matrix shown by the editor's BgImageView and build two-finger touch events.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaScanner;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;
import com.belribex.lolicam.widget.cropper.BgImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends HostRun {
    @Test
    public void editSaveAndShareAPhoto() throws Exception {
        HostMediaStore store = HostMediaStore.register();
        // The scanner is registered against the same store, which is what lets the saved file be
        // found later by the MediaStore query.
        HostMediaScanner.register(store);
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(40, 120, 200));
        // The returned file's grandparent directory is where the save and share steps look for the
        // LoliCam folder.
        File photo = Host.addPhoto(store, "Trip", "beach.jpg", picture, 0);

        // the user taps the photo in the picker
        CutpasteActivity editor = Host.openPhoto();
        BgImageView bg = editor.findViewById(R.id.editor_photo);
        Bitmap edited = shown(bg);
        assertEquals(300, edited.getWidth());
        // The editor shows a separate edited bitmap rather than the original instance, so identity
        // checks below can tell the two states apart.
        assertNotSame(CutpasteActivity.getOriginalBitmap(editor), edited);

        // press: the original; drag it by (30, 20); a second finger pinches it to twice the size
        float[] before = values(bg);
        Host.touch(bg, MotionEvent.ACTION_DOWN, 100, 100);
        // While a finger is down the view shows the original bitmap, and after ACTION_UP the same
        // edited instance returns.
        assertSame(CutpasteActivity.getOriginalBitmap(editor), shown(bg));
        Host.touch(bg, MotionEvent.ACTION_MOVE, 130, 120);
        // Moving from (100, 100) to (130, 120) is dx 30 and dy 20, which must be added to the
        // matrix translation.
        assertEquals(before[Matrix.MTRANS_X] + 30, values(bg)[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, values(bg)[Matrix.MTRANS_Y], 0.01f);
        // The second finger goes down as pointer index 1, encoded in the action's index bits,
        // starting 20 pixels from the first finger (130 to 150).
        pinch(bg, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150);
        pinch(bg, MotionEvent.ACTION_MOVE, 170);
        // Moving the second finger to 170 widens the span from 20 to 40, so the scale must double.
        assertEquals(before[Matrix.MSCALE_X] * 2, values(bg)[Matrix.MSCALE_X], 0.01f);
        Host.touch(bg, MotionEvent.ACTION_UP, 130, 120);
        assertSame(edited, shown(bg));

        // save: a new JPEG of the photo's size in the gallery folder
        ImageView saveTab = editor.findViewById(R.id.editor_tab_save);
        saveTab.performClick();
        assertTrue(saveTab.isSelected());
        // Saving runs asynchronously, so the test polls for the toast formatted with the photo's
        // 300 by 200 size.
        assertTrue(Host.idleUntil(() -> editor.getString(R.string.editor_saved, 300, 200).equals(ShadowToast.getTextOfLatestToast()), 5000));
        File[] saved = new File(photo.getParentFile().getParentFile(), "LoliCam").listFiles();
        // The folder must hold exactly one file, the one this save wrote.
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough for the mime type and size
        // without decoding any pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals(300, size.outWidth);
        assertEquals(200, size.outHeight);
        // The file must also be listed in the media store under its DATA path.
        try (Cursor listed = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{saved[0].getPath()}, null)) {
            assertTrue(listed.moveToFirst());
            assertEquals(300, listed.getInt(listed.getColumnIndex(MediaStore.Images.Media.WIDTH)));
        }

        // share: the panel shows the saved file; WeChat isn't on this host, so the share fails
        ImageView shareTab = editor.findViewById(R.id.editor_tab_share);
        shareTab.performClick();
        assertTrue(shareTab.isSelected());
        assertFalse(saveTab.isSelected());
        // The share fragment's view is created later, so the test polls until it exists and its
        // description shows the saved path.
        assertTrue(Host.idleUntil(() -> editor.sharePhotoFragment.getView() != null
                && saved[0].getPath().equals(((TextView) editor.findViewById(R.id.share_desc)).getText().toString()), 5000));
        GridView platforms = editor.findViewById(R.id.share_grid);
        assertTrue(Host.idleUntil(() -> platforms.getChildCount() == 5, 5000));
        assertEquals(editor.getString(R.string.share_wechat), ((TextView) platforms.getChildAt(0).findViewById(R.id.share_item_label)).getText().toString());
        platforms.getChildAt(0).performClick();
        assertEquals(editor.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
        // A failed share must not write another file, so the folder still holds one.
        assertEquals(1, new File(photo.getParentFile().getParentFile(), "LoliCam").listFiles().length);

        // back closes the panel, then leaves the editor
        editor.onBackPressed();
        // The condition can never hold, so this only lets pending work run for 100 ms and its
        // result is ignored.
        Host.idleUntil(() -> false, 100);
        assertTrue(editor.sharePhotoFragment.isHidden());
        assertFalse(shareTab.isSelected());
        // The panel is already hidden, so the second back press finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    private static Bitmap shown(ImageView view) {
        // Returns null when there is no drawable. Otherwise it assumes the drawable is a
        // BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        // Copies the 3x3 matrix into nine floats indexed by constants such as Matrix.MSCALE_X and
        // Matrix.MTRANS_X.
        view.getImageMatrix().getValues(values);
        return values;
    }

    /** Two fingers, at (130, 120) and (x, 120). */
    private static void pinch(View view, int action, float x) {
        // The pointers have ids 0 and 1, and the first finger stays at (130, 120), where the
        // single-finger drag ended.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 130;
        at[0].y = 120;
        at[1].x = x;
        at[1].y = 120;
        long now = SystemClock.uptimeMillis();
        // The event has two pointers, meta and button state 0, x and y precision 1, and device id,
        // edge flags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
