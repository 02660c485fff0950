/*
 * A payment record that Gson binds from JSON and that can also travel in a Parcel. It carries an
 * amount and unit, a status and reason, two dates, a nested RateInfo and CardInfo, and an
 * Account2. writeToParcel and the Parcel constructor keep one fixed field order, using a matching
 * pair of Parcel calls for each field type. Strings use writeString, dates go as longs, and the
 * boxed amount uses writeValue. The nested Parcelables use writeParcelable, and the account uses
 * writeSerializable. PaymentCreator runs the Parcel constructor when Android unparcels a Payment.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Payment implements Parcelable {

  private @SerializedName("_id") String recordId;
  private @SerializedName("createdAt") Date createdAt;
  private @SerializedName("modifiedAt") Date modifiedAt;
  private @SerializedName("status") String status;
  private @SerializedName("reason") String reason;
  private @SerializedName("rateInfo") RateInfo rateInfo;
  private @SerializedName("type") String type;
  /**
   * The amount is a boxed Double, so a payment without one keeps null, and writeValue and
   * readValue carry that null across a Parcel.
   */
  private @SerializedName("amount") Double amount;
  private @SerializedName("unit") String unit;
  private @SerializedName("recharge") String recharge;
  private @SerializedName("by") String by;
  private @SerializedName("account") Account2 account;
  private @SerializedName("cardInfo") CardInfo cardInfo;

  public Payment() {
  }

  public Account2 getAccount() {
    return account;
  }

  public Double getAmount() {
    return amount;
  }

  public String getBy() {
    return by;
  }

  public CardInfo getCardInfo() {
    return cardInfo;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public Date getModifiedAt() {
    return modifiedAt;
  }

  public RateInfo getRateInfo() {
    return rateInfo;
  }

  public String getReason() {
    return reason;
  }

  public String getRecharge() {
    return recharge;
  }

  public String getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  public String getUnit() {
    return unit;
  }

  public String get_id() {
    return recordId;
  }

  public void setAccount(Account2 account) {
    this.account = account;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public void setBy(String by) {
    this.by = by;
  }

  public void setCardInfo(CardInfo cardInfo) {
    this.cardInfo = cardInfo;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setModifiedAt(Date modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public void setRateInfo(RateInfo rateInfo) {
    this.rateInfo = rateInfo;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRecharge(String recharge) {
    this.recharge = recharge;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void set_id(String _id) {
    this.recordId = _id;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.recordId);
    // Dates are written as epoch milliseconds, with -1 standing for null. For example, a createdAt
    // of 1000 ms writes 1000 and is read back as new Date(1000).
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeLong(this.modifiedAt != null ? this.modifiedAt.getTime() : -1);
    dest.writeString(this.status);
    dest.writeString(this.reason);
    // writeParcelable stores the class name before the contents, so readParcelable can find the
    // matching CREATOR. A null rateInfo is written as null and read back as null.
    dest.writeParcelable(this.rateInfo, flags);
    dest.writeString(this.type);
    dest.writeValue(this.amount);
    dest.writeString(this.unit);
    dest.writeString(this.recharge);
    dest.writeString(this.by);
    // Account2 is Serializable rather than Parcelable, so it goes through Java serialization here
    // and is cast back on read.
    dest.writeSerializable(this.account);
    dest.writeParcelable(this.cardInfo, flags);
  }

  /**
   * Reads must follow the exact order of writeToParcel. Skipping or reordering one read shifts
   * every later value onto the wrong field.
   */
  protected Payment(Parcel in) {
    this.recordId = in.readString();
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    long tmpModifiedAt = in.readLong();
    this.modifiedAt = tmpModifiedAt == -1 ? null : new Date(tmpModifiedAt);
    this.status = in.readString();
    this.reason = in.readString();
    // Passes the RateInfo class loader so that the class name stored by writeParcelable can be
    // resolved.
    this.rateInfo = in.readParcelable(RateInfo.class.getClassLoader());
    this.type = in.readString();
    this.amount = (Double) in.readValue(Double.class.getClassLoader());
    this.unit = in.readString();
    this.recharge = in.readString();
    this.by = in.readString();
    this.account = (Account2) in.readSerializable();
    this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<Payment> CREATOR = new PaymentCreator();
}
