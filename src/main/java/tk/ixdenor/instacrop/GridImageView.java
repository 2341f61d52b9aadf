/*
 * An ImageView that sizes itself to keep its drawable's aspect ratio while covering the full width
 * and height it is offered. One side matches the offered size and the other may exceed it. Only
 * the sizes from the measure specs are used, not their modes. With no drawable it measures as zero
 * by zero.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridImageView extends ImageView {
    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();

            if (d == null) {
                this.setMeasuredDimension(0, 0);
            } else {
                int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
                int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
                float imgRatio = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
                float screenRatio = (float) measureWidth / (float) measureHeight;

                // With 1000 by 1000 offered and an 800 by 400 drawable, the ratio 2.0 is not below
                // 1.0, so the height stays 1000 and the width becomes 2000.
                if (imgRatio < screenRatio) {
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    this.setMeasuredDimension(width, (int) ((float) width / imgRatio));
                } else {
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    this.setMeasuredDimension((int) ((float) height * imgRatio), height);
                }
            }
        } catch (Exception e) {
            // Any exception during the custom sizing falls back to ImageView's normal measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
