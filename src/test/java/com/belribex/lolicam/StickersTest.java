package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.widget.HSuperImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The editor's sticker panel over a photo: bundled stickers and templates, editing a sticker,
 * a photo made into a sticker, and done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    /** Stands in for the editor until it hosts the panel: a sticker canvas over a panel slot. */
    public static class EditorStandIn extends FragmentActivity implements StickerFragment.StickerCallback {
        RelativeLayout canvas;
        FrameLayout panel;
        float[] photoMatrix;
        String photo;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            canvas = new RelativeLayout(this);
            root.addView(canvas, new LinearLayout.LayoutParams(-1, 240));
            panel = new FrameLayout(this);
            panel.setId(View.generateViewId());
            root.addView(panel, new LinearLayout.LayoutParams(-1, -2));
            setContentView(root);
        }

        public void onMatrixChanged(float a, float b, float c, float d, float e, float f) {
            photoMatrix = new float[]{a, b, c, d, e, f};
        }

        public void onStateChanged(boolean editing) {
        }

        public void onOpacityChanged(float opacity) {
        }

        public void onPhotoSelected(String path) {
            photo = path;
        }

        public void onClose() {
        }
    }

    @BeforeClass
    public static void beforeTheApp() throws Exception {
        Host.server();
    }

    private EditorStandIn editor;

    @Test
    public void stickersAndTemplatesOnThePhoto() throws Exception {
        editor = Robolectric.buildActivity(EditorStandIn.class).setup().get();
        // a 300x200 cut-out photo: blue, with a transparent edge of 20 px
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Bitmap inner = Bitmap.createBitmap(260, 160, Bitmap.Config.ARGB_8888);
        inner.eraseColor(Color.BLUE);
        new Canvas(bitmap).drawBitmap(inner, 20, 20, null);
        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerFragment fragment = StickerFragment.newInstance(photo.getPath());
        fragment.a((StickerFragment.StickerCallback) editor);
        fragment.a(editor.canvas);
        editor.getSupportFragmentManager().beginTransaction().add(editor.panel.getId(), fragment).commitNow();
        View panel = fragment.getView();
        RecyclerView stickers = (RecyclerView) panel.findViewById(R.id.sticker_list);
        RecyclerView templates = (RecyclerView) panel.findViewById(R.id.template_list);

        // the lists show the bundled stickers and templates; the photo is fitted to the canvas
        assertTrue(Host.idleUntil(() -> stickers.getChildCount() == 6 && templates.getAdapter().getItemCount() == 2, 5000));
        assertNotNull(editor.photoMatrix);

        // a tapped sticker appears in the middle of the photo, trimmed of its transparent margin
        stickers.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> editor.canvas.getChildCount() == 1, 5000));
        HSuperImageView sticker = (HSuperImageView) editor.canvas.getChildAt(0);
        int cx = editor.canvas.getWidth() / 2;
        assertEquals(cx, sticker.centerPoint.x);
        assertEquals(120, sticker.centerPoint.y);
        assertEquals(48, sticker.bitmap.getWidth());
        assertTrue(sticker.showBorder);

        // drag it
        drag(sticker, cx, 120, cx + 40, 100);
        assertEquals(cx + 40, sticker.centerPoint.x);
        assertEquals(100, sticker.centerPoint.y);
        // its rotate corner, taken twice as far from the centre and a quarter turn round
        float scale = sticker.scaleFactor;
        float x = sticker.getLeftAndTop().get(0) + sticker.getReallyViewWith() - 4;
        float y = sticker.getLeftAndTop().get(1) + sticker.getReallyViewHight() - 4;
        float dx = x - (cx + 40);
        float dy = y - 100;
        drag(sticker, x, y, cx + 40 - 2 * dy, 100 + 2 * dx);
        assertEquals(2 * scale, sticker.scaleFactor, 0.05);
        assertEquals(90, sticker.rotation, 0.5);
        // flip mirrors it (the first sticker is a triangle on its left side)
        assertEquals(255, Color.alpha(sticker.bitmap.getPixel(2, 24)));
        panel.findViewById(R.id.sticker_flip).performClick();
        assertEquals(0, Color.alpha(sticker.bitmap.getPixel(2, 24)));
        // opacity
        ((SeekBar) panel.findViewById(R.id.sticker_opacity)).setProgress(40);
        assertEquals(40, sticker.imageAlpha);
        // delete
        panel.findViewById(R.id.sticker_delete).performClick();
        assertEquals(0, editor.canvas.getChildCount());

        // the photo made into a sticker loses its transparent edge
        panel.findViewById(R.id.sticker_tab_photo).performClick();
        assertTrue(Host.idleUntil(() -> editor.canvas.getChildCount() == 1, 5000));
        HSuperImageView photoSticker = (HSuperImageView) editor.canvas.getChildAt(0);
        assertEquals(260, photoSticker.bitmap.getWidth());
        assertEquals(160, photoSticker.bitmap.getHeight());

        // a template replaces the stickers with its own two, placed on its 1080 square fitted in the canvas
        panel.findViewById(R.id.sticker_tab_template).performClick();
        assertTrue(Host.idleUntil(() -> templates.getChildCount() == 2, 2000));
        templates.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> editor.canvas.getChildCount() == 2, 5000));
        HSuperImageView first = (HSuperImageView) editor.canvas.getChildAt(0);
        float unit = 240 / 1080f;
        assertEquals(cx - 300 * unit, first.centerPoint.x, 1);
        assertEquals(240 * unit, first.centerPoint.y, 1);
        assertEquals(300 * unit, first.getReallyViewWith(), 1);

        // done: the photo, at its size, with the template's stickers on it
        panel.findViewById(R.id.sticker_save).performClick();
        assertTrue(Host.idleUntil(() -> editor.photo != null, 5000));
        Bitmap edited = BitmapFactory.decodeFile(editor.photo);
        assertEquals(300, edited.getWidth());
        assertEquals(200, edited.getHeight());
        assertColor(0x00e5ff, edited.getPixel(67, 40));
        assertColor(0xff4081, edited.getPixel(233, 183));
        assertColor(0x0000ff, edited.getPixel(150, 100));
        assertEquals(0, editor.canvas.getChildCount());
    }

    private void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        Host.idleUntil(() -> true, 0);
    }

    private static void assertColor(int rgb, int pixel) {
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.red(pixel) - (rgb >> 16 & 255)) / 24);
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.green(pixel) - (rgb >> 8 & 255)) / 24);
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.blue(pixel) - (rgb & 255)) / 24);
    }
}
