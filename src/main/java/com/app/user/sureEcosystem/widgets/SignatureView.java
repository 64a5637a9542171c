package com.app.user.sureEcosystem.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.user.sureEcosystem.Delegates.ISignatureTouchDelegate;

/**
 * A pad the user signs on with a finger. The strokes are kept in one Path and drawn in onDraw, so
 * drawing the view (or the layout holding it) into a Canvas captures the signature. The pad has a
 * white background and black strokes, so the capture is readable in formats without alpha.
 */
public class SignatureView extends View {

    private static final float STROKE_WIDTH = 5f;
    /**
     * Moves shorter than this, in pixels, are not added to the path.
     */
    private static final float TOUCH_TOLERANCE = 4f;

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private ISignatureTouchDelegate touchDelegate;
    private boolean isViewDraw = false;
    private float lastX, lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    /**
     * @param touchDelegate receives the touch that starts and the touch that ends each stroke; may
     *                      be null
     */
    public SignatureView(Context context, AttributeSet attrs, ISignatureTouchDelegate touchDelegate) {
        super(context, attrs);
        this.touchDelegate = touchDelegate;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * @return true once a stroke has been drawn since the view was made or last cleared
     */
    public boolean isViewDraw() {
        return isViewDraw;
    }

    /**
     * Erases the signature; isViewDraw() is false again afterwards.
     */
    public void clear() {
        path.reset();
        isViewDraw = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent must not take over the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (touchDelegate != null) {
                    touchDelegate.touchStart(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke at the finger; a tap leaves a dot.
                path.lineTo(x, y);
                isViewDraw = true;
                if (touchDelegate != null) {
                    touchDelegate.touchEnd(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        if (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE) {
            // Smooths the stroke with a curve through the midpoint of the last two points.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            isViewDraw = true;
        }
    }
}
