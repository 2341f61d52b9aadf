package tk.ixdenor.instacrop;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Adds a tapped grid image to the collage selection. It places a thumbnail with an "x" button in
 * selectedImagesLayout, stores its URI in selectedUris and updates the count.
 */
class AlbumImageClickListener implements AdapterView.OnItemClickListener {
    final AlbumItemClickListener parent;
    final int[] imageIds;
    AlbumImageClickListener(AlbumItemClickListener parent, int[] imageIds) {
        this.parent = parent;
        this.imageIds = imageIds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Capture this image view for further use
        //such as setting is as a collage image

        if(this.parent.loadTask.activity.selectedCount < 9) {
            //Do not exceed 9 images
            //Initialize the RelativeLayout to act as our source for our image and "x" button
            RelativeLayout collageParentLayout = new RelativeLayout(this.parent.loadTask.activity);

            //Set Collage Parent Layout parameters
            collageParentLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(this.parent.loadTask.activity.screenWidth / 6, this.parent.loadTask.activity.screenWidth / 6)
            );
            collageParentLayout.setGravity(RelativeLayout.CENTER_VERTICAL);

            //Create the image view of the collage item
            ImageView collageItem = new ImageView(this.parent.loadTask.activity);

            //Get our clicked image's URI
            Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageIds[position]));

            //Save it to a String ArrayList
            this.parent.loadTask.activity.selectedUris.add(String.valueOf(imageUri));

            //Create a ImageView to act as X button
            ImageView closeTab = new ImageView(this.parent.loadTask.activity);

            //Set up our close tab's parameters
            closeTab.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
            );

            //Set its source to remove icon
            closeTab.setImageResource(R.drawable.ic_remove);

            //Set its OnClickListener
            closeTab.setOnClickListener(new RemoveSelectedImageListener(this, collageParentLayout, imageUri));

            //Let's style this object
            collageItem.setBackgroundColor(this.parent.loadTask.activity.getResources().getColor(R.color.white_yellow));
            collageItem.setPadding(this.parent.loadTask.activity.paddingUnit * 5, this.parent.loadTask.activity.paddingUnit * 5, this.parent.loadTask.activity.paddingUnit * 5, this.parent.loadTask.activity.paddingUnit * 5);
            collageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //Use a snapshot of the clicked grid item as the image
            collageItem.setImageBitmap(CropUtils.captureLayout(view));

            //Attach both the image view and the "X" button to the parent layout
            collageParentLayout.addView(collageItem);
            collageParentLayout.addView(closeTab);

            //Add the item to the selected images layout, then size its image
            this.parent.loadTask.activity.selectedImagesLayout.addView(collageParentLayout);
            // getLayoutParams is non-null here because addView gave collageItem default params.
            collageItem.getLayoutParams().height = this.parent.loadTask.activity.screenWidth / 6;
            collageItem.getLayoutParams().width = this.parent.loadTask.activity.screenWidth / 6;



            //Increase our total items
            this.parent.loadTask.activity.selectedCount++;

            //Update our building process
            this.parent.loadTask.activity.selectedCountText.setText(this.parent.loadTask.activity.selectedCount + " / 9");
        } else {
            // The count text reads, for example, "3 / 9".
            Toast.makeText(this.parent.loadTask.activity, R.string.collage_total_images_alert, Toast.LENGTH_LONG).show();
        }
    }
}
