/*
 * Gson-mapped conversion reply holding a message and a destination amount, which can also pass
 * through a Parcel.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConversionResult implements Parcelable {

    @SerializedName("message")
    private String message;

    @SerializedName("dstAmount")
    private Double dstAmount;

    /**
     *
     * @return
     * The dstAmount
     */
    public Double getDstAmount() {
        return dstAmount;
    }

    /**
     *
     * @param dstAmount
     * The dstAmount
     */
    public void setDstAmount(Double dstAmount) {
        this.dstAmount = dstAmount;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public ConversionResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null dstAmount comes back as null instead
        // of failing.
        dest.writeValue(this.dstAmount);
        dest.writeString(this.message);
    }

    /**
     * Reads dstAmount then message, matching writeToParcel rather than the field declaration
     * order, so both methods must change together.
     */
    protected ConversionResult(Parcel in) {
        this.dstAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * Android uses this field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<ConversionResult> CREATOR = new ConversionResultCreator();
}
