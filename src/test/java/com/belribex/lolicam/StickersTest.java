package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;
import com.belribex.lolicam.widget.HSuperImageView;
import com.belribex.lolicam.widget.cropper.BgImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The editor's sticker tab over a photo: bundled stickers and templates, editing a sticker,
 * the photo made into a sticker, and done.
 */
public class StickersTest extends HostRun {
    /**
     * These are fields so that drag() can reach the canvas and the editor's bottom bar.
     */
    private CutpasteActivity editor;
    private RelativeLayout canvas;

    @Test
    public void stickersAndTemplatesOnThePhoto() throws Exception {
        // a 300x200 cut-out photo in the gallery: blue, with a transparent edge of 20 px, 30 px on the left
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The 250x160 inner image drawn at (30, 20) leaves margins of 30 left, 20 right, 20 top
        // and 20 bottom: 30+250+20=300, 20+160+20=200.
        Bitmap inner = Bitmap.createBitmap(250, 160, Bitmap.Config.ARGB_8888);
        inner.eraseColor(Color.BLUE);
        new Canvas(bitmap).drawBitmap(inner, 30, 20, null);
        Host.addPhoto(HostMediaStore.register(), "Cutouts", "cat.png", bitmap, 0);

        // the user taps it in the picker, then the editor's sticker tab
        editor = Host.openPhoto();
        BgImageView bg = editor.findViewById(R.id.editor_photo);
        canvas = editor.findViewById(R.id.editor_stickers);
        editor.findViewById(R.id.editor_tab_sticker).performClick();
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.sticker_list) != null, 5000));
        RecyclerView stickers = editor.findViewById(R.id.sticker_list);
        RecyclerView templates = editor.findViewById(R.id.template_list);

        // the lists show the bundled stickers and templates, then "more"; the photo stays put under them
        assertTrue(Host.idleUntil(() -> stickers.getChildCount() == 6 && templates.getAdapter().getItemCount() == 3, 5000));
        // The photo is locked while stickers are edited, so touches move stickers and not the
        // photo.
        assertTrue(bg.isLocked);

        // a tapped sticker appears in the middle of the photo, trimmed of its transparent margin
        stickers.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> canvas.getChildCount() == 1, 5000));
        HSuperImageView sticker = (HSuperImageView) canvas.getChildAt(0);
        int cx = canvas.getWidth() / 2;
        int cy = canvas.getHeight() / 2;
        assertEquals(cx, sticker.centerPoint.x);
        assertEquals(cy, sticker.centerPoint.y);
        // 48 px is the sticker's width after its transparent margin is trimmed.
        assertEquals(48, sticker.bitmap.getWidth());
        assertTrue(sticker.showBorder);

        // drag it
        drag(cx, cy, cx + 40, cy - 20);
        assertEquals(cx + 40, sticker.centerPoint.x);
        assertEquals(cy - 20, sticker.centerPoint.y);
        // its rotate corner, taken twice as far from the centre and a quarter turn round
        float scale = sticker.scaleFactor;
        float x = sticker.getLeftAndTop().get(0) + sticker.getReallyViewWith() - 4;
        float y = sticker.getLeftAndTop().get(1) + sticker.getReallyViewHight() - 4;
        float dx = x - (cx + 40);
        float dy = y - (cy - 20);
        drag(x, y, cx + 40 - 2 * dy, cy - 20 + 2 * dx);
        assertEquals(2 * scale, sticker.scaleFactor, 0.05);
        assertEquals(90, sticker.rotation, 0.5);
        // flip mirrors it (the first sticker is a triangle on its left side)
        assertEquals(255, Color.alpha(sticker.bitmap.getPixel(2, 24)));
        editor.findViewById(R.id.sticker_flip).performClick();
        assertEquals(0, Color.alpha(sticker.bitmap.getPixel(2, 24)));
        // opacity
        ((SeekBar) editor.findViewById(R.id.sticker_opacity)).setProgress(40);
        // Seek bar progress goes to imageAlpha unscaled: 40 stays 40, not 40/100 of 255.
        assertEquals(40, sticker.imageAlpha);
        // delete
        editor.findViewById(R.id.sticker_delete).performClick();
        assertEquals(0, canvas.getChildCount());

        // the photo made into a sticker loses its transparent edge
        editor.findViewById(R.id.sticker_tab_photo).performClick();
        assertTrue(Host.idleUntil(() -> canvas.getChildCount() == 1, 5000));
        HSuperImageView photoSticker = (HSuperImageView) canvas.getChildAt(0);
        // 250x160 with an opaque (0, 0) shows that all four transparent margins were cut.
        assertEquals(250, photoSticker.bitmap.getWidth());
        assertEquals(160, photoSticker.bitmap.getHeight());
        assertEquals(255, Color.alpha(photoSticker.bitmap.getPixel(0, 0)));

        // a template replaces the stickers with its own two, placed on its 1080 square fitted in the canvas
        editor.findViewById(R.id.sticker_tab_template).performClick();
        assertTrue(Host.idleUntil(() -> templates.getChildCount() == 3, 2000));
        templates.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> canvas.getChildCount() == 2, 5000));
        HSuperImageView first = (HSuperImageView) canvas.getChildAt(0);
        // Template coordinates are on a 1080 square scaled by the canvas's shorter side. A 480x720
        // canvas gives 0.444, so 300 units are about 133 px. A 1 px delta allows for rounding.
        float unit = Math.min(canvas.getWidth(), canvas.getHeight()) / 1080f;
        assertEquals(cx - 300 * unit, first.centerPoint.x, 1);
        assertEquals(cy - 300 * unit, first.centerPoint.y, 1);
        assertEquals(300 * unit, first.getReallyViewWith(), 1);

        // done: the editor shows the edited photo, at its size, with the template's stickers on it
        Bitmap before = CutpasteActivity.getEditedBitmap(editor);
        editor.findViewById(R.id.sticker_save).performClick();
        assertTrue(Host.idleUntil(() -> CutpasteActivity.getEditedBitmap(editor) != before, 5000));
        Bitmap edited = CutpasteActivity.getEditedBitmap(editor);
        assertSame(edited, ((BitmapDrawable) bg.getDrawable()).getBitmap());
        assertEquals(300, edited.getWidth());
        assertEquals(200, edited.getHeight());
        assertColor(0x00e5ff, edited.getPixel(67, 40));
        assertColor(0xff4081, edited.getPixel(233, 183));
        // The centre of the 300x200 photo is still its blue, because the template's stickers do
        // not cover it.
        assertColor(0x0000ff, edited.getPixel(150, 100));
        assertEquals(0, canvas.getChildCount());
        assertFalse(bg.isLocked);
        assertTrue(CutpasteActivity.getStickerFragment(editor).isHidden());
    }

    /** One finger on the sticker canvas; the editor's bottom bar hides while it is down. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        // Event times 0, 10 and 20 ms keep the down, move and up events in order.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        View bar = editor.findViewById(R.id.editor_bottom);
        // A timeout of 0 checks once, after one pass of the looper.
        assertTrue(Host.idleUntil(() -> bar.getVisibility() == View.INVISIBLE, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        assertTrue(Host.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 0));
    }

    private static void assertColor(int rgb, int pixel) {
        // Each channel may differ by up to 23, since integer division by 24 is 0 only for 0..23.
        // For example, 229 against 210 differs by 19 and passes; a difference of 24 fails. The
        // message is the pixel in hex.
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.red(pixel) - (rgb >> 16 & 255)) / 24);
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.green(pixel) - (rgb >> 8 & 255)) / 24);
        assertEquals(Integer.toHexString(pixel), 0, Math.abs(Color.blue(pixel) - (rgb & 255)) / 24);
    }
}
