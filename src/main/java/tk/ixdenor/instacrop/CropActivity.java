/*
 * Shows the picture from the image_uri extra in a crop view, decoded down to about screen size and
 * turned upright, and gives each of the eight buttons a listener holding this activity. If the
 * extra or the picture can't be read, a short toast appears and the activity closes.
 */
package tk.ixdenor.instacrop;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;

/**
 * Crops image_uri. Done returns RESULT_OK with the cropped picture's cache Uri as "result";
 * Cancel and Back return RESULT_CANCELED.
 */
public class CropActivity extends android.support.v7.app.AppCompatActivity
{
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.crop_free_btn).setOnClickListener(new CropFreeAspectClickListener(this));
        findViewById(R.id.crop_square_btn).setOnClickListener(new CropSquareAspectClickListener(this));
        findViewById(R.id.crop_43_btn).setOnClickListener(new CropRatio43ClickListener(this));
        findViewById(R.id.crop_34_btn).setOnClickListener(new CropRatio34ClickListener(this));
        findViewById(R.id.crop_169_btn).setOnClickListener(new CropRatio169ClickListener(this));
        findViewById(R.id.crop_916_btn).setOnClickListener(new CropRatio916ClickListener(this));
        findViewById(R.id.crop_cancel_btn).setOnClickListener(new CropCancelClickListener(this));
        findViewById(R.id.crop_done_btn).setOnClickListener(new CropDoneClickListener(this));

        // The display size is the decode target, so the picture stays at least this large on both
        // sides.
        Point size = CropUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
        try {
            Uri imageUri = getIntent().getExtras().getParcelable("image_uri");
            cropImageView.setImageBitmap(CropUtils.decodeRotatedBitmap(this, imageUri, size.x, size.y, 0));
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
