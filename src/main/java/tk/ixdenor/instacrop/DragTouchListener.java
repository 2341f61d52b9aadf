package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pip's text-label touch listener: a touch selects the label (text_border, textNav, labelText),
 * one finger drags it, and two fingers move, pinch and rotate it as in ViewTransformListener.
 */
class DragTouchListener extends ViewTransformListener {

    private final MultiTouchDetector detector = new MultiTouchDetector(new TransformGestureListener(this));
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                ViewGroup vg = (ViewGroup) view.getParent();
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (vg.getChildAt(i) instanceof TextView) vg.getChildAt(i).setBackgroundResource(0);
                }
                view.setBackgroundResource(R.drawable.text_border);
                PipActivity.hideAllNavs();
                PipActivity.showView(PipActivity.textNav);
                PipActivity.labelText = (TextView) view;
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the view, which moves with the finger, so the
                // delta is the drift from the point first touched.
                int index = event.findPointerIndex(activePointerId);
                if (index != -1 && !detector.isInProgress()) {
                    float[] vector = {event.getX(index) - lastX, event.getY(index) - lastY};
                    view.getMatrix().mapVectors(vector);
                    view.setTranslationX(view.getTranslationX() + vector[0]);
                    view.setTranslationY(view.getTranslationY() + vector[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointerId) {
                    int other = up == 0 ? 1 : 0;
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                    activePointerId = event.getPointerId(other);
                }
                break;
        }
        return true;
    }
}
