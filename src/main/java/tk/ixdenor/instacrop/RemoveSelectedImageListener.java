package tk.ixdenor.instacrop;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

class RemoveSelectedImageListener implements View.OnClickListener {
    final AlbumImageClickListener owner;
    final RelativeLayout layout;
    final Uri uri;

    RemoveSelectedImageListener(AlbumImageClickListener listener, RelativeLayout parentLayout, Uri imageUri) {
        owner = listener;
        layout = parentLayout;
        uri = imageUri;
    }

    @Override
    public void onClick(View view) {
        // The tile is only hidden, not detached from its parent.
        layout.setVisibility(View.GONE);
        owner.parent.loadTask.activity.selectedCount = owner.parent.loadTask.activity.selectedCount - 1;
        // The label reads as the count over 9; for example, 4 selected becomes "3 / 9" after one
        // removal.
        owner.parent.loadTask.activity.selectedCountText.setText(owner.parent.loadTask.activity.selectedCount + " / " + 9);
        // The list is searched by the URI's string form, so entries have to be stored as strings.
        owner.parent.loadTask.activity.selectedUris.remove(owner.parent.loadTask.activity.selectedUris.indexOf(String.valueOf(uri)));
    }
}
