package tk.ixdenor.instacrop;

import android.view.View;

class ShowTextPanelListener implements View.OnClickListener {
    final ScrapActivity activity;

    ShowTextPanelListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        try {
            // loadFonts runs only on the first opening. A null pointer before the flag is
            // set leaves it false, so it is retried.
            if(!this.activity.fontsLoaded) {
                this.activity.loadFonts();
                this.activity.fontsLoaded = true;
            }
            ScrapActivity.showView(ScrapActivity.fontsNav);
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
