/*
 * Keeps the sticker's placement as a centre, a scale and a rotation, and rebuilds one shared
 * Matrix from them whenever needed. The matrix is used for drawing, for finding the corner handles
 * and, inverted, for hit tests. onTouchEvent chooses the gesture on ACTION_DOWN; later moves
 * update the placement and request a redraw. Subclasses only report the content size and draw in
 * content space, so a sticker type never deals with placement.
 */
package com.syviZo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A sticker over the collage. A subclass draws the content centred on the origin; this class
 * places it, moves it, scales and rotates it. The view fills its layout, and touches that miss
 * the sticker pass on to the views below. Dragging the content moves it and a tap on it goes to
 * the sticker click listener. While the control items are shown, a frame surrounds the content
 * with a delete handle at its top-left corner, which removes the sticker from its layout, and a
 * handle at its bottom-right corner, which scales and rotates it.
 */
public abstract class BaseStickerView extends View
{
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * This is 16 dp in pixels. Handles are drawn with this radius, and a touch within 1.5 times it
     * counts as a hit. At density 2 the radius is 32 px and a hit reaches 48 px.
     */
    private final float handleRadius;
    /**
     * Placement in view pixels and degrees; scale 1 and rotation 0 draw the content at its own
     * size, upright.
     */
    private float centerX, centerY, scale = 1, rotation;
    private boolean controlsShown;
    private boolean dragging, transforming;
    /**
     * lastX and lastY hold the previous event's position, for step-by-step drags. downX and downY
     * hold the press position, for the tap test.
     */
    private float lastX, lastY, downX, downY;
    private OnClickListener stickerClickListener;

    public BaseStickerView(Context context) {
        super(context);
        handleRadius = 16 * getResources().getDisplayMetrics().density;
    }

    protected abstract float getContentWidth();

    protected abstract float getContentHeight();

    protected abstract void drawContent(Canvas canvas);

    public void setOnStickerClickListener(OnClickListener listener) {
        stickerClickListener = listener;
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsShown = !hidden;
        invalidate();
    }

    public boolean isControlItemsShown() {
        return controlsShown;
    }

    // The sticker starts in the middle of its layout
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first layout, coming from size 0×0, centres the sticker; later size changes
        // keep the position the user chose.
        if (oldw == 0 && oldh == 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    private Matrix contentMatrix() {
        // The order is scale, then rotate around the origin, then move to the centre. With scale
        // 2, rotation 0 and centre (100, 100), the content point (w/2, h/2) lands at (100+w,
        // 100+h).
        matrix.setScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    // A corner of the content on the view; signX and signY are -1 or 1
    private float[] corner(int signX, int signY) {
        float[] point = {signX * getContentWidth() / 2, signY * getContentHeight() / 2};
        contentMatrix().mapPoints(point);
        return point;
    }

    private boolean isNear(float[] point, float x, float y) {
        return Math.hypot(point[0] - x, point[1] - y) <= handleRadius * 1.5;
    }

    private boolean isOnContent(float x, float y) {
        // The touch is mapped back into content space through the inverse matrix, so a plain box
        // test works at any rotation and scale.
        Matrix inverse = new Matrix();
        contentMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return Math.abs(point[0]) <= getContentWidth() / 2 && Math.abs(point[1]) <= getContentHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(contentMatrix());
        drawContent(canvas);
        if (controlsShown) {
            controlPaint.setStyle(Paint.Style.STROKE);
            // The stroke is drawn inside the scaled canvas, so the width is divided by scale; this
            // keeps the frame about 2 dp thick at any zoom.
            controlPaint.setStrokeWidth(handleRadius / 8 / scale);
            controlPaint.setColor(Color.WHITE);
            canvas.drawRect(-getContentWidth() / 2, -getContentHeight() / 2, getContentWidth() / 2,
                    getContentHeight() / 2, controlPaint);
        }
        canvas.restore();
        // The handles are drawn after restore, in view space, so they keep their size and shape
        // however the content is scaled or turned.
        if (controlsShown) {
            controlPaint.setStyle(Paint.Style.FILL);
            controlPaint.setColor(Color.RED);
            float[] delete = corner(-1, -1);
            canvas.drawCircle(delete[0], delete[1], handleRadius, controlPaint);
            controlPaint.setColor(Color.BLUE);
            float[] transform = corner(1, 1);
            canvas.drawCircle(transform[0], transform[1], handleRadius, controlPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first, so it wins where it overlaps the content.
                if (controlsShown && isNear(corner(-1, -1), x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                transforming = controlsShown && isNear(corner(1, 1), x, y);
                // The transform handle takes priority; dragging needs a touch inside the content
                // box.
                dragging = !transforming && isOnContent(x, y);
                downX = lastX = x;
                downY = lastY = y;
                // Returning false here lets this down event, and the rest of its gesture, reach
                // the views below.
                return transforming || dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Each move shifts the sticker by the change since the previous event.
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (transforming) {
                    // The handle's corner follows the finger: the distance from the centre gives
                    // the scale and the angle around it the rotation
                    float dx = x - centerX, dy = y - centerY;
                    // The scale is the finger's distance from the centre divided by the content's
                    // half-diagonal. A 200×100 content has a half-diagonal of about 111.8, so a
                    // finger 223.6 px from the centre gives scale 2.
                    scale = (float) (Math.hypot(dx, dy) / Math.hypot(getContentWidth() / 2, getContentHeight() / 2));
                    // The corner's own angle, atan2(h, w), is subtracted so the handle stays under
                    // the finger. A finger at exactly that angle gives rotation 0.
                    rotation = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(getContentHeight(), getContentWidth()));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A release within the touch slop of the press counts as a tap on the content. A
                // transform gesture never counts as a tap.
                if (dragging && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    stickerClickListener.onClick(this);
                }
                dragging = transforming = false;
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are consumed only while a drag or transform is in
        // progress.
        return dragging || transforming;
    }
}
