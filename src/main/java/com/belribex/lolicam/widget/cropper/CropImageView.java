/*
 * An overlay view that draws a crop box over a photo shown in a linked BgImageView and lets the
 * user move or resize the box. The box is kept in this view's own pixels. getBitmapMatrix carries
 * the photo view's image matrix across by the two views' window positions, and getBitmapRect gives
 * the photo's visible bounds, which every reset, move and resize is clamped to. Touches go through
 * CropImageView$1 to startTouch, moveTouch and endTouch, with touchEdge and dragMode carrying the
 * gesture between them. getCroppedImage draws the photo through that same matrix, shifted to the
 * box and scaled back, to cut out the boxed part at the photo's own resolution.
 */
package com.belribex.lolicam.widget.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.cropper.helper.CropOverlayHelper;

@SuppressLint("NewApi") public class CropImageView extends ImageView {
    public interface CropCallback {
        void onCropUpdate(Message msg, float scale);
    }

    private static String className = null;
    /**
     * Values of dragMode: ACTION_NONE ignores moves, ACTION_MOVE shifts the whole box, and
     * ACTION_RESIZE moves the touched edges.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_MOVE = 1;
    public static final int ACTION_RESIZE = 2;

    //Bitmap Display Properties
    private Paint borderPaint;
    /**
     * Package-visible so the fade runnable can lower its alpha; at alpha 0 no guidelines are
     * drawn.
     */
    Paint gridPaint;
    private Paint cornerPaint;
    private Paint shadowPaint;

    public float offsetX;
    public float offsetY;
    public float scaleFactor;
    public float minScale;

    /**
     * The crop box in this view's pixels; when it is empty, nothing is drawn over the photo.
     */
    private RectF cropRect = new RectF();
    private PointF lastTouch = new PointF();
    public int cropLeft;
    public int cropTop;
    /**
     * Last finger position as tracked by moveTouch; the touch handler reads it to work out each
     * step.
     */
    float lastX;
    float lastY;
    private float lastDistance;
    private float touchStartX;
    private float touchStartY;

    /**
     * Starts at ACTION_MOVE, but startTouch always sets it from the touch position.
     */
    private int dragMode = 1;
    private int resizeMode = 1;
    private int moveMode = 1;
    /**
     * Smallest width or height in pixels, enforced by moveTouch's per-edge clamps.
     */
    private int minimumSize = 190;
    private int maxSize;
    private int layoutHeight;

    public boolean fixedAspectRatio;
    public boolean isEnabled = true; //whether to process touch event or not
    private boolean isEdited = false;
    public boolean isCropping = false;
    /**
     * Width divided by height for a fixed box. Zero or less means the box keeps its current ratio
     * (see getTargetAspectRatio).
     */
    public float aspectRatio = 1.0F;
    private boolean isAnimating = false;
    private int activePointer = 0;
    private CropOverlayHelper overlayHelper;
    private View frontView;

    /**
     * Receives the delayed fade message. removeCallbacksAndMessages in startTouch clears both a
     * pending message and any fade runnable posted on it.
     */
    private Handler handler = new CropImageView$2(this);

    private Message message = new Message();
    private CropCallback callback = null;
    private BgImageView bgImageView;

    public float bitmapLeft = 0;
    public float bitmapTop = 0;
    public float bitmapRight = 0;
    public float bitmapBottom = 0;
    private boolean isMoving;
    /**
     * Bit set of the edges being resized: 1 left, 2 top, 4 right, 8 bottom. It is 0 when the box
     * is moved or not touched.
     */
    int touchEdge;

    static {
        fixHelper.fixfunc(new int[]{703, 704, 705, 706, 707, 708, 709, 710, 711, 712, 713, 714, 715, 716, 717, 718, 719,
                720, 721, 722, 723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733});
        initClassName();
    }

    /**
     * Static bridges let the touch handler and other nested classes reach or set private state.
     */
    static float access$2400(CropImageView view, float x0, float y0, float x1, float y1) {
        return view.a(x0, y0, x1, y1);
    }

    static int access$2500(CropImageView view, int value) {
        view.dragMode = value;
        return value;
    }

    static View access$2600(CropImageView view) {
        return view.frontView;
    }

    static void startTouch(CropImageView view, float x, float y) {
        view.startTouch(x, y);
    }

    static boolean access$2800(CropImageView view, boolean value) {
        view.isAnimating = value;
        return value;
    }

    static int access$2900(CropImageView view, int value) {
        view.resizeMode = value;
        return value;
    }

    static void endTouch(CropImageView view) {
        view.endTouch();
    }

