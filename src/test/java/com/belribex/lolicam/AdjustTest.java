package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdjustTest extends HostRun {
    @Test
    public void adjustThePhotoInTheEditor() throws Exception {
        // A flat 120x90 picture; its size must come back unchanged after rendering.
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(200, 120, 40));
        Host.addPhoto(HostMediaStore.register(), null, "adjust.png", picture, 0);

        // the photo opened from the picker, the editor's adjust tab
        CutpasteActivity editor = Host.openPhoto();
        editor.findViewById(R.id.editor_tab_adjust).performClick();
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.adjust_list) != null
                && ((RecyclerView) editor.findViewById(R.id.adjust_list)).getChildCount() > 0, 5000));
        RecyclerView list = editor.findViewById(R.id.adjust_list);

        // the adjustments in their order (the app starts in Chinese), no slider before one is chosen
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            labels.add(((TextView) Host.item(list, i).findViewById(R.id.adjust_item_label)).getText().toString());
        }
        assertEquals(Arrays.asList("自动", "亮度", "对比度", "结构", "色温", "饱和度", "锐化", "阴影", "暗角"), labels);
        assertEquals(9, list.getAdapter().getItemCount());
        View slider = editor.findViewById(R.id.adjust_slider);
        assertTrue(!slider.isShown());

        // contrast goes both ways: its slider stands at 0 in the middle of -100..100
        Host.item(list, 2).performClick();
        assertTrue(slider.isShown());
        assertEquals(-100F, (Float) getField(slider, "minValue"), 0F);
        assertEquals(0F, (Float) getField(slider, "progress"), 0F);
        Object render = getField(CutpasteActivity.getCameraSession(editor), "renderCallback");
        assertTrue(Host.idleUntil(() -> (Integer) getField(render, "mode") == Adjustment.CONTRAST, 5000));

        // dragged to three quarters (+50): the photo comes back rendered, its size, at contrast 0.3
        Bitmap before = CutpasteActivity.getEditedBitmap(editor);
        // Three quarters of -100..100 is +50.
        drag(slider, 0.75F);
        assertTrue(Host.idleUntil(() -> CutpasteActivity.getEditedBitmap(editor) != before, 5000));
        Bitmap adjusted = CutpasteActivity.getEditedBitmap(editor);
        assertEquals(120, adjusted.getWidth());
        assertEquals(90, adjusted.getHeight());
        assertEquals(50F, (Float) getField(slider, "progress"), 0.5F);
        // Contrast +50 gives intensity 0.3; the slider's start, -100, gives -0.5 below.
        assertEquals(0.3F, (Float) getField(getField(render, "contrastFilter"), "intensityValue"), 0.005F);
        drag(slider, 0F);
        assertEquals(-0.5F, (Float) getField(getField(render, "contrastFilter"), "intensityValue"), 0.001F);

        // the vignette goes one way, 0..100; a new session on the photo as it is now draws it
        Host.item(list, 8).performClick();
        assertEquals(0F, (Float) getField(slider, "minValue"), 0F);
        Object next = getField(CutpasteActivity.getCameraSession(editor), "renderCallback");
        // Switching adjustment replaces the session, so its renderCallback is a new object.
        assertNotSame(render, next);
        assertTrue(Host.idleUntil(() -> (Integer) getField(next, "mode") == Adjustment.VIGNETTE, 5000));
        drag(slider, 1F);
        // Vignette 100, the slider's end, sets the vignette start to 0.2.
        assertEquals(0.2F, (Float) getField(getField(next, "vignetteFilter"), "vignetteStartValue"), 0.001F);

        // the mapping: weight at 0, maxValue at 1, minValue at -1, straight between
        Method level = next.getClass().getMethod("adjustLevel", float.class, float.class, float.class,
                float.class);
        level.setAccessible(true);
        // (position, expected) with maxValue 2, minValue 0.5 and weight 1: 0.5 gives 1 + 0.5 * (2
        // - 1) = 1.5, and -0.5 is halfway from 1 to 0.5, giving 0.75.
        float[][] cases = {{1F, 2F}, {0.5F, 1.5F}, {0F, 1F}, {-0.5F, 0.75F}, {-1F, 0.5F}};
        for (float[] c : cases) {
            assertEquals(c[1], (Float) level.invoke(next, 2F, 0.5F, 1F, c[0]), 0.0001F);
        }
    }

    /** A drag on the slider from its middle to place (0 its start, 1 its end). */
    static void drag(View slider, float place) {
        // 18 px is taken as the inset at each end, so place 0 and 1 land on the track's ends.
        float half = 18F;
        float y = slider.getHeight() / 2F;
        Host.touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2F, y);
        Host.touch(slider, MotionEvent.ACTION_MOVE, half + place * (slider.getWidth() - 2 * half), y);
        // UP at the MOVE point, so the drag ends where it was last moved.
        Host.touch(slider, MotionEvent.ACTION_UP, half + place * (slider.getWidth() - 2 * half), y);
    }
}
