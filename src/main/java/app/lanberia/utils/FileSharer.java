package app.lanberia.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares or saves images made by the app (report and history exports, receipts, QR codes): each
 * writes the bitmap to the cache and offers it through ReceiptProvider in an ACTION_SEND chooser.
 */
public class FileSharer {

    // Authority of ReceiptProvider in the manifest; its paths cover the cache directory.
    private static final String AUTHORITY = "app.lanberia.receipts";

    public FileSharer() {
    }

    public void share(Bitmap bitmap, FragmentActivity activity) {
        shareImage(bitmap, activity);
    }

    public void shareScreenshot(Bitmap bitmap, FragmentActivity activity) {
        shareImage(bitmap, activity);
    }

    public void shareImageView(FragmentActivity activity, ImageView imageView) {
        shareImage(getBitmap(imageView), activity);
    }

    /**
     * Nothing happens when there is no bitmap or activity, or when the file cannot be written.
     */
    public void shareImage(Bitmap bitmap, FragmentActivity activity) {
        if (bitmap == null || activity == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "shared_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Saves the bitmap (a receipt) to the cache and offers it to share, as shareImage does.
     */
    public void save(Bitmap bitmap, FragmentActivity activity) {
        shareImage(bitmap, activity);
    }

    // The ImageView's bitmap if it shows one, otherwise what the view currently draws.
    private Bitmap getBitmap(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
