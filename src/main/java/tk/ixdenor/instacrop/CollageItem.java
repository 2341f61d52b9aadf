package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker over the editing area, which it fills, so its coordinates are the parent's. The
 * bitmap is drawn through a matrix. While focused it shows a frame, a delete icon on the top-left
 * corner and a rotate/scale handle on the bottom-right one: one finger drags the content, turns
 * and scales it about its centre by the handle, or removes it by the delete icon. Unfocused, it
 * lets every touch pass to the views below.
 */
public class CollageItem extends View {

    Bitmap bitmap;
    final Matrix matrix = new Matrix();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float iconRadius;
    private Integer resetRotation;
    private ResultCallback listener;
    // 0 idle, 1 dragging the content, 2 turning and scaling by the handle
    private int mode;
    private float lastX, lastY;

    public CollageItem(Context context) {
        super(context);
        iconRadius = 14 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(iconRadius / 7);
    }

    public void setWaterMark(Bitmap bitmap) {
        setImage(bitmap, true, 0);
        setFocusable(true);
    }

    /**
     * With reset, the bitmap is centred, shrunk to fit if larger than the item and turned by
     * rotation degrees (after the next layout if the item has no size yet); without it, the
     * current placement is kept.
     */
    void setImage(Bitmap bitmap, boolean reset, int rotation) {
        this.bitmap = bitmap;
        if (reset) {
            resetRotation = rotation;
            place();
        }
        invalidate();
    }

    private void place() {
        if (resetRotation == null || getWidth() == 0) return;
        float scale = Math.min(1, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - scale * bitmap.getWidth()) / 2, (getHeight() - scale * bitmap.getHeight()) / 2);
        matrix.postRotate(resetRotation, getWidth() / 2f, getHeight() / 2f);
        resetRotation = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        place();
    }

    public void setOnStickerDeleteListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    public RectF getContentRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public boolean isInDeleteIcon(int x, int y) {
        return isNear(0, 0, x, y);
    }

    public boolean isInResizeIcon(int x, int y) {
        return isNear(bitmap.getWidth(), bitmap.getHeight(), x, y);
    }

    /** Whether (x, y) is within an icon's radius of the bitmap point (px, py) as drawn. */
    private boolean isNear(float px, float py, float x, float y) {
        float[] point = {px, py};
        matrix.mapPoints(point);
        return Math.hypot(x - point[0], y - point[1]) <= iconRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!isFocusable()) return;
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(corners[0], corners[1], iconRadius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(corners[4], corners[5], iconRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFocusable()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isInDeleteIcon((int) x, (int) y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (listener != null) listener.onResult(this);
                    return true;
                }
                mode = isInResizeIcon((int) x, (int) y) ? 2 : getContentRect().contains(x, y) ? 1 : 0;
                if (mode == 0) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    float cx = centre[0], cy = centre[1];
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
