/*
 * Turns two-finger gestures reported by MultiTouchDetector into a TransformInfo and applies it
 * with CollageTextTouchListener.applyTransform. The owner's enable flags and scale limits are read
 * on every update. Begin records the focus point and the span vector; each update measures against
 * those start values.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageTextGestureListener extends GestureCallbacks {
    final CollageTextTouchListener owner;
    private Vector2D startVector = new Vector2D();
    private float startX;
    private float startY;

    CollageTextGestureListener(CollageTextTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGestureBegin(View view, MultiTouchDetector detector) {
        this.startX = detector.getFocusX();
        this.startY = detector.getFocusY();
        this.startVector.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
        TransformInfo info = new TransformInfo();
        // With scaling off the factor is 1, so the scale is left unchanged.
        info.deltaScale = (this.owner.scalingEnabled ? detector.getScaleFactor() : 1.0F);
        // The angle is taken from the span vector saved at gesture begin, not from the previous
        // event.
        info.deltaAngle = (this.owner.rotationEnabled ? Vector2D.angleBetween(this.startVector, detector.getCurrentSpanVector()) : 0.0F);
        // The offset is measured from the focus point saved at gesture begin.
        info.deltaX = (this.owner.translationEnabled ? detector.getFocusX() - this.startX : 0.0F);
        info.deltaY = (this.owner.translationEnabled ? detector.getFocusY() - this.startY : 0.0F);
        // Scale and rotation pivot about the starting focus point, so the text turns around where
        // the fingers began.
        info.pivotX = this.startX;
        info.pivotY = this.startY;
        info.minimumScale = this.owner.minScale;
        info.maximumScale = this.owner.maxScale;
        CollageTextTouchListener.applyTransform(view, info);
        return false;
    }
}
