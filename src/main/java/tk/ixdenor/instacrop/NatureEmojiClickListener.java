package tk.ixdenor.instacrop;

import android.view.View;

class NatureEmojiClickListener implements View.OnClickListener {

    final PipActivity activity;

    NatureEmojiClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        PipActivity.hideAllNavs();
        PipActivity.showView(PipActivity.stickersNav);
        activity.loadStickers("emoji/nature", true);
    }
}
