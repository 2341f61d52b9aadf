/*
 * Adds the typed text to the dash as a new white, single-line, touch-driven TextView and makes it
 * the current text. An empty entry only shows a toast. Otherwise the fonts and text navs are
 * opened and the view is stored in textViews at textCount. It is then added to rootLayout with a
 * border and set as titleText, and finally textCount is advanced.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

class TextInputResultCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
   final TextInputClickListener clickListener;

   TextInputResultCallback(TextInputClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence charSequence) {
      String text = charSequence.toString();
      // matches("") is true only for the empty string, so text made only of spaces is still added.
      if (text.matches("")) {
         Toast.makeText(clickListener.activity, R.string.text_empty, Toast.LENGTH_SHORT).show();
      } else {
         clickListener.activity.resetNavButtonBackgrounds();
         clickListener.activity.setBackgroundColorRes(
            clickListener.activity.textBtn,
            R.color.pressed_color);
         clickListener.activity.resetTextBackgrounds();
         DashActivity.hideAllNavs();
         DashActivity.showView(DashActivity.fontsNavLayout);
         DashActivity.showView(DashActivity.textNavLayout);

         // textCount serves as both the slot index and the count; TextInputClickListener opens the
         // dialog only while it is below maxTexts.
         clickListener.activity.textViews[clickListener.activity.textCount] = new TextView(clickListener.activity);
         clickListener.activity.textViews[clickListener.activity.textCount].setText(text);
         clickListener.activity.textViews[clickListener.activity.textCount].setSingleLine(true);
         clickListener.activity.textViews[clickListener.activity.textCount].setIncludeFontPadding(false);
         // The size is 32 plus scaleFactor, so a scaleFactor of 4 gives 36.
         clickListener.activity.textViews[clickListener.activity.textCount].setTextSize(clickListener.activity.scaleFactor + 32.0F);
         clickListener.activity.textViews[clickListener.activity.textCount].setTextColor(Color.WHITE);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         // The negative top margin pulls the text up by 5 pixels.
         params.topMargin = -5;
         clickListener.activity.textViews[clickListener.activity.textCount].setLayoutParams(params);
         // Each text gets its own TransformTouchListener instance.
         clickListener.activity.textViews[clickListener.activity.textCount].setOnTouchListener(new TransformTouchListener());
         clickListener.activity.rootLayout.addView(clickListener.activity.textViews[clickListener.activity.textCount]);

         clickListener.activity.textViews[clickListener.activity.textCount].setBackgroundResource(R.drawable.text_border);
         // titleText is a static field on DashActivity and now points at this view.
         DashActivity.titleText = clickListener.activity.textViews[clickListener.activity.textCount];
         // The count is incremented last, so every line above writes to the same slot.
         clickListener.activity.textCount++;
      }
   }
}
