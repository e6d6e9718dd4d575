/*
 * An ImageView that shows one photo through its own matrix. fitToView scales the photo to fit
 * whole and centred whenever the bitmap or the view size changes. The touch listener installed in
 * init drags and pinches the photo by editing that same matrix. rotate and flip start from the
 * current image matrix, and rotate also asks a linked CropImageView to rebuild its box over the
 * turned photo. The package-level fields matrix, savedMatrix, startPoint and midPoint are shared
 * with the listener, and static bridges give it the private spacing and midpoint helpers and the
 * front view that touches are forwarded to.
 */
package com.belribex.lolicam.widget.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

@SuppressLint("NewApi") public class BgImageView extends ImageView {

    private int viewWidth;
    private int viewHeight;
    private int imageOffset;
    private Context context;
    private CropImageView cropImageView;
    private View frontView;

    private int defaultWidth = 1600;
    private int defaultHeight = 845;
    private int defaultOffset = 195;
    public int designWidth = 1600;
    public int designHeight = 845;

    /**
     * Set to initScale on each fit.
     */
    public float scale = 1;
    public boolean isLocked = false;
    /**
     * Scale from the last fit: the smaller of the view-to-bitmap width and height ratios.
     */
    float initScale;

    private Bitmap bitmap;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Running sum of the degrees passed to rotate.
     */
    float rotation = 0;
    public float zoom = 1;

    static {
        fixHelper.fixfunc(new int[]{1658, 1659, 1660, 1661, 1662, 1663, 1664, 1665, 1666, 1667, 1668, 1669, 1670, 1671,
                1672, 1673, 1674, 1675, 1676, 1677, 1678, 1679, 1680, 1681, 1682, 1683});
    }

    /**
     * Static bridges let the touch listener, a separate class, reach these private members.
     */
    static float spacing(BgImageView view, MotionEvent event) {
        return view.spacing(event);
    }

    static View frontViewOf(BgImageView view) {
        return view.frontView;
    }

    static void midPoint(BgImageView view, PointF point, MotionEvent event) {
        view.midPoint(point, event);
    }

    static float access$2700(BgImageView view, MotionEvent event) {
        return view.b(event);
    }

    /**
     * Image View Constructor
     * @param context
     */
    public BgImageView(Context context) {
        super(context);
        init(context, null);
    }

    public BgImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public BgImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view's size is zero before its first layout, so fitting happens here once a real
        // size is known.
        fitToView();
    }

    /**
     * 初始化image view: 初始化bitmap并设置属性
     */
    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        // setImageMatrix only takes effect with the MATRIX scale type; other types let ImageView
        // place the image itself.
        setScaleType(ScaleType.MATRIX);
        // The listener reads isLocked and writes matrix and savedMatrix on this view.
        setOnTouchListener(new BgImageView$1(this));
    }

    /**
     * 初始化bitmap, 初始化bitmap matrix
     * @param bitmap
     */
    private void initBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        fitToView();
    }

    /**
     * set bitmap
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        if (this.bitmap != null && bitmap != null && bitmap.getWidth() == this.bitmap.getWidth()
                && bitmap.getHeight() == this.bitmap.getHeight()) {
            // same size, e.g. the original for comparing: where the user moved the photo stays
            this.bitmap = bitmap;
            setImageBitmap(bitmap);
        } else {
            // A null or differently sized bitmap is refitted. With null, fitToView returns early
            // and the old matrix stays as it was.
            initBitmap(bitmap);
        }
    }

    /**
     * 重置matrix
     */
    public native void a();

    private void applyMatrix() {
        setImageMatrix(matrix);
    }

    /**
     * 根据图片宽/高, 调整缩放比例, 使其在设计图下保持原始大小, 调整偏移量
     */
    public native void b(Bitmap bitmap);

    // 适应view
    public void fitToView() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Nothing is fitted without a bitmap or before layout; onSizeChanged runs this again once
        // the size is known.
        if (bitmap == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Example: a 1080×720 view and a 2000×1000 bitmap give ratios 0.54 and 0.72, so 0.54. The
        // photo becomes 1080×540 and is shifted down (720−540)/2 = 90 px to centre it.
        initScale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        scale = initScale;
        matrix.setScale(initScale, initScale);
        matrix.postTranslate((viewWidth - bitmap.getWidth() * initScale) / 2, (viewHeight - bitmap.getHeight() * initScale) / 2);
        applyMatrix();
    }

    public native void c();

    // matrix
    private native boolean a(Matrix matrix, Bitmap bit, int width, int height);

    /**
     * 偏移bitmap
     * @param dx
     * @param dy
     */
    public native void a(float dx, float dy, float drawOrder);

    /**
     * 旋转bitmap
     * @param degrees 角度
     * @param x 旋转中心点的x坐标
     * @param y 旋转中心点的y坐标
     */
    public void rotate(float degrees, float x, float y) {
        matrix.set(getImageMatrix());
        matrix.postRotate(degrees, x, y);
        rotation += degrees;
        // The turned photo is fitted into the view again, and the crop box reset over it.
        RectF rect = new RectF(getDrawable().getBounds());
        matrix.mapRect(rect);
        // Turning changes the bounding box (a 90° turn swaps width and height), so it is scaled
        // about (x, y) to fit the view again. Example: a 1000×500 box turned 90° becomes 500×1000;
        // in a 1000×600 view, fit = min(2, 0.6) = 0.6.
        float fit = Math.min(getWidth() / rect.width(), getHeight() / rect.height());
        matrix.postScale(fit, fit, x, y);
        setImageMatrix(matrix);
        // The crop box is derived from the photo's on-screen bounds, so it must be recomputed
        // after the turn.
        if (cropImageView != null) {
            cropImageView.resetCropRect();
        }
    }

    /**
     * 以xy为中心点的缩放
     * @param factor
     * @param centerX
     * @param centerY
     */
    public native void c(float factor, float centerX, float centerY);

    public native void d(float factor, float centerX, float centerY);

    public native void a(float topY, float leftX, float bottomY, float rightX);

    public void flip() {
        // Mirrors the photo left to right where it lies.
        matrix.set(getImageMatrix());
        RectF rect = new RectF(getDrawable().getBounds());
        matrix.mapRect(rect);
        // Scaling x by −1 about the mapped rect's centre mirrors the photo in place. Unlike
        // rotate, this leaves the crop view's box as it is.
        matrix.postScale(-1, 1, rect.centerX(), rect.centerY());
        setImageMatrix(matrix);
    }

    private void midPoint(PointF point, MotionEvent event) {
        // Only pointer indices 0 and 1 are read, so only the first two fingers count.
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    public native void e();

    public native void a(int width, int height);

    private native void g();

    private float spacing(MotionEvent event) {
        // Distance between the first two pointers, used as the pinch measure.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private native float b(MotionEvent event);

    public void setMatrixValues(float mirror, float kx, float dx, float ky, float sy, float dy) {
        // The six values fill the first two rows of the 3×3 matrix in setValues order (scale-x,
        // skew-x, translate-x, skew-y, scale-y, translate-y). The last row is fixed at 0, 0, 1,
        // which makes it an affine transform.
        matrix.setValues(new float[]{mirror, kx, dx, ky, sy, dy, 0, 0, 1});
        applyMatrix();
    }

    public void setCropIgv(CropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    public native void a(float rotation);
    public native float getInitBitmapScale();
    public void setFrontView(View frontView) {
        this.frontView = frontView;
    }

}
