/*
 * Plain data holder for an attachment tied to an order, carrying its URL, name, status and type
 * strings and, in memory, an optional Bitmap and multipart part. Fields are read and written only
 * through the accessors, and nothing here converts between the bitmap, the part and the URL.
 */
package app.lanberia.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("orderId")
    String orderId;

    @SerializedName("url")
    String url;

    /**
     * Holds an okhttp3.MultipartBody.Part as given; nothing in this class reads or builds it.
     */
    @SerializedName("attachment")
    okhttp3.MultipartBody.Part attachment;

    /**
     * The setter stores the caller's Bitmap by reference and the getter returns that same object.
     */
    @SerializedName("bitmap")
    Bitmap bitmap;

    @SerializedName("type")
    String type;

    /**
     * type and attachmentType map to separate JSON keys and are set independently; neither setter
     * touches the other.
     */
    @SerializedName("attachmentType")
    String attachmentType;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    public okhttp3.MultipartBody.Part getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachment(okhttp3.MultipartBody.Part attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
