package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {
    @BeforeClass
    public static void beforeTheApp() throws Exception {
        Host.server();
        Host.registerCameras();
    }

    @Test
    public void chooseAFilterAndItsStrengthInTheEditor() throws Exception {
        // the app starts and unpacks its bundled filters
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File filters = new File(AppDirs.baseDir, "filter/system/filters");
        assertTrue(Host.idleUntil(() -> new File(filters, "files.json").exists()
                && filters.list().length == 5, 5000));

        // a photo opened in the editor, its filter tab
        File photo = new File(main.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CutpasteActivity.start(main, photo.getPath());
        Intent intent = shadowOf(main).getNextStartedActivity();
        CutpasteActivity editor = Robolectric.buildActivity(CutpasteActivity.class, intent).setup().get();
        assertTrue(Host.idleUntil(() -> CutpasteActivity.access$2500(editor) != null, 5000));
        editor.findViewById(R.id.editor_tab_filter).performClick();
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.filter_list) != null
                && ((RecyclerView) editor.findViewById(R.id.filter_list)).getChildCount() == 4, 10000));
        RecyclerView list = editor.findViewById(R.id.filter_list);

        // the filters in their order, a lock on the paid one only
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View item = list.getChildAt(i);
            names.add(((TextView) item.findViewById(R.id.filter_item_name)).getText().toString());
            assertEquals(i == 3, item.findViewById(R.id.filter_item_lock).isShown());
        }
        assertEquals(Arrays.asList("Original", "Warm", "Cool", "Mono"), names);

        // a free one: its name shows and the editor gets it rendered, the photo's size
        Bitmap before = CutpasteActivity.access$2500(editor);
        list.getChildAt(1).performClick();
        TextView name = editor.findViewById(R.id.filter_name);
        assertTrue(name.isShown());
        assertEquals("Warm", name.getText().toString());
        assertTrue(Host.idleUntil(() -> CutpasteActivity.access$2500(editor) != before, 5000));
        Bitmap filtered = CutpasteActivity.access$2500(editor);
        assertEquals(120, filtered.getWidth());
        assertEquals(90, filtered.getHeight());

        // the slider: the session's strength follows it, and the photo is rendered again
        SeekBar slider = editor.findViewById(R.id.filter_intensity);
        assertTrue(slider.isShown());
        assertEquals(80, slider.getProgress());
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 40, true);
        assertTrue(Host.idleUntil(() -> CutpasteActivity.access$2500(editor) != filtered, 5000));
        Object session = CutpasteActivity.access$4100(editor);
        Object shader = field(field(session, "renderCallback"), "shader");
        assertEquals(0.4f, (Float) field(shader, "intensity"), 0.001f);

        // the paid one leads to the purchase screen
        shadowOf(editor).clearNextStartedActivities();
        list.getChildAt(3).performClick();
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
