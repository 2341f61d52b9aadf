/*
 * Touch listener that lets a view, expected to be a TextView, be dragged with one finger and be
 * moved, scaled and rotated with two fingers through MultiTouchDetector and
 * CollageTextGestureListener. Every event reaches the detector first, and a one-finger drag is
 * skipped while the detector reports a gesture in progress. On touch down it also clears the
 * backgrounds of sibling image and text views, except back_v, borders the touched view, shows the
 * text navigation and stores the view in CollageActivity.statusLabel. Drags go through
 * translateView, and gestures through applyTransform.
 */
package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CollageTextTouchListener implements View.OnTouchListener {
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    /**
     * These bounds travel in TransformInfo and clamp the resulting scale, not each step.
     */
    public float minScale = 0.5f;
    public float maxScale = 10f;
    private MultiTouchDetector detector = new MultiTouchDetector(
            new CollageTextGestureListener(this));
    /**
     * Id of the pointer driving the drag; it stays INVALID_POINTER_ID while no finger is down.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastX;
    private float lastY;

    // Keeps the angle within the [-180, 180] interval
    private static float wrapAngle(float angle) {
        // A single correction only wraps angles within -540 to 540; for example 190 becomes -170
        // and -200 becomes 160.
        if (angle > 180)
            return angle - 360;
        else if (angle < -180)
            return angle + 360;
        else
            return angle;
    }

    private static void translateView(View v, float dx, float dy) {
        float[] deltaVector = {dx, dy};
        // mapVectors ignores translation, so a delta in the view's own scaled and rotated
        // coordinates becomes a parent-space delta; with scale 2, a drag of dx 10 moves the view
        // by 20.
        v.getMatrix().mapVectors(deltaVector);
        v.setTranslationX(v.getTranslationX() + deltaVector[0]);
        v.setTranslationY(v.getTranslationY() + deltaVector[1]);
    }

    /**
     * Changing the pivot of a scaled or rotated view moves it on screen, so the shift of the local
     * origin is measured and undone through translation. With scale 2, moving pivotX from 0 to 50
     * maps the origin from 0 to -50, so the translation grows by 50.
     */
    private static void setPivotKeepPosition(View v, float pivotX, float pivotY) {
        // Nothing to correct when the pivot is already in place.
        if (v.getPivotX() == pivotX && v.getPivotY() == pivotY) return;
        float[] before = {0, 0};
        v.getMatrix().mapPoints(before);
        v.setPivotX(pivotX);
        v.setPivotY(pivotY);
        float[] after = {0, 0};
        v.getMatrix().mapPoints(after);
        float dx = after[0] - before[0];
        float dy = after[1] - before[1];
        v.setTranslationX(v.getTranslationX() - dx);
        v.setTranslationY(v.getTranslationY() - dy);
    }

    /**
     * The pivot is set first so that scaling and rotation happen around the gesture point, and the
     * delta is mapped through the matrix before the new scale is set.
     */
    static void applyTransform(View v, TransformInfo t) {
        setPivotKeepPosition(v, t.pivotX, t.pivotY);
        translateView(v, t.deltaX, t.deltaY);
        // The scale is read from X and written to both axes, which keeps it uniform.
        float scale = v.getScaleX() * t.deltaScale;
        // For example, a scale of 8 times 1.5 gives 12, which is clamped to 10.
        scale = Math.max(t.minimumScale, Math.min(t.maximumScale, scale));
        v.setScaleX(scale);
        v.setScaleY(scale);
        float rotation = v.getRotation();
        rotation = rotation + t.deltaAngle;
        rotation = wrapAngle(rotation);
        v.setRotation(rotation);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event, even when translation is disabled.
        detector.onTouchEvent(view, event);
        if (translationEnabled) {
            // Code for dragging a single finger
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // Remember where we started
                    lastX = event.getX();
                    lastY = event.getY();
                    // The cast assumes the parent is a ViewGroup.
                    ViewGroup vg = (ViewGroup) view.getParent();
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View tmp = vg.getChildAt(i);
                        if (tmp instanceof ImageView) {
                            ImageView tmp2 = (ImageView) tmp;
                            // The back_v image keeps its background, while every other image and
                            // text sibling loses its own.
                            if (tmp2.getId() != R.id.back_v)
                                tmp2.setBackgroundResource(0);
                        }
                        if (tmp instanceof TextView) {
                            TextView tmp2 = (TextView) tmp;
                            tmp2.setBackgroundResource(0);
                        }
                    }
                    view.setBackgroundResource(R.drawable.text_border);
                    CollageActivity.hideAllNavs();
                    CollageActivity.showView(CollageActivity.textNav);
                    // The cast throws ClassCastException if the touched view is not a TextView.
                    CollageActivity.statusLabel = (TextView) view;
                    // Save the ID of this pointer
                    activePointerId = event.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Find the index of the active pointer and fetch its position
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    // findPointerIndex gives -1 when the saved pointer is not part of this event.
                    if (pointerIndex != -1) {
                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);
                        // Calculate the distance moved
                        final float dx = x - lastX;
                        final float dy = y - lastY;
                        // lastX and lastY are not updated here because the coordinates are
                        // relative to the view, which moves with the finger, so the offset from
                        // the down point is each frame's new movement.
                        if (!detector.isInProgress()) translateView(view, dx, dy);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // Extracts the index of the finger that was lifted from the action bits.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // Pick a new pointer to pick up on
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // Restarting from the new pointer's position keeps the view from jumping
                        // to it.
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
            }
            // Both branches return true, so the view consumes the whole touch stream even when
            // dragging is off.
            return true;
        } else {
            return true;
        }
    }
}
