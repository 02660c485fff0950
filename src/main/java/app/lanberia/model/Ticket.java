/*
 * Gson model of a ticket with an id, state, title, owner id, creation and update times, and a list
 * of ChatMessage entries. Unlike Conversation it is not Parcelable, so it moves only through JSON
 * or in-memory references.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ticket {

    @SerializedName("_id")
    private String recordId;

    @SerializedName("state")
    private String state;

    @SerializedName("title")
    private String title;

    @SerializedName("userId")
    private String userId;

    /**
     * Boxed Long, so absent timestamps stay null; callers converting to long must check for null
     * first.
     */
    @SerializedName("createdAt")
    private Long createdAt;

    @SerializedName("updatedAt")
    private Long updatedAt;

    @SerializedName("messages")
    private ArrayList<ChatMessage> messages;


    public Long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are also seen by this
     * ticket; setMessages likewise keeps the caller's list.
     */
    public ArrayList<ChatMessage> getMessages() {
        return messages;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String get_id() {
        return recordId;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(String recordId) {
        this.recordId = recordId;
    }
}
