/*
 * Turns multi-touch gestures into view transforms for TransformTouchListener. onGestureBegin
 * records the focus point and span vector. Each update measures scale, angle and focus movement
 * against that starting state, replaces disabled parts with neutral values, and passes the result
 * and the owner's scale limits to applyTransform, pivoting on the starting focus.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TransformGestureHandler extends GestureCallbacks {

    private Vector2D start_vec = new Vector2D();
    private float startX;
    private float startY;

    final TransformTouchListener owner;

    TransformGestureHandler(TransformTouchListener deflectionDetector) {
        super();
        owner = deflectionDetector;
    }

    @Override
    public boolean onGestureBegin(View view, MultiTouchDetector detector) {
        startX = detector.getFocusX();
        startY = detector.getFocusY();
        start_vec.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
        TransformInfo info = new TransformInfo();
        info.deltaScale = owner.scalingEnabled ?  detector.getScaleFactor() :  1.0f;
        info.deltaAngle = owner.rotationEnabled ? Vector2D.angleBetween(start_vec, detector.getCurrentSpanVector()) : 0.0f;
        // A focus moving from (100, 200) to (130, 190) gives deltaX 30 and deltaY -10.
        info.deltaX = owner.translationEnabled ? detector.getFocusX() - startX: 0.0f;
        info.deltaY = owner.translationEnabled ? detector.getFocusY() - startY: 0.0f;
        info.pivotX = startX;
        info.pivotY = startY;
        info.minimumScale = owner.minScale;
        info.maximumScale = owner.maxScale;
        TransformTouchListener.applyTransform(view, info);
        return false;
    }
}
