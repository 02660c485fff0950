/*
 * Handles image files on the device: it creates unique files for photos, resolves a Uri's MIME
 * type and local path, copies content into a readable file, and downscales bitmaps into a JPEG in
 * the app cache. getFilePath relies on getFileName and copyUriToFile. saveScaledBitmap hands its
 * result to saveBitmapToCache.
 */
package app.lanberia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFileHelper
{
    private Context context;

    public ImageFileHelper(Context context) {
        this.context = context;
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile inserts a random part between this prefix and ".jpg", so two calls in the
        // same second still get distinct files in the app's external Pictures directory.
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    public String getMimeType(Uri uri)
    {
        String mimeType = null;
        // Content Uris ask the ContentResolver. Every other scheme guesses from the extension in
        // the Uri string, which gives null for an extension the map does not know.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    public String getFilePath(Uri _uri){

        if (_uri == null) {
            return null;
        }

        // Below API 25 the path is read from the media DATA column. From 25 on, the content is
        // copied into an "Exir" folder under external storage, and that copy's path is returned.
        if (Build.VERSION.SDK_INT < 25) {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(_uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = 0;
                column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        } else {
            String fileName = getFileName(_uri);
            if (!TextUtils.isEmpty(fileName)) {

                String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(cacheDir + File.separator + "Exir" + File.separator + fileName);

                file.getParentFile().mkdirs();
                copyUriToFile(context, _uri, file);
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
            }
        }

        // Reached when no cursor came back, the name was empty or the copy left no file; the Uri's
        // own path is returned then.
        return _uri.getPath();
    }

    public String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Takes the text after the last '/', so "/a/b/photo.jpg" gives "photo.jpg"; a path without
        // '/' gives null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public void copyUriToFile(Context context,Uri uri,File destinatioFile) {

        try {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null)
                return;

            FileOutputStream os = new FileOutputStream(destinatioFile);
            StreamUtils.copyStream(inputStream, os);
            inputStream.close();
            os.close();

        } catch (Exception e) {
            // On any failure the partly written destination is deleted, so getFilePath finds no
            // file and falls back to the Uri path.
            e.printStackTrace();
            destinatioFile.delete();
        }
    }

    public File saveScaledBitmap(Bitmap bitmap)
    {
        //decrease image to match allowed size
        double width = (double) bitmap.getWidth();
        double height = (double) bitmap.getHeight();

        // Bitmaps smaller than 400 by 300 are rejected with null, and so are bitmaps more than
        // three times wider than tall or taller than wide.
        if (width < 400 || height < 300) {
            return null;
        }

        if ((width > height*3) || (height > width*3)) {
            return null;
        }

        // A bitmap strictly inside both ranges is only copied. Exact bounds, such as a width of
        // 400, fall through to the scaling branch.
        if (width > 400 && width < 1200 && height > 300 && height < 900)
        {
            return saveBitmapToCache(Bitmap.createBitmap(bitmap));
        }
        else
        {
            //aspect ratio is:
            Double scale = Math.max(width/1200, height/900);
            int new_ht = (int) (height / scale);
            int new_wt = (int) (width / scale);

            return saveBitmapToCache(Bitmap.createScaledBitmap(bitmap, new_wt, new_ht, false));
        }
    }

    public File saveBitmapToCache(Bitmap finalBitmap)
    {
        // The file name is fixed, so each call overwrites the previously cached image.
        File imgFile = new File(context.getCacheDir(), "image");

        try {
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Writes a JPEG at quality 100. Write errors are only printed, and the File is returned
        // whether or not writing succeeded.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapData = bos.toByteArray();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imgFile;
    }

}
