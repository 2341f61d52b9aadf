package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class AddTextClickListener implements View.OnClickListener {
    final CollageActivity activity;

    AddTextClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // textLimit counts text views already added and is capped by maxText; at the cap the
            // click does nothing and shows no message.
            if (activity.textLimit < activity.maxText) {
                activity.onEmptyHook();

                new com.afollestad.materialdialogs.k(activity)
                        .b(R.string.enter_your_text)
                        .d(R.string.ok)
                        .f(R.string.cancel)
                        .a(com.afollestad.materialdialogs.ae.LIGHT)
                        .g(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        )
                        .a(R.string.enter_text, R.string.empty, false, new AddTextInputCallback(this))
                        .a(new AddTextCancelCallback(this))
                        .f();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
