package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Computes the homogeneous transformation specified by two-finger gestures, e.g. pinch-to-scale, drag-to-translate, rotate.
 */
class TransformGestureListener extends GestureCallbacks {

    final ViewTransformListener owner;
    private float startX, startY;
    private Vector2D lastVector;

    TransformGestureListener(ViewTransformListener owner) {
        this.owner = owner;
        lastVector = new Vector2D();
    }

    @Override
    public boolean onGestureBegin(View view, MultiTouchDetector detector) {
        // The start focus is fixed for the whole gesture. It serves as the pivot, and translation
        // is measured from it rather than from the previous update.
        startX = detector.getFocusX();
        startY = detector.getFocusY();
        // lastVector is copied only here, so each update measures the angle against the span at
        // gesture start.
        lastVector.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
        // Compute the incremental transformation.
        TransformInfo transform = new TransformInfo();
        // Disabled components get the identity values 1 and 0, so applyTransform leaves them
        // unchanged.
        transform.deltaScale = owner.scalingEnabled ? detector.getScaleFactor() : 1;
        transform.deltaAngle = owner.rotationEnabled ? Vector2D.angleBetween(lastVector, detector.getCurrentSpanVector()) : 0;
        transform.deltaX = owner.translationEnabled ? detector.getFocusX() - startX : 0;
        transform.deltaY = owner.translationEnabled ? detector.getFocusY() - startY : 0;

        // Pivot around the point where the gesture started.
        transform.pivotX = startX;
        transform.pivotY = startY;

        // Ensure scale doesn't grow too large or too small.
        transform.minimumScale = owner.minScale;
        transform.maximumScale = owner.maxScale;

        ViewTransformListener.applyTransform(view, transform);

        // Continue processing the event as usual.
        return false;
    }
}
