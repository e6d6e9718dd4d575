/*
 * Exercises the editor's filter tab on a 120x90 photo. The test first waits for the bundled
 * filters to be unpacked under AppDirs.baseDir. It then checks the list order and lock marks, that
 * a free filter is rendered into a new edited bitmap of the photo's size, and that the slider
 * changes the session's filter strength and triggers a re-render. A paid filter starts
 * PaymentActivity. Each step relies on the previous one: the slider appears only after a filter is
 * picked, and a re-render is detected by comparing bitmap identity.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiltersTest extends HostRun {
    @Test
    public void chooseAFilterAndItsStrengthInTheEditor() throws Exception {
        // a photo opened from the picker; the app has unpacked its bundled filters
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(200, 120, 40));
        Host.addPhoto(HostMediaStore.register(), null, "photo.png", picture, 0);
        CutpasteActivity editor = Host.openPhoto();
        File filters = new File(AppDirs.baseDir, "filter/system/filters");
        // The check passes once files.json exists and the directory holds five entries in all,
        // files.json included.
        assertTrue(Host.idleUntil(() -> new File(filters, "files.json").exists()
                && filters.list().length == 5, 5000));

        // its filter tab
        editor.findViewById(R.id.editor_tab_filter).performClick();
        // filter_list exists only after the tab is opened and populated, so the test polls for the
        // view and its four children.
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.filter_list) != null
                && ((RecyclerView) editor.findViewById(R.id.filter_list)).getChildCount() == 4, 10000));
        RecyclerView list = editor.findViewById(R.id.filter_list);

        // the filters in their order, a lock on the paid one only
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View item = list.getChildAt(i);
            names.add(((TextView) item.findViewById(R.id.filter_item_name)).getText().toString());
            // Only the fourth item (index 3) shows its lock.
            assertEquals(i == 3, item.findViewById(R.id.filter_item_lock).isShown());
        }
        assertEquals(Arrays.asList("Original", "Warm", "Cool", "Mono"), names);

        // a free one: its name shows and the editor gets it rendered, the photo's size
        Bitmap before = CutpasteActivity.getEditedBitmap(editor);
        list.getChildAt(1).performClick();
        TextView name = editor.findViewById(R.id.filter_name);
        assertTrue(name.isShown());
        assertEquals("Warm", name.getText().toString());
        assertTrue(Host.idleUntil(() -> CutpasteActivity.getEditedBitmap(editor) != before, 5000));
        Bitmap filtered = CutpasteActivity.getEditedBitmap(editor);
        assertEquals(120, filtered.getWidth());
        assertEquals(90, filtered.getHeight());

        // the slider: the session's strength follows it, and the photo is rendered again
        SeekBar slider = editor.findViewById(R.id.filter_intensity);
        assertTrue(slider.isShown());
        // A picked filter starts at strength 80.
        assertEquals(80, slider.getProgress());
        // Calling the listener directly stands for the user dragging to 40, with fromUser set to
        // true.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 40, true);
        assertTrue(Host.idleUntil(() -> CutpasteActivity.getEditedBitmap(editor) != filtered, 5000));
        Object session = CutpasteActivity.getCameraSession(editor);
        // Reads the strength by reflection through the session's renderCallback.gpuFilter, where
        // progress 40 becomes 0.4.
        Object shader = getField(getField(session, "renderCallback"), "gpuFilter");
        assertEquals(0.4f, (Float) getField(shader, "intensity"), 0.001f);

        // the paid one leads to the purchase screen
        shadowOf(editor).clearNextStartedActivities();
        list.getChildAt(3).performClick();
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
