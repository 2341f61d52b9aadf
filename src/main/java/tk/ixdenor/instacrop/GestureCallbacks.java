package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Receives MultiTouchDetector's gestures. onGestureBegin returns whether the gesture is taken up;
 * onGestureUpdate returns true to make the current span the reference for the next scale factor.
 */
abstract class GestureCallbacks {

    abstract boolean onGestureBegin(View view, MultiTouchDetector detector);

    abstract boolean onGestureUpdate(View view, MultiTouchDetector detector);
}
