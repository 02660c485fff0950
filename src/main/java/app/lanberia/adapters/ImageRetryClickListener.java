/*
 * Handles a tap on an image upload row: only when the captured status marks a failure does it
 * update that list entry and hand it to the adapter's item click listener.
 */
package app.lanberia.adapters;

import android.view.View;

import app.lanberia.model.Attachment;

class ImageRetryClickListener implements View.OnClickListener {
    final int position;
    final String name;
    final String status;
    final ImageUploadAdapter adapter;

    ImageRetryClickListener(ImageUploadAdapter adapter, String status, int position, String name) {
        this.position = position;
        this.name = name;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The match is case-sensitive: "upload_failed" passes, "FAILED" does not.
        if (this.status.contains("failed")) {
            Attachment item = adapter.images.get(this.position);
            // The name and status captured at bind time are written back into the list entry
            // before it is handed on.
            item.setName(this.name);
            item.setStatus(this.status);
            adapter.itemClickListener.onItemClick(item);
        }
    }
}
