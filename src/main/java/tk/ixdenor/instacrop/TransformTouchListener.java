package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * This touch listener adds pinch scaling, rotation and dragging functionality to
 * view it's attached to.
 * The user can control which modification will gets applied.
 */
public class TransformTouchListener implements View.OnTouchListener {
    /**
     * These flags are read on every gesture update. translationEnabled also gates the one-finger
     * drag handled in onTouch.
     */
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled  = true;
    /**
     * Bounds for the view's absolute scale, not for each step. They are copied into every
     * TransformInfo.
     */
    public float   minScale        = 0.5f;
    public float   maxScale        = 10.00f;

    private MultiTouchDetector gestureDetector;
    private float lastX;
    private float lastY;
    private int pointerId = -1;

    public TransformTouchListener() {
        this.gestureDetector = new MultiTouchDetector(new TransformGestureHandler(this));
    }

    /**
     * wraps the given angle once back towards the range [-180.0f, 180.0f]
     */
    private static float normalizeAngle(float angle) {
        // Wraps only once. For example, 190 becomes -170, but 550 becomes 190 and stays outside
        // the range.
        if (angle > 180f) {
            angle -= 360f;
        } else if (angle < -180) {
            angle += 360f;
        }
        return angle;
    }

    /**
     * translates a view by the given delta values, mapped through the view's matrix
     */
    private static void translateView(View v, float deltaX, float deltaY) {
        float[] delta = new float[2];
        delta[0] = deltaX;
        delta[1] = deltaY;
        // mapVectors applies the matrix's scale and rotation but not its translation. This turns a
        // delta in view-local coordinates into a parent-space offset.
        v.getMatrix().mapVectors(delta);
        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }

    /**
     * sets the pivot point of the given view to an global point while keeping the views
     * position
     */
    private static void setPivotKeepPosition(View v, float px, float py) {
        // Maps the local origin before and after the pivot change, then subtracts the shift so the
        // view does not jump on screen.
        if (v.getPivotX() != px || v.getPivotY() != py) {
            float[] prevPoint = new float[] {0.0f, 0.0f};
            v.getMatrix().mapPoints(prevPoint);
            v.setPivotX(px);
            v.setPivotY(py);
            float[] currPoint = new float[] {0.0f, 0.0f};
            v.getMatrix().mapPoints(currPoint);

            float dx = currPoint[0] - prevPoint[0];
            float dy = currPoint[1] - prevPoint[1];

            v.setTranslationX(v.getTranslationX() - dx);
            v.setTranslationY(v.getTranslationY() - dy);
        }
    }

    /**
     * applies the pivot, translation, clamped scale and rotation of info to the view
     */
    static void applyTransform(View v, TransformInfo info) {
        // The pivot is set first so the scale and rotation below turn around the gesture focus.
        setPivotKeepPosition(v, info.pivotX, info.pivotY);
        translateView(v, info.deltaX, info.deltaY);
        // The step multiplies the current scale before clamping. For example, 2 × 1.5 = 3, while 8
        // × 1.5 = 12 clamps to maxScale 10. X and Y always stay equal.
        float deltaScaleX = info.deltaScale * v.getScaleX();
        deltaScaleX = Math.max(info.minimumScale, Math.min(info.maximumScale, deltaScaleX));
        v.setScaleX(deltaScaleX);
        v.setScaleY(deltaScaleX);
        v.setRotation(normalizeAngle(v.getRotation() + info.deltaAngle));
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        int index;
        // The detector sees every event, even with translation off, so pinch and rotate still
        // work.
        gestureDetector.onTouchEvent(v, motionEvent);
        if (translationEnabled) {
            int action = motionEvent.getAction();
            switch (action & motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();

                // Clears the background of every TextView sibling and then marks this view. The
                // parent must be a ViewGroup and v a TextView, or the casts throw.
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int x = 0; x < parent.getChildCount(); x++) {
                    View c = parent.getChildAt(x);
                    if (c instanceof TextView) {
                        TextView tmp = (TextView) c;
                        tmp.setBackgroundResource(0);
                    }
                }
                v.setBackgroundResource(R.drawable.text_border);

                DashActivity.hideAllNavs();
                DashActivity.showView(DashActivity.textNavLayout);
                DashActivity.titleText = (TextView) v;

                // Save the ID of this pointer
                pointerId = motionEvent.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                // Find the index of the active pointer and fetch its position
                int pointerIndex = motionEvent.findPointerIndex(pointerId);
                // -1 means the tracked pointer is not in this event, so the move is ignored.
                if (pointerIndex != -1) {
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);

                    // Only single-finger drags move the view here; multi-touch moves go through
                    // TransformGestureHandler. lastX/lastY stay fixed because event coordinates
                    // are local to the view, which moves with the finger.
                    if (!gestureDetector.isInProgress()) {
                        float dx = x - lastX;
                        float dy = y - lastY;
                        translateView(v, dx, dy);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                pointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId2 = motionEvent.getPointerId(pointerIndex2);
                if (pointerId2 == pointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    index = pointerIndex2 == 0 ? 1 : 0;
                    lastX = motionEvent.getX(index);
                    lastY = motionEvent.getY(index);
                    pointerId = motionEvent.getPointerId(index);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pointerId = -1;
                break;
            }
        }
        // Always consumes the event so the rest of the gesture stream keeps arriving.
        return true;
    }
}
