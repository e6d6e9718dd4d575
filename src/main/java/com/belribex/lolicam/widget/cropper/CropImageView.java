package com.belribex.lolicam.widget.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.cropper.helper.CropOverlayHelper;

@SuppressLint("NewApi") public class CropImageView extends ImageView {
    public interface CropCallback {
        void onCropUpdate(Message msg, float scale);
    }

    /**
     * Set by initClassName from the static block, so it is non-null once the class is loaded.
     */
    private static String className = null;
    /**
     * Values for the current touch action: nothing, moving the crop box, or resizing it.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_MOVE = 1;
    public static final int ACTION_RESIZE = 2;

    //Bitmap Display Properties
    private Paint borderPaint;
    private Paint gridPaint;
    private Paint cornerPaint;
    private Paint shadowPaint;

    public float offsetX;
    public float offsetY;
    public float scaleFactor;
    public float minScale;

    /**
     * The rectangle and point are allocated once and reused for every touch and draw.
     */
    private RectF cropRect = new RectF();
    private PointF lastTouch = new PointF();
    public int cropLeft;
    public int cropTop;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float touchStartX;
    private float touchStartY;

    private int dragMode = 1;
    private int resizeMode = 1;
    private int moveMode = 1;
    /**
     * The crop box has a minimum size of 190; resizing should not shrink it below that.
     */
    private int minimumSize = 190;
    private int maxSize;
    private int layoutHeight;

    public boolean fixedAspectRatio;
    /**
     * When this is false the view ignores touch events.
     */
    public boolean isEnabled = true; //whether to process touch event or not
    private boolean isEdited = false;
    public boolean isCropping = false;
    /**
     * Starts at 1.0, a square box; it only applies when fixedAspectRatio is true.
     */
    public float aspectRatio = 1.0F;
    private boolean isAnimating = false;
    private int activePointer = 0;
    private CropOverlayHelper overlayHelper;
    private View frontView;

    /**
     * This Handler is created on the thread that builds the view, so messages sent to it run on
     * that thread's looper.
     */
    private Handler handler = new CropImageView$2(this);

    /**
     * A single Message object is kept and reused for each callback rather than creating a new one
     * per update.
     */
    private Message message = new Message();
    private CropCallback callback = null;
    private BgImageView bgImageView;

    public float bitmapLeft = 0;
    public float bitmapTop = 0;
    public float bitmapRight = 0;
    public float bitmapBottom = 0;
    private boolean isMoving;
    int touchEdge;

    static {
        // Runs when the class loads; initClassName then fills in className.
        fixHelper.fixfunc(new int[]{703, 704, 705, 706, 707, 708, 709, 710, 711, 712, 713, 714, 715, 716, 717, 718, 719,
                720, 721, 722, 723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733});
        initClassName();
    }

    /**
     * Static bridges let the listener and runnable classes reach private state. Each setter
     * returns the value it was given.
     */
    static float access$2400(CropImageView view, float x0, float y0, float x1, float y1) {
        return view.a(x0, y0, x1, y1);
    }

    /**
     * Updates dragMode from outside the class.
     */
    static int access$2500(CropImageView view, int value) {
        view.dragMode = value;
        return value;
    }

    static View access$2600(CropImageView view) {
        return view.frontView;
    }

    static void access$2700(CropImageView view, float x, float y) {
        view.b(x, y);
    }

    /**
     * Sets isAnimating and returns the new value so it can be used inside an expression.
     */
    static boolean access$2800(CropImageView view, boolean value) {
        view.isAnimating = value;
        return value;
    }

    static int access$2900(CropImageView view, int value) {
        view.resizeMode = value;
        return value;
    }

    static void access$3000(CropImageView view) {
        view.d();
    }

    static void access$3100(CropImageView view, float diffX, float diffY) {
        view.e(diffX, diffY);
    }

    static boolean access$3200(CropImageView view, boolean value) {
        view.isMoving = value;
        return value;
    }

    static void access$3300(CropImageView view) {
        view.e();
    }

    /**
     * Sets the edited flag; the public getIsEdit reports edits to callers.
     */
    static boolean access$3400(CropImageView view, boolean value) {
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
        // Uses the runtime class name, so it stays correct if the class is renamed.
        className = CropImageView.class.getName();
    }

    public CropImageView(Context context) {
        super(context);
        // All constructors delegate to the same init method; attrs is null only when the view is
        // built in code.
        a(context, null);
    }


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context, attrs);
    }


    public CropImageView(Context context, AttributeSet attrs, int selector) {
        super(context, attrs, selector);
        a(context, attrs);
    }

    private native void a(Context context, AttributeSet attrs);

    @Override
    protected native void onDraw(Canvas canvas);

    private native void b(Canvas canvas);

    private native void a(Canvas canvas);

    private native void c(Canvas canvas);

    private native void d(Canvas canvas);

    @Override
    protected native void onLayout(boolean changed, int left, int top, int right, int bottom);

    public native void a();

    public native boolean a(float x, float y);

    /**
     * The width and height are final so that inner classes can capture them.
     */
    public native void a(final int width, final int height);

    private native RectF getBitmapRect();

    private native boolean c();

    private native boolean c(float x, float y);

    private native boolean d(float x, float y);

    private native void d();

    private native void e();

    private native void b();

    private native void b(float x, float y);

    public native void setFixedAspectRatio(boolean fixAspectRatio);

    public native void getCropSize();

    public native Bitmap getCroppedImage();

    private native float getTargetAspectRatio();

    /**
     * Takes two points (x0, y0) and (x1, y1) and returns one float computed from them.
     */
    private native float a(float x0, float y0, float x1, float y1);

    public native void setCallBack(CropCallback mCallback);

    private native void a(RectF rect);

    private native void b(RectF rect);

    private native void e(float diffX, float diffY);

    public native boolean getIsEdit();

    public native void setBgImageView(BgImageView bgImageView);

    public native void setFrontView(View frontView);

    public native void setGuidelines(int mGuidelines);
}
