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

        // mask and cachedMask are cleared before the mask is removed with setMask(null).
        parent.activity.imageLayout.mask = null;
        parent.activity.imageLayout.cachedMask = null;
        parent.activity.imageLayout.setMask(null);
    }
}
