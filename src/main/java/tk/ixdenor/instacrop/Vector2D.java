package tk.ixdenor.instacrop;

import android.graphics.PointF;

/**
 * @desc Simple vector class
 */
public class Vector2D extends PointF {
    /**
     * @return angle in degrees between 2 vectors
     */
    public static float angleBetween(Vector2D a, Vector2D b) {
        // Normalizes both arguments in place, changing the caller's vectors. The result is b's
        // angle minus a's, within (-360, 360).
        a.normalize();
        b.normalize();
        return (float) (180.0 / Math.PI * (Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)));
    }

    public void normalize() {
        // A zero-length vector divides by zero and yields NaN components.
        float distance = (float) Math.sqrt(x * x + y * y);
        x /= distance;
        y /= distance;
    }
}
