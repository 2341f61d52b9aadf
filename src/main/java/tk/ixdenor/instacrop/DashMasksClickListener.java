package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Selects the masks tab: highlights its button, hides every other nav and shows the masks nav.
 */
class DashMasksClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashMasksClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.masksBtn , R.color.pressed_color);

        //Hide other navs
        DashActivity.hideAllNavs();

        //Show mask nav
        DashActivity.showView(DashActivity.masksNavLayout);

        // masksLoaded gates loadMasks so that it runs on the first tap only.
        if(!activity.masksLoaded) {

            //Load masks if we haven't done so already
            activity.loadMasks();
            activity.masksLoaded = true;
        }
    }
}
