package tk.ixdenor.instacrop;

import android.view.View;

class TextInputClickListener implements View.OnClickListener {
   final DashActivity activity;

   TextInputClickListener(DashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      try {
         // No dialog opens once textCount reaches maxTexts. The result callback writes textViews
         // at index textCount.
         if (activity.textCount < activity.maxTexts) {
            activity.onEmptyAction();
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
               .title(R.string.enter_your_text)
               .positiveText(R.string.ok)
               .negativeText(R.string.cancel)
               .theme(com.afollestad.materialdialogs.Theme.LIGHT)
               .inputType(8289)
               .input(R.string.enter_text, R.string.empty, false, new TextInputResultCallback(this))
               .callback(new TextInputDialogCallback(this)).show();
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}
