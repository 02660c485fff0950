/*
 * Turns an upload result into a status-only Attachment named by the returned id and hands it to
 * the owner's adapter. true becomes "success :)" and false becomes "failed :(".
 */
package app.lanberia.view.custom;

import android.util.Log;

import app.lanberia.model.Attachment;
import app.lanberia.networker.UploadHelperInterface;

class UploadResultListener implements UploadHelperInterface {
    final CustomUploadImage owner;

    UploadResultListener(CustomUploadImage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean status, String id) {
        Log.i("jordan", "onSuccess: " + id);
        Attachment attachment = new Attachment();
        attachment.setName(id);
        // status is unboxed here, so a null status throws a NullPointerException.
        attachment.setStatus(status ? "success :)" : "failed :(");
        owner.adapter.updateImage(attachment);
    }
}
