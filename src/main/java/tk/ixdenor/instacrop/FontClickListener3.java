package tk.ixdenor.instacrop;

import android.view.View;

class FontClickListener3 implements View.OnClickListener{

    final LoadFontsTask2 owner;
    final String fontName;

    FontClickListener3(LoadFontsTask2 owner, String fontName) {
        this.owner = owner;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        // Loads the typeface off the UI thread; each click starts a new task.
        new LoadTypefaceTask(this).execute();
    }
}
