/*
 * Parcelable, Gson-mapped conversation summary holding an id from "_id", a user id, a title, a
 * state and an unread message count. Gson fills it from JSON, while writeToParcel and the
 * protected Parcel constructor copy it through parcels via ConversationCreator.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Conversation implements Parcelable {

    public static final Creator<Conversation> CREATOR = new ConversationCreator();
    @SerializedName("_id")
    private String recordId;

    @SerializedName("state")
    private String state;

    @SerializedName("title")
    private String title;

    /**
     * Boxed Integer, so an absent count stays null rather than 0; the parcel code writes it with
     * writeValue to keep that null.
     */
    @SerializedName("unreadMessages")
    private Integer unreadMessages;

    @SerializedName("userId")
    private String userId;

    public Conversation() {
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public String getUserId() {
        return userId;
    }

    public String get_id() {
        return recordId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadMessages(Integer unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order id, userId, title, state, unreadMessages, which differs from the field
     * declaration order; the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordId);
        dest.writeString(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.state);
        dest.writeValue(this.unreadMessages);
    }

    protected Conversation(Parcel in) {
        this.recordId = in.readString();
        this.userId = in.readString();
        this.title = in.readString();
        this.state = in.readString();
        // readValue needs a class loader and returns Object, hence the cast; a null written
        // earlier comes back as null.
        this.unreadMessages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
