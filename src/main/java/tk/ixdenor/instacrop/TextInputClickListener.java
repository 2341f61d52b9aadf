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
            new com.afollestad.materialdialogs.k(activity)
               .b(R.string.enter_your_text)
               .d(R.string.ok)
               .f(R.string.cancel)
               .a(com.afollestad.materialdialogs.ae.LIGHT)
               .g(8289)
               .a(R.string.enter_text, R.string.empty, false, new TextInputResultCallback(this))
               .a(new TextInputDialogCallback(this)).f();
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}
