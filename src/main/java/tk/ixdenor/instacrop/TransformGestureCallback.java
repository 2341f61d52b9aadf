/*
 * Turns multi-touch updates from MultiTouchDetector into TransformInfo deltas for
 * CollageTouchListener.applyTransform, following the owner's enable flags and scale limits.
 * onGestureBegin records the focus point and span vector once; each update measures translation
 * and rotation against those fixed start values.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TransformGestureCallback extends GestureCallbacks {

    final CollageTouchListener owner;
    /**
     * Focus point at gesture start; also the pivot for every update of that gesture.
     */
    private float startX;
    private float startY;
    private Vector2D startVector = new Vector2D();

    TransformGestureCallback(CollageTouchListener collageTouchListener) {
        this.owner = collageTouchListener;
    }

    @Override
    public boolean onGestureBegin(View view, MultiTouchDetector detector) {
        this.startX = detector.getFocusX();
        this.startY = detector.getFocusY();
        // Copied into the callback's own vector rather than keeping the detector's reference.
        this.startVector.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
        TransformInfo transform = new TransformInfo();
        // Disabled features get neutral values, 1 for scale and 0 for angle and shift, so
        // applyTransform leaves them unchanged.
        transform.deltaScale = this.owner.scaleEnabled ? detector.getScaleFactor() : 1;
        transform.deltaAngle = this.owner.rotationEnabled ? Vector2D.angleBetween(
                this.startVector, detector.getCurrentSpanVector()) : 0;
        // Offset of the current focus from the start focus; a focus that moved from (100, 100) to
        // (130, 90) gives 30 and -10.
        transform.deltaX = this.owner.translationEnabled ? detector
                .getFocusX() - this.startX : 0;
        transform.deltaY = this.owner.translationEnabled ? detector
                .getFocusY() - this.startY : 0;
        // Keeping the pivot at the start focus centres scaling and rotation on where the fingers
        // first landed.
        transform.pivotX = this.startX;
        transform.pivotY = this.startY;
        transform.minimumScale = this.owner.minScale;
        transform.maximumScale = this.owner.maxScale;
        CollageTouchListener.applyTransform(view, transform);
        return false;
    }
}
