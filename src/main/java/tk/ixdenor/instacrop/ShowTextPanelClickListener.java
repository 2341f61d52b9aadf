/*
 * Opens the fonts panel. It highlights the text button with the pressed color and the font button
 * with sub_color, and loads the font list the first time only.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ShowTextPanelClickListener implements View.OnClickListener {

    final FrameActivity activity;

    ShowTextPanelClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All highlights are cleared first, so only these two buttons stay marked.
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
        activity.setViewBackgroundColor(activity.textFontBtn, activity.getResources().getColor(R.color.sub_color));

        // loadFonts runs on the first click only; this listener never clears fontsLoaded.
        if (activity.fontsLoaded != true) {
            activity.loadFonts();
            activity.fontsLoaded = true;
        }

        // Shown on every click, whether or not the fonts were loaded on this one.
        FrameActivity.showView(FrameActivity.fontsNav);

    }

}
