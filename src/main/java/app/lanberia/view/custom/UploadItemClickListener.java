/*
 * When an upload item is tapped, marks it as uploading in the owner's adapter and then starts its
 * upload again with the tapped attachment's data.
 */
package app.lanberia.view.custom;

import app.lanberia.adapters.ImageUploadAdapter;
import app.lanberia.model.Attachment;

class UploadItemClickListener implements ImageUploadAdapter.OnItemClick {
    final CustomUploadImage owner;

    UploadItemClickListener(CustomUploadImage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Attachment attachment) {
        Attachment uploadingAtt = new Attachment();
        uploadingAtt.setName(attachment.getName());
        uploadingAtt.setStatus("uploading");
        // The status update reaches the adapter before uploadAttachment is called.
        owner.adapter.updateImage(uploadingAtt);
        owner.uploadAttachment(attachment.getAttachment(), attachment.getType(), attachment.getOrderId(), attachment.getAttachmentType(), attachment.getName());
    }
}
