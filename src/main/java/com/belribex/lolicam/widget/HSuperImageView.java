/*
 * Shows a movable sticker: one bitmap drawn through drawMatrix at imageAlpha percent opacity,
 * plus, while showBorder is set, an outline with four corner controls. Touches go to the
 * HSuperImageViewTouchListener installed by init, which rewrites drawMatrix and calls refreshView.
 * updateState then reads the centre, scale and rotation back out of the matrix and moves the
 * corner icons onto the corners. setup or updateBounds sets the first placement and copies it to
 * tempMatrix for resetPosition. sendEvent delivers select, release, delete and flip events through
 * animHandler to the listener set by setCallBack.
 */
package com.belribex.lolicam.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.R;

import java.util.Arrays;
import java.util.List;

public class HSuperImageView extends View {
    static final float MAX_ZOOM = 2.0F;
    /**
     * Gesture modes kept by the touch listener: DRAG moves, ROTATE only turns, RESIZE only scales,
     * and ZOOM (two fingers or the rotate corner) scales and turns.
     */
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    static final int MODE_ROTATE = 3;
    static final int MODE_RESIZE = 4;
    /**
     * Events sent to the OnImageEventListener (as status, with msg.obj the view): touched, let go,
     * its delete corner and its flip corner pressed. locked is 1 while a finger is on it.
     */
    public static final int MSG_SELECT = 1;
    public static final int MSG_RELEASE = 2;
    public static final int MSG_DELETE = 3;
    public static final int MSG_FLIP = 4;
    private final Paint fillPaint;
    private final Context context;
    public Bitmap sourceBitmap;
    public Bitmap thumbBitmap;
    /**
     * Corner control icons, decoded in init; the top-left corners they are drawn at are kept in
     * deletePoint, flipPoint, scalePoint and rotatePoint.
     */
    public Bitmap deleteIcon;
    public Bitmap flipIcon;
    public Bitmap rotateIcon;
    public Bitmap scaleIcon;
    /**
     * Sticker centre in view pixels, written by updateState; one-finger scaling and turning pivot
     * on it.
     */
    public Point centerPoint;
    /**
     * Current scale, from updateState: the length of the mapped top edge divided by the bitmap
     * width, so rotation does not change it.
     */
    public float scaleFactor;
    public float minScale;
    public float maxScale;
    public Point dragStartPoint;
    public Point zoomCenterPoint;
    public Point imageOffsetPoint;
    public Point viewCenterPoint;
    public boolean enabled;
    /**
     * When set, a touch on the sticker body resizes it or turns it instead of dragging; if both
     * are set, scaleEnabled wins.
     */
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    /**
     * Degrees; updateState recomputes it from the top edge, giving a value in -180 to 180, and
     * updateBounds applies it.
     */
    public float rotation;
    public int borderWidth;
    public int borderHeight;
    private float minOffsetX;
    private float minOffsetY;
    private int alphaLevel;
    /**
     * Opacity in percent; onDraw scales it to 0–255, so 50 becomes 127.
     */
    public int imageAlpha;
    public int offsetLeft;
    public int offsetTop;
    public boolean isScaling;
    public boolean isRotating;
    public boolean isDragging;
    public boolean isFlinging;
    public boolean isAnimating;
    public boolean needsLayout;
    public float velocityX;
    public float velocityY;
    public float flingFriction;
    public boolean isReady;
    /**
     * Selected state: it turns on the outline and icons in onDraw, and corner touches only count
     * while it is set.
     */
    public boolean showBorder;
    public boolean showGrid;
    public String name;
    /**
     * The sticker bitmap; while it is null, onDraw and updateState do nothing.
     */
    public Bitmap bitmap;
    int id;
    int viewWidth;
    int viewHeight;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    /**
     * Scale of the placement chosen by setup.
     */
    public float initialScale;
    float imageCenterX;
    float imageCenterY;
    int imageLeft;
    int imageTop;
    int imageRight;
    int imageBottom;
    int imageWidth;
    int imageHeight;
    private Paint strokePaint;
    /**
     * Maps bitmap pixels to view pixels; savedMatrix holds the placement at the start of a
     * gesture, and tempMatrix the placement that resetPosition restores.
     */
    Matrix drawMatrix;
    Matrix savedMatrix;
    Matrix tempMatrix;
    Point deletePoint;
    Point flipPoint;
    Point scalePoint;
    Point rotatePoint;
    int pointerId;
    PointF midPoint;
    PointF startMidPoint;
    PointF lastMidPoint;
    float aspectRatioValue;
    boolean fitToView;
    private HSuperImageView.OnImageEventListener eventListener;
    private int tapCount;
    private long lastTapTime;
    private int cropMode;
    private long downTime;
    private float touchStartX;
    private float touchStartY;
    private float lastX;
    private float lastY;
    /**
     * The centre and size of the first placement (see setup), not the View's padding set through
     * setPadding; they stay 0 unless a programmatic constructor supplies them.
     */
    private int centerX;
    private int initialSize;
    private int centerY;
    private float minScaleLimit;
    private float scaleBase;
    private float maxScaleLimit;
    private boolean initialized;
    private boolean tiled;
    /**
     * The point the current gesture scales and turns about.
     */
    PointF pivot;
    long animStartTime;
    /**
     * Angle in degrees (angle) and length (zoom) of the gesture's start vector; each move is
     * measured against them.
     */
    double angle;
    float zoom;
    /**
     * Forwards each event from sendEvent to the listener, with msg.what as the status and arg1 as
     * locked; if no listener is set, the event is dropped.
     */
    private Handler animHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{3467, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            if (eventListener != null) {
                eventListener.onMessage(msg, msg.what, msg.arg1);
            }
        }
    };
    private Message animMessage;
    private int imageIndex;

    static {
        fixHelper.fixfunc(new int[]{3423, 3424, 3425, 3426, 3427, 3428, 3429, 3430, 3431, 3432, 3433, 3434, 3435, 3436,
                3437, 3438, 3439, 3440, 3441, 3442, 3443, 3444, 3445, 3446, 3447, 3448, 3449, 3450, 3451, 3452, 3453});
    }

    public HSuperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.enabled = true;
        this.scaleEnabled = false;
        this.rotateEnabled = false;
        this.rotation = 0.0F;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.pointerId = 0;
        this.midPoint = new PointF();
        this.startMidPoint = new PointF();
        this.lastMidPoint = new PointF();
        this.centerX = 0;
        this.centerY = 0;
        this.initialSize = 0;
        this.minScaleLimit = 0.0F;
        this.scaleBase = 0.0F;
        this.maxScaleLimit = 0.0F;
        this.initialized = false;
        this.rotation = 0.0F;
        this.tiled = false;
        this.pivot = new PointF();
        this.animStartTime = 0L;
        this.angle = 0.0D;
        this.zoom = 1.0F;
        this.alphaLevel = 0;
        this.imageAlpha = 100;
        this.offsetLeft = 0;
        this.offsetTop = 0;
        this.isScaling = false;
        this.isRotating = false;
        this.isDragging = false;
        this.isFlinging = false;
        this.isAnimating = false;
        this.needsLayout = false;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.flingFriction = 0.0F;
        this.isReady = false;
        this.fitToView = true;
        this.aspectRatioValue = 1.0F;
        this.showBorder = false;
        this.showGrid = false;
        this.animMessage = new Message();
        this.eventListener = null;
        this.context = context;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.init(context);
        // setup must follow init, because updateState at its end places the icons that init
        // decodes. Here bitmap is still null, so setup only resets drawMatrix and copies it to
        // tempMatrix.
        this.setup();
    }

    public HSuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
        this.scaleEnabled = false;
        this.rotateEnabled = false;
        this.rotation = 0.0F;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.pointerId = 0;
        this.midPoint = new PointF();
        this.startMidPoint = new PointF();
        this.lastMidPoint = new PointF();
        this.centerX = 0;
        this.centerY = 0;
        this.initialSize = 0;
        this.minScaleLimit = 0.0F;
        this.scaleBase = 0.0F;
        this.maxScaleLimit = 0.0F;
        this.initialized = false;
        this.rotation = 0.0F;
        this.tiled = false;
        this.pivot = new PointF();
        this.animStartTime = 0L;
        this.angle = 0.0D;
        this.zoom = 1.0F;
        this.alphaLevel = 0;
        this.imageAlpha = 100;
        this.offsetLeft = 0;
        this.offsetTop = 0;
        this.isScaling = false;
        this.isRotating = false;
        this.isDragging = false;
        this.isFlinging = false;
        this.isAnimating = false;
        this.needsLayout = false;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.flingFriction = 0.0F;
        this.isReady = false;
        this.fitToView = true;
        this.aspectRatioValue = 1.0F;
        this.showBorder = false;
        this.showGrid = false;
        this.animMessage = new Message();
        this.eventListener = null;
        this.context = context;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.init(context);
        this.setup();
    }

    /**
     * The first placement uses scale (kept as scaleBase and initialScale) when it is positive.
     * Otherwise setup fits the longer side to initialSize: a 200×100 bitmap with initialSize 300
     * gets scale 1.5.
     */
    public HSuperImageView(String fileName, Context context, int id, Bitmap mainBitmap, int centerX, int centerY, int initialSize, float minScale, float scale, float maxScale, float minOffsetX, float minOffsetY, boolean isAnimating, int bitmapAlpha, boolean bitmapReady, boolean enabled) {
        super(context);
        this.enabled = true;
        this.scaleEnabled = false;
        this.rotateEnabled = false;
        this.rotation = 0.0F;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.pointerId = 0;
        this.midPoint = new PointF();
        this.startMidPoint = new PointF();
        this.lastMidPoint = new PointF();
        this.centerX = 0;
        this.centerY = 0;
        this.initialSize = 0;
        this.minScaleLimit = 0.0F;
        this.scaleBase = 0.0F;
        this.maxScaleLimit = 0.0F;
        this.initialized = false;
        this.rotation = 0.0F;
        this.tiled = false;
        this.pivot = new PointF();
        this.animStartTime = 0L;
        this.angle = 0.0D;
        this.zoom = 1.0F;
        this.alphaLevel = 0;
        this.imageAlpha = 100;
        this.offsetLeft = 0;
        this.offsetTop = 0;
        this.isScaling = false;
        this.isRotating = false;
        this.isDragging = false;
        this.isFlinging = false;
        this.isAnimating = false;
        this.needsLayout = false;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.flingFriction = 0.0F;
        this.isReady = false;
        this.fitToView = true;
        this.aspectRatioValue = 1.0F;
        this.showBorder = false;
        this.showGrid = false;
        this.animMessage = new Message();
        this.eventListener = null;
        // Set before init, which passes enabled to the touch listener as its editable flag.
        this.enabled = enabled;
        this.isAnimating = isAnimating;
        this.name = fileName;
        this.context = context;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.id = id;
        this.bitmap = mainBitmap;
        this.centerX = centerX;
        this.centerY = centerY;
        this.initialSize = initialSize;
        this.minScaleLimit = minScale;
        this.scaleBase = scale;
        this.maxScaleLimit = maxScale;
        this.initialScale = scale;
        this.minOffsetX = minOffsetX;
        this.minOffsetY = minOffsetY;
        this.initialized = true;
        this.imageAlpha = bitmapAlpha;
        this.init(context);
        this.setup();
    }

    /**
     * Note the parameter order: imageIndex and tiled sit between centerX and centerY.
     */
    public HSuperImageView(String fileName, Context context, int id, Bitmap mainBitmap, int centerX, int imageIndex, boolean tiled, int centerY, int initialSize) {
        super(context);
        this.enabled = true;
        this.scaleEnabled = false;
        this.rotateEnabled = false;
        this.rotation = 0.0F;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.pointerId = 0;
        this.midPoint = new PointF();
        this.startMidPoint = new PointF();
        this.lastMidPoint = new PointF();
        this.centerX = 0;
        this.centerY = 0;
        this.initialSize = 0;
        this.minScaleLimit = 0.0F;
        this.scaleBase = 0.0F;
        this.maxScaleLimit = 0.0F;
        this.initialized = false;
        this.rotation = 0.0F;
        this.tiled = false;
        this.pivot = new PointF();
        this.animStartTime = 0L;
        this.angle = 0.0D;
        this.zoom = 1.0F;
        this.alphaLevel = 0;
        this.imageAlpha = 100;
        this.offsetLeft = 0;
        this.offsetTop = 0;
        this.isScaling = false;
        this.isRotating = false;
        this.isDragging = false;
        this.isFlinging = false;
        this.isAnimating = false;
        this.needsLayout = false;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.flingFriction = 0.0F;
        this.isReady = false;
        this.fitToView = true;
        this.aspectRatioValue = 1.0F;
        this.showBorder = false;
        this.showGrid = false;
        this.animMessage = new Message();
        this.eventListener = null;
        this.name = fileName;
        this.context = context;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.id = id;
        this.bitmap = mainBitmap;
        // With a null bitmap, the centre, size, imageIndex and tiled keep their defaults, and neither
        // init nor setup runs.
        if (this.bitmap != null) {
            this.centerX = centerX;
            this.imageIndex = imageIndex;
            this.tiled = tiled;
            this.centerY = centerY;
            this.initialSize = initialSize;
            this.init(context);
            this.setup();
        }

    }

    public static double radiansToDegrees(double angle) {
        return 180.0D * angle / Math.PI;
    }

    public static Point rotatePointAround(Point rotationCenter, Point pointToRotate, float angle) {
        // Shifts the caller's point in place, so after the call pointToRotate holds its offset
        // from the centre.
        pointToRotate.x -= rotationCenter.x;
        pointToRotate.y -= rotationCenter.y;
        double hypotenuse = 0.0D;
        Point resultPoint = new Point();
        // Finds the point's polar angle quadrant by quadrant, using asin plus a base angle for
        // each quadrant. It adds angle degrees and converts back with cos and sin: centre (0, 0),
        // point (10, 0) and 90 give (0, 10), which on screen is a clockwise turn.
        double rotatedDistance = Math.sqrt((double) (pointToRotate.x * pointToRotate.x + pointToRotate.y * pointToRotate.y));
        if (pointToRotate.x != 0 || pointToRotate.y != 0) {
            if (pointToRotate.x >= 0 && pointToRotate.y >= 0) {
                hypotenuse = Math.asin((double) pointToRotate.y / rotatedDistance);
            } else if (pointToRotate.x < 0 && pointToRotate.y >= 0) {
                hypotenuse = Math.asin((double) Math.abs(pointToRotate.x) / rotatedDistance) + Math.PI / 2D;
            } else if (pointToRotate.x < 0 && pointToRotate.y < 0) {
                hypotenuse = Math.asin((double) Math.abs(pointToRotate.y) / rotatedDistance) + Math.PI;
            } else if (pointToRotate.x >= 0 && pointToRotate.y < 0) {
                hypotenuse = Math.asin((double) pointToRotate.x / rotatedDistance) + 4.71238898038469D;
            }

            hypotenuse = toRadians(toDegrees(hypotenuse) + (double) angle);
            resultPoint.x = (int) Math.round(rotatedDistance * Math.cos(hypotenuse));
            resultPoint.y = (int) Math.round(rotatedDistance * Math.sin(hypotenuse));
            resultPoint.x += rotationCenter.x;
            resultPoint.y += rotationCenter.y;
            return resultPoint;
        } else {
            // For a point on the centre, the centre object itself is returned, not a copy.
            return rotationCenter;
        }
    }

    public static double toDegrees(double angle) {
        return 180.0D * angle / Math.PI;
    }

    public static double toRadians(double angle) {
        return angle * Math.PI / 180.0D;
    }

    public static int dipToPixels(Context context, float dip) {
        // Adding 0.5 before truncating rounds a non-negative result to the nearest pixel: density
        // 2.75 and 1 dip give 3.
        return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5F);
    }

    float calculateDistance(float x1, float y1, float x2, float y2) {
        // Also used with (0, 0, dx, dy) as the length of a vector.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private native float getSpacing(MotionEvent event);

    /**
     * Loads the corner controls (delete, flip, resize, rotate) and takes touches through an
     * HSuperImageViewTouchListener on the draw matrix; a view that isn't enabled ignores them.
     */
    private void init(Context context) {
        centerPoint = new Point();
        deletePoint = new Point();
        flipPoint = new Point();
        scalePoint = new Point();
        rotatePoint = new Point();
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        flipIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_flip);
        scaleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_scale);
        rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        strokePaint.setColor(Color.WHITE);
        // The outline drawn in onDraw is 1 dip wide.
        strokePaint.setStrokeWidth(dipToPixels(context, 1));
        // bitmap is passed as it is at this moment, which is null for the XML constructors.
        BitmapMatrixTouchListener listener = new HSuperImageViewTouchListener(this, bitmap, drawMatrix);
        listener.setTouchEditable(enabled);
        setOnTouchListener(listener);
    }

    /**
     * Sends an event to the listener through the view's handler.
     */
    void sendEvent(int what, int locked) {
        // Carries (what, arg1 = locked, obj = this view); the listener runs when the handler
        // processes the message, not during this call.
        animHandler.obtainMessage(what, locked, 0, this).sendToTarget();
    }

    public native int computeOffset(int x, int y);

    public native int computeBound(int left, int top, int right, int bottom, boolean horizontal);

    public native Point getIntersection(Point start1, Point end1, Point start2, Point end2);

    public native String formatPair(double first, double second);

    /**
     * First placement: the bitmap at scaleBase, or else with its longer side initialSize long,
     * centred on (centerX, centerY). resetPosition returns to it.
     */
    public void setup() {
        drawMatrix.reset();
        if (bitmap != null) {
            // A bitmap with a zero width and height would divide by zero here, and initialSize 0
            // gives scale 0.
            float scale = scaleBase > 0 ? scaleBase : (float) initialSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            drawMatrix.postScale(scale, scale);
            // Puts the scaled centre on (centerX, centerY): a 200×100 bitmap at 1.5 centred on
            // (400, 300) starts at (250, 225).
            drawMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2, centerY - bitmap.getHeight() * scale / 2);
            initialScale = scale;
        }
        // Saved for resetPosition.
        tempMatrix.set(drawMatrix);
        updateState();
    }

    /**
     * Fits the bitmap into the box (keeping its shape, centred), turned by rotation degrees; this
     * becomes the placement resetPosition returns to.
     */
    public void updateBounds(int left, int top, int right, int bottom) {
        // Needs a non-null bitmap. CENTER keeps the bitmap's shape: 200×100 into (0, 0, 300, 300)
        // becomes 300×150 with its top at 75.
        drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(left, top, right, bottom), Matrix.ScaleToFit.CENTER);
        // Uses rotation as the last updateState left it, so the sticker keeps its turn inside the
        // new box.
        drawMatrix.postRotate(rotation, (left + right) / 2f, (top + bottom) / 2f);
        tempMatrix.set(drawMatrix);
        refreshView();
    }

    public native void updateBoundsScaled(int left, int top, int right, int bottom, float scale);

    /**
     * Sets point to the top left of bitmap drawn centred on (x, y).
     */
    public void placeBitmap(Bitmap bitmap, Point point, float x, float y) {
        // A 40×40 icon centred on (100, 100) is placed at (80, 80).
        point.set(Math.round(x - bitmap.getWidth() / 2f), Math.round(y - bitmap.getHeight() / 2f));
    }

    public native void placeBitmapRotated(Bitmap bitmap, Point point, float x, float y, float degrees);

    public native boolean containsPoint(float x, float y);

    /**
     * Moves matrix by (dx, dy) unless that takes the sticker's centre out of the view.
     */
    public boolean applyMatrix(Matrix matrix, float dx, float dy) {
        // The check uses the centre after the move; a refused move leaves matrix untouched. Before
        // layout (width 0) every move is allowed. Example: view 1080 wide, centre at 1070 and dx
        // 20 give 1090, which is refused.
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        float x = center[0] + dx;
        float y = center[1] + dy;
        if (getWidth() > 0 && (x < 0 || y < 0 || x > getWidth() || y > getHeight())) {
            return false;
        }
        matrix.postTranslate(dx, dy);
        return true;
    }

    public native void resetState();

    public native void placeMaskBitmap(Bitmap bitmap, Point point, float x, float y);

    /**
     * Reads the centre, scale and rotation back from the draw matrix and puts the corner controls
     * on the corners: delete top left, flip top right, resize bottom left, rotate bottom right.
     */
    public void updateState() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // The four corners, then the centre, in bitmap pixels; mapPoints turns them into view
        // pixels.
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2, h / 2};
        drawMatrix.mapPoints(points);
        // Each icon is centred on its corner, so part of it lies outside the sticker.
        placeBitmap(deleteIcon, deletePoint, points[0], points[1]);
        placeBitmap(flipIcon, flipPoint, points[2], points[3]);
        placeBitmap(scaleIcon, scalePoint, points[4], points[5]);
        placeBitmap(rotateIcon, rotatePoint, points[6], points[7]);
        centerPoint.set(Math.round(points[8]), Math.round(points[9]));
        scaleFactor = calculateDistance(points[0], points[1], points[2], points[3]) / w;
        rotation = (float) toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }

    public native void placeOverlayBitmap(Bitmap bitmap, Point point, float x, float y);

    public native String formatValue(double value);

    public void refreshView() {
        // updateState must run before invalidate so the next onDraw uses the new icon positions.
        updateState();
        invalidate();
    }

    public void resetPosition() {
        // Restores the placement last saved by setup or updateBounds.
        drawMatrix.set(tempMatrix);
        refreshView();
    }

    public void releaseBitmaps() {
        // Recycles the sticker and all four icons, but only bitmap is cleared; its null makes
        // onDraw and updateState return early afterwards.
        for (Bitmap b : new Bitmap[]{bitmap, deleteIcon, flipIcon, scaleIcon, rotateIcon}) {
            if (b != null) {
                b.recycle();
            }
        }
        bitmap = null;
    }

    /**
     * Left and top of the sticker before its rotation (about its centre), in view pixels.
     */
    public List<Integer> getLeftAndTop() {
        // Uses centerPoint and scaleFactor from the last updateState: centre (400, 300), a 200×100
        // bitmap and scale 1.5 give (250, 225).
        return Arrays.asList(Math.round(centerPoint.x - getReallyViewWith() / 2),
                Math.round(centerPoint.y - getReallyViewHight() / 2));
    }

    public float getReallyViewHight() {
        return bitmap.getHeight() * scaleFactor;
    }

    public float getReallyViewWith() {
        return bitmap.getWidth() * scaleFactor;
    }

    /**
     * The bitmap at imageAlpha percent; when selected, its outline and corner controls.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Integer arithmetic: 50 percent gives 127.
        fillPaint.setAlpha(imageAlpha * 255 / 100);
        canvas.drawBitmap(bitmap, drawMatrix, fillPaint);
        if (showBorder) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // Four segments as endpoint pairs: top, right, bottom and left edges.
            float[] lines = {0, 0, w, 0, w, 0, w, h, w, h, 0, h, 0, h, 0, 0};
            drawMatrix.mapPoints(lines);
            canvas.drawLines(lines, strokePaint);
            // Icons are drawn at their saved points, unscaled and unturned.
            canvas.drawBitmap(deleteIcon, deletePoint.x, deletePoint.y, null);
            canvas.drawBitmap(flipIcon, flipPoint.x, flipPoint.y, null);
            canvas.drawBitmap(scaleIcon, scalePoint.x, scalePoint.y, null);
            canvas.drawBitmap(rotateIcon, rotatePoint.x, rotatePoint.y, null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    public native void setCPoint(Point point);

    public void setCallBack(HSuperImageView.OnImageEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Opacity in percent, 0 to 100.
     */
    public void setImageAlpBitmap(int alpha) {
        imageAlpha = alpha;
        invalidate();
    }

    @SuppressLint("NewApi")
    public native void setViewAlpht(float alpha);

    /**
     * message.obj is the view the event came from.
     */
    public interface OnImageEventListener {
        void onMessage(Message message, int status, int locked);
    }
}
