/*
 * Gson and Parcelable model of a delivery choice with transport cost, customs cost, days and a
 * checked flag. Costs and days are kept as strings exactly as received. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order, or values shift between fields
 * when the object is rebuilt.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryOption implements Parcelable {

    @SerializedName("transportCost")
    private String transportCost;

    @SerializedName("customsCost")
    private String customsCost;

    @SerializedName("days")
    private String days;

    /**
     * Starts false in objects built by the no-arg constructor, which Gson uses when one exists, so
     * a missing isChecked key reads as false.
     */
    @SerializedName("isChecked")
    private Boolean checked = false;


    public DeliveryOption() {
    }

    public Boolean getChecked() {
        return checked;
    }

    public String getCustomsCost() {
        return customsCost;
    }

    public String getDays() {
        return days;
    }

    public String getTransportCost() {
        return transportCost;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setCustomsCost(String customsCost) {
        this.customsCost = customsCost;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setTransportCost(String transportCost) {
        this.transportCost = transportCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transportCost);
        dest.writeString(this.customsCost);
        dest.writeString(this.days);
        // writeValue is used for the Boolean so that a null flag survives the round trip;
        // readValue returns it as null.
        dest.writeValue(this.checked);
    }

    protected DeliveryOption(Parcel in) {
        this.transportCost = in.readString();
        this.customsCost = in.readString();
        this.days = in.readString();
        this.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<DeliveryOption> CREATOR = new Creator<DeliveryOption>() {
        @Override
        public DeliveryOption createFromParcel(Parcel source) {
            return new DeliveryOption(source);
        }

        @Override
        public DeliveryOption[] newArray(int size) {
            return new DeliveryOption[size];
        }
    };
}
