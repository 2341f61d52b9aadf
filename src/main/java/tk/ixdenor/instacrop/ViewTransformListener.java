package tk.ixdenor.instacrop;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Univeral touch listener for two-finger translate, scale, rotate gesture.
 */
public class ViewTransformListener implements View.OnTouchListener {

    // Explicitly prevent gestures on the view, regardless of whether they are enabled in the gesture detector.
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;

    // Minimum and maximum allowed view scaling.
    public float minScale = 0.5f;
    public float maxScale = 10.0f;

    // ID of the primary touch tracker.
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private MultiTouchDetector gestureDetector;

    // Last screen position of the primary touch tracker.
    private float lastTouchX, lastTouchY;

    /**
     * The detector reports two-finger gestures to a TransformGestureListener, which reads this
     * listener's enable flags and scale limits on every update.
     */
    public ViewTransformListener() {
        gestureDetector = new MultiTouchDetector(new TransformGestureListener(this));
    }

    /**
     * Wrap an angle by one full turn when it lies beyond -180 or 180.
     */
    private static float normalizeAngle(float angle) {
        // Only one turn is added or removed, so the result stays within -180..180 only for inputs
        // between -540 and 540. For example, 190 becomes -170.
        if (angle > 180)
            angle -= 360;
        else if (angle < -180)
            angle += 360;
        return angle;
    }

    /**
     * Apply the specified translation to the given view.
     */
    private static void translateView(View view, float x, float y) {
        // Scale the translation values based on the destination transformation matrix.
        float vector[] = {x, y};
        // Mapping as a vector ignores the matrix translation and applies only scale and rotation.
        // At scale 2, a 10 px move in view coordinates becomes a 20 px translation in the parent.
        Matrix viewMatrix = view.getMatrix();
        viewMatrix.mapVectors(vector);

        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    /**
     * Adjust a view's pivot point, ensuring that the view does not visually move as a result.
     */
    private static void setPivotKeepingPosition(View view, float x, float y) {
        // Do nothing if the pivot point is already at the specified position.
        if(view.getPivotX() == x && view.getPivotY() == y)
            return;

        // Get the view's current position of its origin.
        float previousPosition[] = {0, 0};
        // The origin is mapped through the full matrix, which depends on the pivot. Moving the
        // pivot therefore shifts this point whenever scale or rotation is not identity.
        view.getMatrix().mapPoints(previousPosition);

        // Set the new pivot point.
        view.setPivotX(x);
        view.setPivotY(y);

        // Get the view's new position. Since it also incorporates the current position and scale, we only want the difference between new and old positions.
        float newPosition[] = {0, 0};
        view.getMatrix().mapPoints(newPosition);

        float deltaX = newPosition[0] - previousPosition[0];
        float deltaY = newPosition[1] - previousPosition[1];

        // Adjust the view translation to compensate for the pivot point change so that the view will not visually move.
        view.setTranslationX(view.getTranslationX() - deltaX);
        view.setTranslationY(view.getTranslationY() - deltaY);
    }

    /**
     * Apply the specified transformation to a view.
     */
    static void applyTransform(View view, TransformInfo action) {
        // Remember to change the pivot point first, since the change may affect the other transformation values.
        setPivotKeepingPosition(view, action.pivotX, action.pivotY);
        // Apply the translation to the view.
        translateView(view, action.deltaX, action.deltaY);
        // Compute the scale, also applying the given limits.
        float newScale = Math.max(action.minimumScale, Math.min(action.maximumScale, view.getScaleX() * action.deltaScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        // Rotate the view.
        view.setRotation(normalizeAngle(view.getRotation() + action.deltaAngle));
    }

    /**
     * Handle a single-finger drag gesture to move the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects this same event.
        gestureDetector.onTouchEvent(view, event);

        // With translation disabled, the selection and navigation changes on ACTION_DOWN are
        // skipped as well.
        if(translationEnabled) {
            final int action = event.getAction();
            int primaryIndex;
            int pointerId;

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    // Clear the border of all text views and mark the touched one as selected.
                    ViewGroup vg = (ViewGroup)view.getParent();
                    for(int i = 0; i < vg.getChildCount(); i++) {
                        View child = vg.getChildAt(i);
                        if(child instanceof TextView) {
                            ((TextView) child).setBackgroundResource(0);
                        }
                    }
                    view.setBackgroundResource(R.drawable.text_border);
                    FrameActivity.hideNavs();
                    FrameActivity.showView(FrameActivity.textNav);
                    FrameActivity.placeholderText = (TextView)view;

                    // At ACTION_DOWN only one pointer is down, so index 0 is the one to track.
                    activePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    primaryIndex = event.findPointerIndex(activePointerId);
                    // findPointerIndex returns -1 when the tracked pointer is not in this event,
                    // for example after UP or CANCEL reset the ID.
                    if(primaryIndex != -1) {
                        float x = event.getX(primaryIndex);
                        float y = event.getY(primaryIndex);

                        // Only handle the drag if the gesture detector has not detected a new gesture.
                        if (!gestureDetector.isInProgress()) {
                            // lastTouch is left unchanged here. Event coordinates are relative to
                            // the view, which moves with the finger, so this delta is the finger's
                            // drift from the point first touched.
                            translateView(view, x - lastTouchX, y - lastTouchY);
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_UP:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Extract the index of the pointer that left the touch sensor.
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    pointerId = event.getPointerId(pointerIndex);
                    if(pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
            }
        }
        // The event is always consumed so that later MOVE and UP events keep arriving at this
        // view.
        return true;
    }
}
