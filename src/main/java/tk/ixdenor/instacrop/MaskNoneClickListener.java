package tk.ixdenor.instacrop;

import android.view.View;

//None
class MaskNoneClickListener implements View.OnClickListener {
    final BuildMaskPanelTask parent;

    MaskNoneClickListener(BuildMaskPanelTask buildMaskPanelTask) {
        parent = buildMaskPanelTask;
    }

    @Override
    public void onClick(View v) {
        parent.activity.clearChildBackgrounds(parent.activity.masksLayout);
        v.setBackgroundResource(R.drawable.buttons_border);

        // a and b are cleared before the mask is removed with setMask(null).
        parent.activity.imageLayout.a = null;
        parent.activity.imageLayout.b = null;
        parent.activity.imageLayout.setMask(null);
    }
}
