package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;

import org.junit.Test;

/**
 * The cut panel on a 400x300 photo of four 100px wide stripes: red, green, blue, yellow.
 */
public class CutTest extends HostRun {
    private static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    @Test
    public void rotateThenCutASquare() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(STRIPES[i]);
            // Stripe i spans x from i * 100 to i * 100 + 100 over the full height.
            new Canvas(picture).drawRect(i * 100, 0, i * 100 + 100, 300, paint);
        }
        Host.addPhoto(HostMediaStore.register(), null, "stripes.png", picture, 0);

        // the user opens the photo from the picker
        CutpasteActivity editor = Host.openPhoto();

        // cut tab closed untouched: the photo stays as it is
        Bitmap opened = CutpasteActivity.getEditedBitmap(editor);
        openCut(editor);
        editor.findViewById(R.id.editor_cut_back).performClick();
        // The same object: closing an untouched panel makes no new bitmap.
        assertSame(opened, CutpasteActivity.getEditedBitmap(editor));

        // cut tab, rotate, close the panel: the photo stands 300x400, the red stripe on top
        openCut(editor);
        editor.findViewById(R.id.cut_rotate).performClick();
        editor.findViewById(R.id.editor_cut_back).performClick();
        Bitmap turned = CutpasteActivity.getEditedBitmap(editor);
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // A clockwise quarter turn brings the left, red stripe to the top and the yellow one to
        // the bottom.
        assertEquals(Color.RED, turned.getPixel(150, 1));
        assertEquals(Color.YELLOW, turned.getPixel(150, 398));

        // 1:1, then the box dragged far below the photo stops at its bottom edge
        openCut(editor);
        RecyclerView ratios = editor.findViewById(R.id.cut_ratio_list);
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1F, CutpasteActivity.getCropRatio(editor), 0F);
        View box = editor.findViewById(R.id.cut_crop_view);
        float x = box.getWidth() / 2F;
        Host.touch(box, MotionEvent.ACTION_DOWN, x, box.getHeight() / 2F);
        Host.touch(box, MotionEvent.ACTION_MOVE, x + 1000, box.getHeight() + 1000);
        Host.touch(box, MotionEvent.ACTION_UP, x + 1000, box.getHeight() + 1000);
        // its top edge pulled down by 50 photo pixels: still square, 250 wide
        float scale = Math.min(box.getWidth() / 300F, box.getHeight() / 400F);
        // The dragged 300x300 square covers photo rows 100..400; this is its top edge on screen.
        float top = (box.getHeight() + 400 * scale) / 2 - 300 * scale;
        Host.touch(box, MotionEvent.ACTION_DOWN, x, top);
        Host.touch(box, MotionEvent.ACTION_MOVE, x, top + 50 * scale);
        Host.touch(box, MotionEvent.ACTION_UP, x, top + 50 * scale);
        editor.findViewById(R.id.editor_cut_back).performClick();
        Bitmap square = CutpasteActivity.getEditedBitmap(editor);
        assertEquals(250, square.getWidth());
        assertEquals(250, square.getHeight());
        // Rows 150..400 of the turned photo: green starts at 150, yellow ends at 400.
        assertEquals(Color.GREEN, square.getPixel(125, 1));
        assertEquals(Color.YELLOW, square.getPixel(125, 248));
    }

    @Test
    public void everyOpeningCutsTheWholePhotoAndCompareLinesUp() throws Exception {
        // 300x200 in quadrants: red, green above, blue, yellow below
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}[i]);
            // Quadrant i sits in column i % 2 and row i / 2, each 150x100.
            new Canvas(picture).drawRect(i % 2 * 150, i / 2 * 100, i % 2 * 150 + 150, i / 2 * 100 + 100, paint);
        }
        Host.addPhoto(HostMediaStore.register(), null, "quadrants.png", picture, 0);
        // opened from the picker and dragged aside
        CutpasteActivity editor = Host.openPhoto();
        View photo = editor.findViewById(R.id.editor_photo);
        Host.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        Host.touch(photo, MotionEvent.ACTION_MOVE, 125, 90);
        Host.touch(photo, MotionEvent.ACTION_UP, 125, 90);

        // saturation chosen and moved, then the photo only flipped: every pixel stays
        editor.findViewById(R.id.editor_tab_adjust).performClick();
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.adjust_list) != null, 5000));
        RecyclerView adjustments = editor.findViewById(R.id.adjust_list);
        Host.item(adjustments, 5).performClick();
        AdjustTest.drag(editor.findViewById(R.id.adjust_slider), 0.75F);
        openCut(editor);
        editor.findViewById(R.id.cut_flip).performClick();
        editor.findViewById(R.id.editor_cut_back).performClick();
        assertEquals(300, CutpasteActivity.getEditedBitmap(editor).getWidth());
        assertEquals(200, CutpasteActivity.getEditedBitmap(editor).getHeight());
        // compare shows the original, flipped as the edit
        Bitmap original = CutpasteActivity.getOriginalBitmap(editor);
        // Flipped left to right: green moves from top right to top left, blue from bottom left to
        // bottom right.
        assertEquals(Color.GREEN, original.getPixel(1, 1));
        assertEquals(Color.BLUE, original.getPixel(298, 198));

        // the slider still draws the adjustment the panel shows
        editor.findViewById(R.id.editor_tab_adjust).performClick();
        AdjustTest.drag(editor.findViewById(R.id.adjust_slider), 1F);
        Object render = getField(CutpasteActivity.getCameraSession(editor), "renderCallback");
        assertEquals(Adjustment.SATURATION, (int) getField(render, "mode"));

        // each later opening has its box over the photo: 16:9 cuts it 300x169, the next keeps it
        openCut(editor);
        RecyclerView ratios = editor.findViewById(R.id.cut_ratio_list);
        Host.item(ratios, 5).performClick();
        editor.findViewById(R.id.editor_cut_back).performClick();
        openCut(editor);
        editor.findViewById(R.id.editor_cut_back).performClick();
        Bitmap cut = CutpasteActivity.getEditedBitmap(editor);
        assertEquals(300, cut.getWidth());
        // 300 * 9 / 16 = 168.75, rounded to 169 rows.
        assertEquals(169, cut.getHeight());
        assertEquals(Color.GREEN, CutpasteActivity.getOriginalBitmap(editor).getPixel(1, 16));
    }

    private static void openCut(CutpasteActivity editor) {
        // A condition that never holds idles the full 100 ms, letting pending work settle around
        // the tap.
        Host.idleUntil(() -> false, 100);
        editor.findViewById(R.id.editor_tab_cut).performClick();
        Host.idleUntil(() -> false, 100);
    }
}
