package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drags, pinches and rotates a scrapbook text as TransformTouchListener does (its gesture handler
 * and flags are reused); a touch makes the text the one ScrapActivity's text tools edit.
 */
class TextTouchListener implements View.OnTouchListener {
    private final MultiTouchDetector gestureDetector = new MultiTouchDetector(new TransformGestureHandler(new TransformTouchListener()));
    private float lastX, lastY;
    private int pointerId = -1;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(v, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) instanceof TextView) {
                        parent.getChildAt(i).setBackgroundResource(0);
                    }
                }
                v.setBackgroundResource(R.drawable.text_border);
                ScrapActivity.hideNavigation();
                ScrapActivity.showView(ScrapActivity.textNav);
                ScrapActivity.label = (TextView) v;
                pointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(pointerId);
                // Event coordinates are local to the view, which follows the finger, so the
                // offset from the first touch is the step to move.
                if (index != -1 && !gestureDetector.isInProgress()) {
                    float[] delta = {event.getX(index) - lastX, event.getY(index) - lastY};
                    v.getMatrix().mapVectors(delta);
                    v.setTranslationX(v.getTranslationX() + delta[0]);
                    v.setTranslationY(v.getTranslationY() + delta[1]);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == pointerId) {
                    int other = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                    pointerId = event.getPointerId(other);
                }
                break;
        }
        return true;
    }
}
