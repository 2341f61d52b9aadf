package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A scrapbook photo: a CollageItem placed with a tilt, optionally inside a white photo border.
 */
public class ItemView extends CollageItem {

    private boolean border;

    public ItemView(Context context) {
        super(context);
    }

    void setBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    void setOnStickerDeleteListener(ItemListener listener) {
        super.setOnStickerDeleteListener(new ItemDeleteCallback(this, listener));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (border && bitmap != null) {
            float width = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 25f;
            canvas.save();
            canvas.concat(matrix);
            paint.setColor(Color.WHITE);
            canvas.drawRect(-width, -width, bitmap.getWidth() + width, bitmap.getHeight() + width, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
