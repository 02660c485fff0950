/*
 * Rate detail with a boxed amount and a message String, bound to the JSON keys amount and message,
 * and also Parcelable. getRateInfo and setRateInfo read and write the message field. The Parcel
 * order is amount and then message, and writeValue keeps a null amount as null.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RateInfo implements Parcelable {

  private @SerializedName("amount") Double amount;
  private @SerializedName("message") String message;

  public RateInfo() {
  }

  public Double getAmount() {
    return amount;
  }

  public String getRateInfo() {
    return message;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public void setRateInfo(String rateInfo) {
    this.message = rateInfo;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.amount);
    dest.writeString(this.message);
  }

  protected RateInfo(Parcel in) {
    this.amount = (Double) in.readValue(Double.class.getClassLoader());
    this.message = in.readString();
  }

  public static final Parcelable.Creator<RateInfo> CREATOR = new RateInfoCreator();
}
