package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belribex.lolicam.widget.cropper.BgImageView;
import com.belribex.lolicam.widget.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cut panel over a 400x300 photo of four 100px stripes (red, green, blue, yellow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CutTest {
    private static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    @Test
    public void squareCropDragAndRotate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        BgImageView photoView = new BgImageView(activity);
        root.addView(photoView);
        activity.setContentView(root);
        idle();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(STRIPES[i]);
            canvas.drawRect(i * 100, 0, i * 100 + 100, 300, paint);
        }
        photoView.setImageBitmap(photo);
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, 400, 300), new RectF(0, 0, photoView.getWidth(), photoView.getHeight()),
                Matrix.ScaleToFit.CENTER);
        photoView.setImageMatrix(fit);

        CutPhotoFragment fragment = CutPhotoFragment.newInstance(photo);
        final List<Float> ratios = new ArrayList<>();
        fragment.setListener(new CutPhotoFragment.OnCropChangeListener() {
            public void onRatioChanged(float ratio) {
                ratios.add(ratio);
            }

            public void onLockChanged(boolean locked) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        fragment.setImage(photoView, false);
        idle();
        View panel = fragment.getView();
        CropImageView cropView = (CropImageView) panel.findViewById(R.id.cut_crop_view);

        // 1:1: the largest square in the middle; dragged far out to the left, it stops at the photo's edge.
        RecyclerView ratioList = (RecyclerView) panel.findViewById(R.id.cut_ratio_list);
        ratioList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1F, ratios.get(0), 0F);
        Bitmap square = cropView.getCroppedImage();
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
        assertEquals(Color.YELLOW, square.getPixel(299, 150));
        float x = cropView.getWidth() / 2F;
        float y = cropView.getHeight() / 2F;
        touch(cropView, MotionEvent.ACTION_DOWN, x, y);
        touch(cropView, MotionEvent.ACTION_MOVE, x - 1000, y - 1000);
        touch(cropView, MotionEvent.ACTION_UP, x - 1000, y - 1000);
        Bitmap cropped = cropView.getCroppedImage();
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(1, 1));
        assertEquals(Color.BLUE, cropped.getPixel(298, 298));
        // Its right edge pulled in by an eighth of the photo's width: a smaller square, still from the left edge.
        float edge = 300 * cropView.getWidth() / 400F;
        touch(cropView, MotionEvent.ACTION_DOWN, edge, y);
        touch(cropView, MotionEvent.ACTION_MOVE, edge - cropView.getWidth() / 8F, y);
        touch(cropView, MotionEvent.ACTION_UP, edge - cropView.getWidth() / 8F, y);
        Bitmap smaller = cropView.getCroppedImage();
        assertEquals(250, smaller.getWidth());
        assertEquals(250, smaller.getHeight());
        assertEquals(Color.RED, smaller.getPixel(1, 1));

        // Free, then rotate: the whole photo turned a quarter, red stripe on top.
        idle();
        ratioList.findViewHolderForAdapterPosition(0).itemView.performClick();
        panel.findViewById(R.id.cut_rotate).performClick();
        idle();
        Bitmap turned = cropView.getCroppedImage();
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(150, 2));
        assertEquals(Color.YELLOW, turned.getPixel(150, 397));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
