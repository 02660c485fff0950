/*
 * A remittance fee and fee unit, both Strings, bound to the JSON keys fee and feeUnit and passed
 * through a Parcel as part of Transaction. writeToParcel writes fee and then feeUnit, and the
 * Parcel constructor reads them in that order. RemittanceInfoCreator calls that constructor.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RemittanceInfo implements Parcelable {

  private @SerializedName("fee") String fee;
  private @SerializedName("feeUnit") String feeUnit;

  public static final Parcelable.Creator<RemittanceInfo> CREATOR = new RemittanceInfoCreator();

  public RemittanceInfo() {}

  public String getFee() {
    return fee;
  }

  public String getFeeUnit() {
    return feeUnit;
  }

  public void setFee(String fee) {
    this.fee = fee;
  }

  public void setFeeUnit(String feeUnit) {
    this.feeUnit = feeUnit;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.fee);
    dest.writeString(this.feeUnit);
  }

  protected RemittanceInfo(Parcel in) {
    this.fee = in.readString();
    this.feeUnit = in.readString();
  }
}
