/*
 * At tap time, looks up the image at the captured position in the adapter's list and hands it to
 * the adapter's image click listener.
 */
package app.lanberia.adapters;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final int position;
    final ImageUploadAdapter adapter;

    ImageClickListener(ImageUploadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.imageClickListener.onImageClick(adapter.images.get(this.position));
    }
}