    static void moveTouch(CropImageView view, float diffX, float diffY) {
        view.moveTouch(diffX, diffY);
    }

    static boolean access$3200(CropImageView view, boolean value) {
        view.isMoving = value;
        return value;
    }

    static void fadeGuidelines(CropImageView view) {
        view.fadeGuidelines();
    }

    static boolean setEdited(CropImageView view, boolean value) {
        view.isEdited = value;
        return value;
    }

    static boolean access$3500(CropImageView view) {
        return view.isEdited;
    }

    static Handler access$3600(CropImageView view) {
        return view.handler;
    }

    static int access$3700(CropImageView view) {
        return view.maxSize;
    }

    static boolean access$3800(CropImageView view) {
        return view.isMoving;
    }

    static BgImageView access$3900(CropImageView view) {
        return view.bgImageView;
    }

    static CropCallback access$4000(CropImageView view) {
        return view.callback;
    }

    static void initClassName() {
        className = CropImageView.class.getName();
    }

    public CropImageView(Context context) {
        super(context);
        init(context, null);
    }


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public CropImageView(Context context, AttributeSet attrs, int selector) {
        super(context, attrs, selector);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Stroke widths scale with density so lines look the same on every screen: 2 dp border, 1
        // dp grid, 4 dp corners.
        borderPaint.setStrokeWidth(2 * density);
        gridPaint = new Paint(borderPaint);
        gridPaint.setStrokeWidth(density);
        // The guidelines show while the box is touched.
        gridPaint.setAlpha(0);
        cornerPaint = new Paint(borderPaint);
        cornerPaint.setStrokeWidth(4 * density);
        shadowPaint = new Paint();
        // A translucent black that dims the photo outside the box.
        shadowPaint.setColor(0x99000000);
        // The same view is passed twice: the handler keeps one reference and hands the other to
        // CropImageTouchListener.
        setOnTouchListener(new CropImageView$1(this, this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout, or while the view is hidden, the box is empty and only the photo is
        // drawn.
        if (cropRect.isEmpty()) {
            return;
        }
        drawShade(canvas);
        drawBorder(canvas);
        drawGuidelines(canvas);
        drawCorners(canvas);
    }

    private void drawShade(Canvas canvas) {
        // Shade around the box.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadowPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadowPaint);
        // The side strips span only the box's height, so they don't overlap the top and bottom
        // strips and darken those areas twice.
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadowPaint);
    }

    private void drawBorder(Canvas canvas) {
        canvas.drawRect(cropRect, borderPaint);
    }

    private void drawGuidelines(Canvas canvas) {
        // Guidelines in thirds.
        if (gridPaint.getAlpha() == 0) {
            return;
        }
        for (int i = 1; i < 3; i++) {
            // Example: for a box from x = 100 to 400, the vertical lines fall at 200 and 300.
            float x = cropRect.left + cropRect.width() * i / 3;
            float y = cropRect.top + cropRect.height() * i / 3;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
    }

    private void drawCorners(Canvas canvas) {
        // The corners' handles.
        float length = 20 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            // i runs 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; each handle is two
            // strokes pointing into the box.
            float x = i % 2 == 0 ? cropRect.left : cropRect.right;
            float y = i < 2 ? cropRect.top : cropRect.bottom;
            canvas.drawLine(x, y, x + (i % 2 == 0 ? length : -length), y, cornerPaint);
            canvas.drawLine(x, y, x, y + (i < 2 ? length : -length), cornerPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size moves the photo's mapped bounds, so the box is rebuilt. An empty box is
        // retried on every layout.
        if (changed || cropRect.isEmpty()) {
            resetCropRect();
        }
    }

    public void resetCropRect() {
        // The box covers the photo, or the largest part of it of the fixed ratio. While the panel
        // is hidden the box has no place: it stays empty until the panel is laid out.
        cropRect.set(isShown() ? getBitmapRect() : new RectF());
        // Clearing touchEdge makes fitToRatio centre the box rather than hold one edge in place.
        touchEdge = 0;
        isEdited = false;
        if (fixedAspectRatio && !cropRect.isEmpty()) {
            fitToRatio(cropRect);
        }
        invalidate();
    }

    public boolean isInCropRect(float x, float y) {
        return cropRect.contains(x, y);
    }

    public void setSize(final int width, final int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        // The box is rebuilt at once, but the new size only applies at the next layout, and
        // onLayout rebuilds it again then.
        resetCropRect();
    }

    private RectF getBitmapRect() {
        RectF rect = new RectF();
        // Without a photo view or drawable the rect stays empty, which leaves the box empty.
        if (bgImageView == null || bgImageView.getDrawable() == null) {
            return rect;
        }
        rect.set(bgImageView.getDrawable().getBounds());
        getBitmapMatrix().mapRect(rect);
        // Clipped to this view so the box cannot reach parts of the photo off screen; a photo
        // wholly outside the view gives an empty rect.
        if (!rect.intersect(0, 0, getWidth(), getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * The photo's matrix into this view: the photo view's image matrix moved by where that view
     * lies from this one.
     */
    private Matrix getBitmapMatrix() {
        int[] photo = new int[2];
        int[] own = new int[2];
        bgImageView.getLocationInWindow(photo);
        getLocationInWindow(own);
        Matrix matrix = new Matrix(bgImageView.getImageMatrix());
        // Example: with the photo view at (0, 200) in the window, this view at (0, 150) and a top
        // padding of 10, the photo is shifted down 60 px.
        matrix.postTranslate(photo[0] - own[0] + bgImageView.getPaddingLeft(),
                photo[1] - own[1] + bgImageView.getPaddingTop());
        return matrix;
    }

    private native boolean c();

    private native boolean c(float x, float y);

    private native boolean d(float x, float y);

    private void endTouch() {
        // Later moves are ignored until the next down sets a mode.
        dragMode = ACTION_NONE;
        touchEdge = 0;
    }

    private void fadeGuidelines() {
        // The guidelines fade out a moment after the finger leaves.
        handler.sendEmptyMessageDelayed(0, 400);
    }

    private native void b();

    private void startTouch(float x, float y) {
        lastX = x;
        lastY = y;
        // Cancels a pending or running fade so it cannot dim the grid during this touch.
        handler.removeCallbacksAndMessages(null);
        gridPaint.setAlpha(160);
        // An edge or corner near the finger is resized; inside the box, the box moves.
        float slop = 24 * getResources().getDisplayMetrics().density;
        RectF near = new RectF(cropRect);
        near.inset(-slop, -slop);
        // A touch outside the box grown by slop gives 0. Example with slop 48 px and a box at
        // (100,100)-(500,400): a touch at (110, 390) is near the left (1) and bottom (8) edges, so
        // touchEdge is 9, a bottom-left corner resize.
        touchEdge = !near.contains(x, y) ? 0 : (Math.abs(x - cropRect.left) < slop ? 1 : 0)
                | (Math.abs(y - cropRect.top) < slop ? 2 : 0) | (Math.abs(x - cropRect.right) < slop ? 4 : 0)
                | (Math.abs(y - cropRect.bottom) < slop ? 8 : 0);
        // Resizing takes priority, so a touch near an edge but inside the box moves that edge
        // rather than the whole box.
        dragMode = touchEdge != 0 ? ACTION_RESIZE : isInCropRect(x, y) ? ACTION_MOVE : ACTION_NONE;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        fixedAspectRatio = fixAspectRatio;
        // The box is rebuilt only for a ratio above zero. Otherwise it stays in place, and the
        // fixed ratio is applied at the next resize or reset.
        if (aspectRatio > 0) {
            resetCropRect();
        }
    }

    public native void getCropSize();

    public Bitmap getCroppedImage() {
        // Requires the photo view's drawable to be a BitmapDrawable.
        return getCroppedImage(((BitmapDrawable) bgImageView.getDrawable()).getBitmap());
    }

    /**
     * The part of source, a bitmap of the shown photo's size, under the box, at its own
     * resolution, turned and flipped as the photo is shown.
     */
    public Bitmap getCroppedImage(Bitmap source) {
        Matrix matrix = getBitmapMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        // The length of the matrix's first column gives the scale whatever the rotation or flip.
        // For example, a scale of 0.5 turned 90° gives the column (0, 0.5), whose length is still
        // 0.5.
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        // Moving the box to the origin and dividing by the scale maps screen pixels back to source
        // pixels. A 300 px box at scale 0.5 becomes a 600 px bitmap.
        matrix.postScale(1 / scale, 1 / scale);
        Bitmap cropped = Bitmap.createBitmap(Math.round(cropRect.width() / scale),
                Math.round(cropRect.height() / scale), Bitmap.Config.ARGB_8888);
        // Bitmap filtering smooths the resampling when the photo is turned or scaled.
        new Canvas(cropped).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    private float getTargetAspectRatio() {
        // A locked free box keeps the ratio it has.
        return aspectRatio > 0 ? aspectRatio : cropRect.width() / cropRect.height();
    }

    private native float a(float x0, float y0, float x1, float y1);

    public native void setCallBack(CropCallback mCallback);

    private void fitToRatio(RectF rect) {
        // Fits the rect to the ratio, holding the sides opposite the touched edges, inside the photo.
        RectF bounds = getBitmapRect();
        float ratio = getTargetAspectRatio();
        // horizontal keeps the left and right bits (1 and 4), and vertical keeps the top and
        // bottom bits (2 and 8). A value of 5 or 10 means both sides.
        int horizontal = touchEdge & 5;
        int vertical = touchEdge & 10;
        // A corner takes the larger of the two widths the ratio allows, and a single edge drives
        // the other side. With no edge, as on a reset, the largest box that fits is used. Example:
        // a 300×200 box with ratio 1 and the right edge touched keeps width 300; with no edge it
        // becomes min(300, 200) = 200.
        float width = horizontal != 0 && vertical != 0 ? Math.max(rect.width(), rect.height() * ratio)
                : horizontal != 0 ? rect.width() : vertical != 0 ? rect.height() * ratio
                : Math.min(rect.width(), rect.height() * ratio);
        // The anchor sits on the side opposite the touched edge, or at the centre when neither
        // side of an axis is touched.
        float x = horizontal == 1 ? rect.right : horizontal == 4 ? rect.left : rect.centerX();
        float y = vertical == 2 ? rect.bottom : vertical == 8 ? rect.top : rect.centerY();
        // roomX and roomY are the space the anchor leaves inside the photo. A centred axis gets
        // twice its nearer margin, so the box stays symmetric about the anchor.
        float roomX = horizontal == 1 ? x - bounds.left : horizontal == 4 ? bounds.right - x
                : 2 * Math.min(x - bounds.left, bounds.right - x);
        float roomY = vertical == 2 ? y - bounds.top : vertical == 8 ? bounds.bottom - y
                : 2 * Math.min(y - bounds.top, bounds.bottom - y);
        // Shrinking to the tighter room keeps the ratio and keeps the box inside the photo.
        width = Math.min(width, Math.min(roomX, roomY * ratio));
        float height = width / ratio;
        float left = horizontal == 1 ? x - width : horizontal == 4 ? x : x - width / 2;
        float top = vertical == 2 ? y - height : vertical == 8 ? y : y - height / 2;
        rect.set(left, top, left + width, top + height);
    }

    private void keepInBitmap(RectF rect) {
        // Moves the rect back inside the photo.
        RectF bounds = getBitmapRect();
        // Each axis moves by however far a side sticks out. Example: for a photo spanning 0..1000
        // and a box at 950..1150, the offset is 0 + (1000 − 1150) = −150, which moves the box back
        // to 800..1000.
        rect.offset(Math.max(bounds.left - rect.left, 0) + Math.min(bounds.right - rect.right, 0),
                Math.max(bounds.top - rect.top, 0) + Math.min(bounds.bottom - rect.bottom, 0));
    }

    private void moveTouch(float diffX, float diffY) {
        RectF bounds = getBitmapRect();
        RectF rect = new RectF(cropRect);
        if (dragMode == ACTION_MOVE) {
            rect.offset(diffX, diffY);
            keepInBitmap(rect);
        } else if (dragMode == ACTION_RESIZE) {
            if ((touchEdge & 1) != 0) {
                // Each dragged edge follows the finger but stops at the photo's bound and at
                // minimumSize from the opposite edge. Example: with the right edge at 500 and a
                // minimum of 190, the left edge goes no further right than 310.
                rect.left = Math.max(bounds.left, Math.min(rect.right - minimumSize, rect.left + diffX));
            }
            if ((touchEdge & 2) != 0) {
                rect.top = Math.max(bounds.top, Math.min(rect.bottom - minimumSize, rect.top + diffY));
            }
            if ((touchEdge & 4) != 0) {
                rect.right = Math.min(bounds.right, Math.max(rect.left + minimumSize, rect.right + diffX));
            }
            if ((touchEdge & 8) != 0) {
                rect.bottom = Math.min(bounds.bottom, Math.max(rect.top + minimumSize, rect.bottom + diffY));
            }
            if (fixedAspectRatio) {
                // Ratio fitting runs after the clamps and anchors the sides opposite the touched
                // edges.
                fitToRatio(rect);
            }
        }
        cropRect.set(rect);
        // lastX and lastY take the full finger step even when the box stopped at a bound, so the
        // box moves back as soon as the finger turns.
        lastX += diffX;
        lastY += diffY;
        invalidate();
    }

    /**
     * True after any move event since the last reset; resetCropRect clears it.
     */
    public boolean getIsEdit() {
        return isEdited;
    }

    public void setBgImageView(BgImageView bgImageView) {
        this.bgImageView = bgImageView;
    }

    public native void setFrontView(View frontView);

    public native void setGuidelines(int mGuidelines);
}
