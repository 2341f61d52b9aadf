package tk.ixdenor.instacrop;

import android.view.View;

class DashBlurClickListener implements View.OnClickListener {
   final DashActivity activity;

    DashBlurClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // A new task is needed each time because an AsyncTask can run only once.
            new BlurBackgroundTask(this).execute();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
