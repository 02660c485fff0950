/*
 * Opens ViewImageActivity for a tapped attachment and hands over either its URL or its in-memory
 * bitmap encoded as PNG bytes. An extra keyed by the R.string.type string holds "url" or "bitmap",
 * naming the other extra the activity should read.
 */
package app.lanberia.view.custom;

import android.content.Intent;
import android.graphics.Bitmap;

import app.lanberia.R;
import app.lanberia.activities.ViewImageActivity;
import app.lanberia.adapters.ImageUploadAdapter;
import app.lanberia.model.Attachment;

import java.io.ByteArrayOutputStream;

class ImageClickListener implements ImageUploadAdapter.OnImageClick {
    final CustomUploadImage owner;

    ImageClickListener(CustomUploadImage owner) {
        this.owner = owner;
    }

    @Override
    public void onImageClick(Attachment attachment) {
        Intent intent = new Intent(owner.getContext(), ViewImageActivity.class);
        // A non-null URL wins, so only attachments without one reach the bitmap branch, and those
        // need getBitmap to return a bitmap.
        if (attachment.getUrl() != null) {
            intent.putExtra(owner.getResources().getString(R.string.type), "url");
            intent.putExtra("url", attachment.getUrl());
        }
        else
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bmp = attachment.getBitmap();
            // PNG is lossless, so the quality value 100 has no effect and the full image goes into
            // the byte array.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            intent.putExtra(owner.getResources().getString(R.string.type), "bitmap");
            intent.putExtra("bitmap", byteArray);
        }
        owner.getContext().startActivity(intent);
    }
}
