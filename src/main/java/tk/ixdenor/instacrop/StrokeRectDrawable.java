/*
 * Draws the outline of its bounds rectangle, using a stroke paint set up with the color and width
 * given to the constructor.
 */
package tk.ixdenor.instacrop;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class StrokeRectDrawable extends Drawable {
	public Rect bounds;
	public Paint paint;

	public StrokeRectDrawable(int strokeColor, int strokeSize) {
		paint = new Paint();
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeSize);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void draw(Canvas canvas) {
		// bounds is set only by onBoundsChange, which stores the Rect it receives, so draw depends
		// on a bounds change having happened first.
		canvas.drawRect(bounds, paint);
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		this.bounds = bounds;
	}
}
