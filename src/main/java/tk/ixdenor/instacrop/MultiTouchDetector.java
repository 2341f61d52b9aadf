package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector. A gesture begins when a second pointer goes down and ends when any
 * pointer goes up. It reports the focus (midpoint of the first two pointers), the span vector
 * (pointer 0 to pointer 1) and the scale factor: the current span length over the span kept when
 * the gesture began, or when onGestureUpdate last returned true.
 */
class MultiTouchDetector {

    private final GestureCallbacks callbacks;
    private boolean inProgress;
    private float focusX, focusY, spanX, spanY, prevSpanX, prevSpanY;

    MultiTouchDetector(GestureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress) {
                    setState(event);
                    prevSpanX = spanX;
                    prevSpanY = spanY;
                    inProgress = callbacks.onGestureBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    setState(event);
                    if (callbacks.onGestureUpdate(view, this)) {
                        prevSpanX = spanX;
                        prevSpanY = spanY;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    private void setState(MotionEvent event) {
        spanX = event.getX(1) - event.getX(0);
        spanY = event.getY(1) - event.getY(0);
        focusX = event.getX(0) + spanX / 2;
        focusY = event.getY(0) + spanY / 2;
    }

    boolean isInProgress() {
        return inProgress;
    }

    float getFocusX() {
        return focusX;
    }

    float getFocusY() {
        return focusY;
    }

    /**
     * A new vector on each call, since Vector2D.angleBetween normalizes its arguments in place.
     */
    Vector2D getCurrentSpanVector() {
        Vector2D vector = new Vector2D();
        vector.set(spanX, spanY);
        return vector;
    }

    float getScaleFactor() {
        return (float) (Math.hypot(spanX, spanY) / Math.hypot(prevSpanX, prevSpanY));
    }
}
