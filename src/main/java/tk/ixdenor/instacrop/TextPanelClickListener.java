/*
 * Marks the text button as pressed and the font button in sub_color, loads fonts the first time,
 * then shows the fonts nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TextPanelClickListener implements View.OnClickListener {

    final PipActivity activity;

    TextPanelClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
        // Set after resetButtonBackgrounds so the reset does not clear these two colours.
        activity.setViewBackgroundColor(activity.textFontBtn, activity.getResources().getColor(R.color.sub_color));
        // Fonts load only the first time; other navs are not hidden here.
        if (!activity.fontsLoaded) {
            activity.loadFonts();
            activity.fontsLoaded = true;
        }
        PipActivity.showView(PipActivity.fontsNav);
    }
}
