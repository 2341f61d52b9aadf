/*
 * Counts down for l milliseconds and, on each tick every p milliseconds, scrolls the static
 * actionsLayout by -10 pixels horizontally; finishing does nothing.
 */
package tk.ixdenor.instacrop;

import android.os.CountDownTimer;

class ScrollTimer extends CountDownTimer {
    final LoadImageTask parent;

    ScrollTimer(LoadImageTask loadImageTask, long l, long p) {
        super(l, p);

        parent = loadImageTask;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        DashActivity.actionsLayout.scrollBy(-10, 0);
    }
}
