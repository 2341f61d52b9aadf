package tk.ixdenor.instacrop;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    EditModeClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            // fontsLoaded makes the fonts task start once per activity. It is set after the start
            // call, so if the start throws, the next click retries.
            if (!activity.fontsLoaded) {
                activity.loadFonts();
                activity.fontsLoaded = true;
            }

            CollageActivity.showView(CollageActivity.fontsNav);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
