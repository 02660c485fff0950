/*
 * Shows one image full screen, and a tap on it is handled by ViewImageBackListener. The image
 * comes from the "url" extra through Picasso or from a byte array extra decoded in place.
 */
package app.lanberia.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.lanberia.App;
import app.lanberia.R;

import com.squareup.picasso.RequestCreator;

public class ViewImageActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected void initContent() {
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new ViewImageBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Loads by URL only when the extra keyed by the image_type string equals "url". The
            // same loading drawable serves as placeholder and error image.
            if ("url".equals(bundle.getString(getResources().getString(R.string.image_type)))) {
                RequestCreator request = App.picasso.with(this).load(Uri.parse(bundle.getString("url")));
                request.placeholder(R.drawable.img_loading);
                request.error(R.drawable.img_loading);
                request.into(imageView);


            } else {
                // Any other type decodes the "bitmap" byte array extra.
                byte[] byteArray = getIntent().getByteArrayExtra("bitmap");
                Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                imageView.setImageBitmap(bmp);
            }
        }
    }
}
