package tk.ixdenor.instacrop;

import android.view.MotionEvent;
import android.view.View;

/**
 * A View touch listener that is able to translate, scale, and rotate View objects
 * with one or more fingers. This can be attached to any View object using the
 * {@link View#setOnTouchListener(View.OnTouchListener)} method.
 * <p>
 * This utilizes the View transformation functions
 * {@link View#getTranslationX()}, {@link View#getTranslationY()},
 * {@link View#getScaleX()}, {@link View#getScaleY()}, {@link View#getRotation()}
 * along with the pivot point functions {@link View#getPivotX()} and
 * {@link View#getPivotY()}.
 * <p>
 * To use this, attach it to a View using {@link View#setOnTouchListener(View.OnTouchListener)}:
 * <p>
 * <pre>
 * View view = activity.findViewById(R.id.my_view);
 * view.setOnTouchListener(new MultiTouchListener());
 * </pre>
 *
 * The implementation uses the multi-finger gesture detection of
 * {@link MultiTouchDetector} to position the view using
 * multiple fingers. The middle of the span between multiple fingers
 * moves the View, the distance between multiple fingers scales the
 * view, and the angle between multiple fingers rotates it.
 * <p>
 * The default implementation allows translation, scaling, and rotation to be
 * performed simultaneously; the scale is kept between {@link #minimumScale}
 * and {@link #maximumScale}.
 * <p>
 * If you only want to allow certain transformations (such as translation), you can
 * disable transformations by setting:
 * <p>
 * <pre>
 * gestureListener.translationEnabled = true;
 * gestureListener.scalingEnabled = false;
 * gestureListener.rotationEnabled = false;
 * </pre>
 * <p>
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Enables or disables the ability of this {@link MultiTouchListener} to rotate the
     * {@link View} based on touch events.
     */
    public boolean rotationEnabled;

    /**
     * Enables or disables the ability of this {@link MultiTouchListener} to translate/move the
     * {@link View} based on touch events.
     */
    public boolean translationEnabled;

    /**
     * Enables or disables the ability of this {@link MultiTouchListener} to scale the {@link View}
     * based on touch events.
     */
    public boolean scalingEnabled;

    /**
     * Defines the minimum scale allowed when scaling the Views controlled by this {@link MultiTouchListener}.
     * This defaults to 0.5 (the Views cannot be made smaller than 50%).
     */
    public float minimumScale;

    /**
     * Defines the maximum scale allowed when scaling the Views controlled by this {@link MultiTouchListener}.
     * This defaults to 10.0 (the Views cannot be made larger than 1000%).
     */
    public float maximumScale;

    private MultiTouchDetector gestureDetector;
    /**
     * Grab point of the active finger in view coordinates. It is set on down and whenever the
     * active finger changes.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Id of the finger that drives single-finger drags, or INVALID_POINTER_ID while no finger is
     * down.
     */
    private int activePointerId;

    /**
     * Default constructor for creating a new {@link MultiTouchListener} that allows rotation,
     * translation, and scaling by default.
     */
    public MultiTouchListener() {
        rotationEnabled = true;
        translationEnabled = true;
        scalingEnabled = true;
        minimumScale = 0.5f;
        maximumScale = 10.0f;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        // The callback holds this listener and reads its flags and scale limits on every step, so
        // changing them takes effect mid-gesture.
        gestureDetector = new MultiTouchDetector(new MultiTouchGestureListener(this));
    }

    /**
     * Converts an angle into the range of [-180, +180].
     *
     * @param angle the angle in degrees
     * @return an angle in degrees between -180 and +180
     */
    private static float normalizeAngle(float angle) {
        // This wraps by 360 only once, so the result is in range only for inputs within [-540,
        // 540]. For example, 190 becomes -170.
        if (angle > 180) {
            return angle - 360;
        } else if (angle < -180) {
            return angle + 360;
        } else {
            return angle;
        }
    }

    /**
     * Moves a {@link View} by the specified x and y values. The translation is relative
     * to the View's current transformation (so if the angle is 45 degrees, moving "up" using
     * this method would move the view up and to the right on the screen).
     *
     * @param view the View instance to translate
     * @param x    the x translation
     * @param y    the y translation
     */
    private static void translateView(View view, float x, float y) {
        float[] vectors = {x, y};
        // mapVectors applies the view's scale and rotation but not its translation. At scale 2, a
        // delta of 5 in view units becomes a 10 px shift in the parent.
        view.getMatrix().mapVectors(vectors);
        view.setTranslationX(view.getTranslationX() + vectors[0]);
        view.setTranslationY(view.getTranslationY() + vectors[1]);
    }

    /**
     * Changes the pivot point of the {@link View} to the given coordinates and adjusts
     * the translation so that the View keeps its on-screen position.
     *
     * @param view the View instance to act upon
     * @param x    the x-coordinate
     * @param y    the y-coordinate
     */
    private static void setPivotPreservingPosition(View view, float x, float y) {
        if ((view.getPivotX() == x) && (view.getPivotY() == y)) {
            return;
        }
        // Parent position of the view's local origin under the old pivot. Comparing it with its
        // position under the new pivot gives the drift to cancel.
        float[] before = {0, 0};
        view.getMatrix().mapPoints(before);
        view.setPivotX(x);
        view.setPivotY(y);
        float[] after = {0, 0};
        view.getMatrix().mapPoints(after);
        float dx = after[0] - before[0];
        float dy = after[1] - before[1];
        // A pivot change only moves the matrix's translation part, so subtracting the drift keeps
        // the whole view where it was on screen.
        view.setTranslationX(view.getTranslationX() - dx);
        view.setTranslationY(view.getTranslationY() - dy);
    }

    /**
     * Performs an atomic transformation on the specified {@link View}.
     *
     * @param view      the View instance to transform
     * @param transform the TransformInfo object containing the desired transformations
     */
    static void applyTransform(View view, TransformInfo transform) {
        // The pivot is set first so that the scale and rotation below turn about it.
        setPivotPreservingPosition(view, transform.pivotX, transform.pivotY);
        translateView(view, transform.deltaX, transform.deltaY);
        // Only scaleX is read, and both axes are set from it, so scaling stays uniform. For
        // example, 9 × 1.5 = 13.5 is clamped to the maximum of 10.
        float scale = view.getScaleX() * transform.deltaScale;
        scale = Math.max(transform.minimumScale, Math.min(transform.maximumScale, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // The result stays in [-180, 180] while each angle delta stays within ±360.
        view.setRotation(normalizeAngle(view.getRotation() + transform.deltaAngle));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, so scaling and rotation keep working when
        // translation is disabled.
        gestureDetector.onTouchEvent(view, event);

        if (!translationEnabled) {
            // Returning true consumes the stream, so later move and up events still reach this
            // listener.
            return true;
        }

        int action = event.getAction();

        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                // findPointerIndex gives -1 when the tracked finger is no longer in the event.
                if (pointerIndex != -1) {
                    // Coordinates are local to the view, which moves with the finger. The offset
                    // from the fixed grab point is therefore what remains to cover, so lastTouch
                    // is not advanced.
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    // While a multi-finger gesture runs, the gesture listener moves the view, so
                    // skipping here avoids moving it twice.
                    if (!gestureDetector.isInProgress()) {
                        translateView(view, x - lastTouchX, y - lastTouchY);
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Switch to the other pointer if the active finger was released
                int pointerIndex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex2);
                if (pointerId == activePointerId) {
                    // POINTER_UP means at least two fingers were down, so the other index, 0 or 1,
                    // exists.
                    int newPointerIndex = (pointerIndex2 == 0) ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                // With the id cleared, later moves find no pointer index until the next down.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;

    }
}
