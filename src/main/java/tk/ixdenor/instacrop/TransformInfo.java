package tk.ixdenor.instacrop;

/**
 * One step of a two-finger transform: offset, scale and angle deltas about a pivot, with the
 * bounds for the resulting scale.
 */
class TransformInfo {
    float deltaX, deltaY, deltaScale, deltaAngle, pivotX, pivotY, minimumScale, maximumScale;
}
