/*
 * Opens a text-entry dialog while fewer than maxTexts texts exist. The entered text goes to
 * TextInputResultCallback and button presses go to TextInputDialogCallback; a NullPointerException
 * is caught and printed.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class TextInputClickListener implements View.OnClickListener {
   final DashActivity activity;

   TextInputClickListener(DashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      try {
         // At the limit the tap does nothing; with maxTexts at 5, a sixth text is never offered.
         if (activity.textCount < activity.maxTexts) {
            activity.onEmptyAction();
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
               .title(R.string.enter_your_text)
               .positiveText(R.string.ok)
               .negativeText(R.string.cancel)
               .theme(com.afollestad.materialdialogs.Theme.LIGHT)
               .inputType(InputType.TYPE_CLASS_TEXT |
                  InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                  InputType.TYPE_TEXT_FLAG_CAP_WORDS)
               .input(R.string.enter_text, R.string.empty, false, new TextInputResultCallback(this))
               .callback(new TextInputDialogCallback(this)).show();
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}
