package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Selects the text tab and shows the fonts nav.
 */
class DashTextFontClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashTextFontClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.textBtn , R.color.pressed_color);

        //Reset Sub Bar button icons
        activity.setBackgroundColorRes(activity.textFontBtn , R.color.sub2_color);

        // fontsLoaded guards a one-time load: the fonts load on the first tap only, and
        // later taps just show the nav.
        if(!activity.fontsLoaded) {

            //Load the fonts if we haven't done so already
            activity.loadFonts();
            activity.fontsLoaded = true;
        }

        //Lastly, show the relevant fonts/styles
        DashActivity.showView(DashActivity.fontsNavLayout);
    }
}
