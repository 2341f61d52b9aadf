/*
 * Shrinks the current label's text by 3 pixels per click, first copying its current size into the
 * activity's fontScale; 96 pixels, for example, becomes 93. A null label is caught and logged.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TextSizeDownListener implements View.OnClickListener {
    final ScrapActivity activity;

    TextSizeDownListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        try {
            this.activity.fontScale = ScrapActivity.label.getTextSize();
            Float val = Float.valueOf(this.activity.fontScale.floatValue() - 3F);
            // Unit 0 is pixels, matching getTextSize()
            ScrapActivity.label.setTextSize(0, (Float)val);
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
