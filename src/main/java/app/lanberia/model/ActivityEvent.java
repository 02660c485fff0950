/*
 * Gson-mapped event with an id, timestamp and type that can also travel in a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ActivityEvent implements Parcelable {

	@SerializedName("_id")
	private String eventId;

    @SerializedName("timestamp")
    private Date timestamp;

	@SerializedName("type")
	private String type;
	/**
	 * 
	 * @return
	 * The _id
	 */
	public String get_id() {
		return eventId;
	}

	/**
	 * 
	 * @param eventId
	 * The _id
	 */
	public void set_id(String eventId) {
		this.eventId = eventId;
	}

    /**
     * 
     * @return
     * The timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * 
     * @param timestamp
     * The timestamp
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

	/**
	 * 
	 * @return
	 * The type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 * The type
	 */
	public void setType(String type) {
		this.type = type;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        // A long cannot hold null, so a null timestamp is written as -1.
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeString(this.type);
    }

    public ActivityEvent() {
    }

    protected ActivityEvent(Parcel in) {
        this.eventId = in.readString();
        long tmpTimestamp = in.readLong();
        // The -1 sentinel becomes null again, and a real time of exactly -1 ms would also come
        // back as null.
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        this.type = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ActivityEvent> CREATOR = new ActivityEventCreator();
}
