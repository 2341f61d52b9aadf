package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Applies the focus movement, scale and rotation reported by the gesture
 * detector to the touched view, within the limits of the owning listener.
 */
class MultiTouchGestureListener extends GestureCallbacks {
    private Vector2D lastVector;
    private float lastCenterX;
    private float lastCenterY;
    final MultiTouchListener owner;

    MultiTouchGestureListener(MultiTouchListener listener) {
        this.owner = listener;
        lastVector = new Vector2D();
    }

    @Override
    public boolean onGestureBegin(View view, MultiTouchDetector gd) {
        // Focus and span vector at gesture start. onGestureUpdate measures each delta from these
        // and never updates them.
        lastCenterX = gd.getFocusX();
        lastCenterY = gd.getFocusY();
        lastVector.set(gd.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, MultiTouchDetector gd) {
        TransformInfo transformInfo = new TransformInfo();

        // Disabled transforms pass identity values (scale 1, angle 0, offset 0), so applyTransform
        // can run unconditionally.
        transformInfo.deltaScale = owner.scalingEnabled ? gd.getScaleFactor() : 1.0f;
        transformInfo.deltaAngle = owner.rotationEnabled ? Vector2D.angleBetween(lastVector, gd.getCurrentSpanVector()) : 0.0f;
        transformInfo.deltaX = owner.translationEnabled ? gd.getFocusX() - lastCenterX : 0.0f;
        transformInfo.deltaY = owner.translationEnabled ? gd.getFocusY() - lastCenterY : 0.0f;
        // The pivot is the focus recorded at gesture start, not the current focus.
        transformInfo.pivotX = lastCenterX;
        transformInfo.pivotY = lastCenterY;
        transformInfo.minimumScale = owner.minimumScale;
        transformInfo.maximumScale = owner.maximumScale;

        MultiTouchListener.applyTransform(view, transformInfo);

        return false;
    }
}
