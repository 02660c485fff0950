/*
 * Gson model of a chat message, mapping the JSON keys _id, by, createdAt, message, updatedAt and
 * view onto fields. The accessors keep the JSON key names, such as get_id and getView, while the
 * fields use other names. Renaming a field therefore leaves the JSON mapping intact as long as its
 * SerializedName stays.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @SerializedName("_id")
    private String messageId;

    @SerializedName("by")
    private String by;

    /**
     * Boxed, so when the key is absent from the JSON the field stays null rather than 0.
     */
    @SerializedName("createdAt")
    private Long createdAt;

    @SerializedName("message")
    private String message;

    @SerializedName("updatedAt")
    private Long updatedAt;

    @SerializedName("view")
    private Boolean viewed;

    public String getBy() {
        return by;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Boolean getView() {
        return viewed;
    }

    public String get_id() {
        return messageId;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setView(Boolean viewed) {
        this.viewed = viewed;
    }

    public void set_id(String messageId) {
        this.messageId = messageId;
    }

}
