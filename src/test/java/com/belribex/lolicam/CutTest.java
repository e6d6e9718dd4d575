package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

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
            new Canvas(picture).drawRect(i * 100, 0, i * 100 + 100, 300, paint);
        }
        Host.addPhoto(HostMediaStore.register(), null, "stripes.png", picture, 0);

        // the user opens the photo from the picker
        CutpasteActivity editor = Host.openPhoto();

        // cut tab closed untouched: the photo stays as it is
        Bitmap opened = CutpasteActivity.access$2500(editor);
        openCut(editor);
        editor.findViewById(R.id.editor_cut_back).performClick();
        assertSame(opened, CutpasteActivity.access$2500(editor));

        // cut tab, rotate, close the panel: the photo stands 300x400, the red stripe on top
        openCut(editor);
        editor.findViewById(R.id.cut_rotate).performClick();
        editor.findViewById(R.id.editor_cut_back).performClick();
        Bitmap turned = CutpasteActivity.access$2500(editor);
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(150, 1));
        assertEquals(Color.YELLOW, turned.getPixel(150, 398));

        // 1:1, then the box dragged far below the photo stops at its bottom edge
        openCut(editor);
        RecyclerView ratios = editor.findViewById(R.id.cut_ratio_list);
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1F, CutpasteActivity.access$3800(editor), 0F);
        View box = editor.findViewById(R.id.cut_crop_view);
        float x = box.getWidth() / 2F;
        Host.touch(box, MotionEvent.ACTION_DOWN, x, box.getHeight() / 2F);
        Host.touch(box, MotionEvent.ACTION_MOVE, x + 1000, box.getHeight() + 1000);
        Host.touch(box, MotionEvent.ACTION_UP, x + 1000, box.getHeight() + 1000);
        // its top edge pulled down by 50 photo pixels: still square, 250 wide
        float scale = Math.min(box.getWidth() / 300F, box.getHeight() / 400F);
        float top = (box.getHeight() + 400 * scale) / 2 - 300 * scale;
        Host.touch(box, MotionEvent.ACTION_DOWN, x, top);
        Host.touch(box, MotionEvent.ACTION_MOVE, x, top + 50 * scale);
        Host.touch(box, MotionEvent.ACTION_UP, x, top + 50 * scale);
        editor.findViewById(R.id.editor_cut_back).performClick();
        Bitmap square = CutpasteActivity.access$2500(editor);
        assertEquals(250, square.getWidth());
        assertEquals(250, square.getHeight());
        assertEquals(Color.GREEN, square.getPixel(125, 1));
        assertEquals(Color.YELLOW, square.getPixel(125, 248));
    }

    private static void openCut(CutpasteActivity editor) {
        editor.findViewById(R.id.editor_tab_cut).performClick();
        Host.idleUntil(() -> false, 100);
    }
}
