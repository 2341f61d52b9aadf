/*
 * Switches the sticker grid to the special group from either editor. Which constructor ran decides
 * whether the pip editor's or the collage editor's static panels and layouts are touched.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Highlights the tapped group button and loads the bundled "emoji/special" stickers, in the
 * collage or the pip editor, whichever built it.
 */
class SpecialEmojiClickListener implements View.OnClickListener {
    final CollageActivity activity;
    final PipActivity pipActivity;

    SpecialEmojiClickListener(CollageActivity activity) {
        this.activity = activity;
        this.pipActivity = null;
    }

    SpecialEmojiClickListener(PipActivity activity) {
        this.activity = null;
        this.pipActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets exactly one of the two fields. A non-null pipActivity takes the
        // early return, so the collage steps below run only for a listener built with the collage
        // constructor.
        if (pipActivity != null) {
            pipActivity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            PipActivity.hideAllNavs();
            PipActivity.showView(PipActivity.stickersNav);
            pipActivity.loadStickers("emoji/special", true);
            return;
        }
        // On the collage path, onEmptyHook runs and every panel is hidden before the group
        // highlight is reset. The pip path clears the highlight first.
        activity.onEmptyHook();
        CollageActivity.hideAllNavs();
        activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        CollageActivity.showView(CollageActivity.stickersNav);
        activity.loadStickers("emoji/special", true);
    }
}
