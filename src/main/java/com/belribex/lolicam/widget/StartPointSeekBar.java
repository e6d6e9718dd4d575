/*
 * A horizontal slider whose highlighted segment grows from a start point (0, kept inside the
 * range) to the value. With the default -100 to 100, negative values fill left from the middle and
 * positive ones fill right. Range, colours, thumbs and starting value come from the
 * StartPointSeekBar attributes. setProgress and setRange clamp the value without telling anyone. A
 * drag past the touch slop turns the finger's x into a 0–1 place and reports the value to the
 * listener.
 */
package com.belribex.lolicam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ali.fixHelper;

public class StartPointSeekBar extends View {

    public static final int OPAQUE_ALPHA = 255;
    /**
     * Shared by every instance, so onDraw sets its colour before each rectangle.
     */
    private static Paint paint;
    private static int PRIMARY_COLOR;
    private static final int INACTIVE_COLOR = -7829368;
    private static final float DEFAULT_MIN = -100.0F;
    private static final float DEFAULT_MAX = 100.0F;

    static {
        fixHelper.fixfunc(new int[]{4328, 4329, 4330, 4331, 4332, 4333, 4334, 4335, 4336, 4337, 4338, 4339, 4340, 4341,
                4342, 4343, 4344, 4345, 4346});
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PRIMARY_COLOR = Color.argb(OPAQUE_ALPHA, 51, 181, 229);
    }

    private final Bitmap thumbBitmap;
    private final int trackColor;
    private final int activeColor;
    private final float thumbWidth;
    private final float halfThumbWidth;
    private final float halfThumbHeight;
    /**
     * Half the track's height: a thumb 40 high gives 20 × 0.2 = 4, so the track is 8 high.
     */
    private final float thumbOffset;
    private final float thumbCenterX;
    private final RectF trackRect = new RectF();
    private final Bitmap pressedThumbBitmap;
    private float minValue;
    private float maxValue;
    private float progress = 0.0F;
    private int alpha = OPAQUE_ALPHA;
    private boolean isTouching;
    private boolean isDragging;
    private float touchDownX;
    private StartPointSeekBar.OnValueChangeListener listener;
    private int touchSlop;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.belribex.lolicam.R.styleable.StartPointSeekBar, defStyle, 0);
        Drawable backgroundDrawable = a.getDrawable(com.belribex.lolicam.R.styleable.StartPointSeekBar_thumbDrawable);
        // Both thumbs fall back to filter_point, and each drawable must be a BitmapDrawable or the
        // cast throws.
        if (backgroundDrawable == null) {
            backgroundDrawable = this.getResources().getDrawable(com.belribex.lolicam.R.drawable.filter_point);
        }

        this.thumbBitmap = ((BitmapDrawable)backgroundDrawable).getBitmap();
        backgroundDrawable = a.getDrawable(com.belribex.lolicam.R.styleable.StartPointSeekBar_thumbPressedDrawable);
        if (backgroundDrawable == null) {
            backgroundDrawable = this.getResources().getDrawable(com.belribex.lolicam.R.drawable.filter_point);
        }

        this.pressedThumbBitmap = ((BitmapDrawable)backgroundDrawable).getBitmap();
        this.minValue = a.getFloat(com.belribex.lolicam.R.styleable.StartPointSeekBar_minValue, DEFAULT_MIN);
        this.maxValue = a.getFloat(com.belribex.lolicam.R.styleable.StartPointSeekBar_maxValue, DEFAULT_MAX);
        this.trackColor = a.getColor(com.belribex.lolicam.R.styleable.StartPointSeekBar_rangeColor, INACTIVE_COLOR);
        this.activeColor = a.getColor(com.belribex.lolicam.R.styleable.StartPointSeekBar_highlightColor, PRIMARY_COLOR);
        float value = a.getFloat(com.belribex.lolicam.R.styleable.StartPointSeekBar_defaultValue, 0.0F);
        a.recycle();
        this.thumbWidth = (float)this.thumbBitmap.getWidth();
        this.halfThumbWidth = 0.5F * this.thumbWidth;
        this.halfThumbHeight = 0.5F * (float)this.thumbBitmap.getHeight();
        this.thumbOffset = 0.2F * this.halfThumbHeight;
        this.thumbCenterX = this.halfThumbWidth;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Clamps the starting value into the range; no listener is called.
        this.setProgress(value);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    private native boolean isValidValue(float value);

    /**
     * The value at a place on the range, 0 at its start to 1 at its end.
     */
    private float denormalize(float value) {
        // With -100 to 100, 0.25 gives -50.
        return minValue + value * (maxValue - minValue);
    }

    private float normalize(float value) {
        // max must differ from min; with equal values this divides by zero.
        return (value - minValue) / (maxValue - minValue);
    }

    private float clampProgress(float value) {
        // Assumes min ≤ max.
        return Math.max(minValue, Math.min(maxValue, value));
    }

    /**
     * Sets the value, kept in the range; only a user's drag tells the listener.
     */
    public void setProgress(float value) {
        progress = clampProgress(value);
        invalidate();
    }

    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        // Re-clamps the current value into the new range.
        setProgress(progress);
    }

    native void init();

    native void refresh();

    private native boolean setValue(float value, double normalized);

    /**
     * The x of a place on the range: the track runs between the thumb's halves at both ends.
     */
    private float calculatePixel(double normalized) {
        // Width 240 with a 40-wide thumb: 0 maps to 20, 0.5 to 120 and 1 to 220.
        return (float) (halfThumbWidth + normalized * (getWidth() - thumbWidth));
    }

    /**
     * The user's value, at a place on the range; the listener is told.
     */
    private void setNormalizedValue(float value) {
        // Clamping to 0–1 pins drags beyond the ends at min or max; the listener is told on every
        // call, even when the value is unchanged.
        progress = denormalize(Math.max(0F, Math.min(1F, value)));
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, progress);
        }
    }

    private void drawThumb(float x, boolean pressed, Canvas canvas) {
        canvas.drawBitmap(pressed ? pressedThumbBitmap : thumbBitmap, x - halfThumbWidth,
                getHeight() / 2F - halfThumbHeight, paint);
    }

    private void onTouchDown(MotionEvent event) {
        touchDownX = event.getX();
        isTouching = true;
        invalidate();
    }

    /**
     * Past the touch slop the thumb follows the finger.
     */
    private void onTouchMove(MotionEvent event) {
        if (!isDragging && Math.abs(event.getX() - touchDownX) > touchSlop) {
            isDragging = true;
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (isDragging) {
            // The inverse of calculatePixel: x 120 on a 240-wide bar with a 40-wide thumb gives
            // (120 - 20) / 200 = 0.5, i.e. 0 on -100 to 100. A tap that never passes the slop
            // changes nothing.
            setNormalizedValue((event.getX() - halfThumbWidth) / (getWidth() - thumbWidth));
        }
    }

    private void onTouchUp() {
        isTouching = false;
        isDragging = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 pixels of width and the thumb's height, unless the parent dictates
        // otherwise.
        setMeasuredDimension(resolveSize(200, widthMeasureSpec),
                resolveSize(thumbBitmap.getHeight(), heightMeasureSpec));
    }

    /**
     * The track, the part of it from the start point (0, or the end of the range nearest it) to
     * the value in the active colour, and the thumb on the value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2F;
        trackRect.set(halfThumbWidth, centerY - thumbOffset, getWidth() - halfThumbWidth, centerY + thumbOffset);
        paint.setColor(trackColor);
        canvas.drawRect(trackRect, paint);
        // For a range of 10 to 50, 0 clamps to 10, so the segment starts at the left end.
        float start = calculatePixel(normalize(clampProgress(0F)));
        float thumb = calculatePixel(normalize(progress));
        trackRect.left = Math.min(start, thumb);
        trackRect.right = Math.max(start, thumb);
        paint.setColor(activeColor);
        canvas.drawRect(trackRect, paint);
        drawThumb(thumb, isTouching, canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }
        // Every touch is consumed, including those it ignores.
        return true;
    }

    public void setOnSeekBarChangeListener(StartPointSeekBar.OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChanged(StartPointSeekBar seekBar, float value);
    }
}
