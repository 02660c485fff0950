/*
 * A transaction record between a source Account2 and a destination Account2, bound from JSON by
 * Gson and also Parcelable. It holds source and destination amounts, a status, a service, two
 * dates, Attachments, a RemittanceInfo and a RateInfo. The Parcel constructor and writeToParcel
 * must list the fields in the same order, using a paired call for each type. Strings use
 * writeString, dates go as longs, and boxed numbers and the flag use writeValue. The two accounts
 * use writeSerializable, and the nested Parcelables use writeParcelable. TransactionCreator
 * supplies CREATOR.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Transaction implements Parcelable {

  public static final Parcelable.Creator<Transaction> CREATOR = new TransactionCreator();

  private @SerializedName("_id") String recordId;
  private @SerializedName("createdAt") Date createdAt;
  private @SerializedName("modifiedAt") Date modifiedAt;
  private @SerializedName("status") String status;
  private @SerializedName("service") String service;
  /**
   * The amounts are boxed Doubles, so a missing srcAmount or dstAmount stays null both through
   * JSON and through the Parcel.
   */
  private @SerializedName("srcAmount") Double srcAmount;
  private @SerializedName("dstAmount") Double dstAmount;
  private @SerializedName("srcAccount") Account2 srcAccount;
  private @SerializedName("dstAccount") Account2 dstAccount;
  private @SerializedName("attachments") Attachments attachments;
  private @SerializedName("hasAttachment") Boolean hasAttachment;
  private @SerializedName("remittanceInfo") RemittanceInfo remittanceInfo;
  private @SerializedName("rateInfo") RateInfo rateInfo;

  /**
   * Mirrors writeToParcel below. Every read consumes exactly what the matching write produced, so
   * the two methods must be edited together.
   */
  protected Transaction(Parcel in) {
    this.recordId = in.readString();
    long tmpCreatedAt = in.readLong();
    // A value of -1 marks a null date written by writeToParcel. Any other value is epoch
    // milliseconds; for example, 86400000 becomes one day after the epoch.
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    long tmpModifiedAt = in.readLong();
    this.modifiedAt = tmpModifiedAt == -1 ? null : new Date(tmpModifiedAt);
    this.status = in.readString();
    this.service = in.readString();
    this.srcAmount = (Double) in.readValue(Double.class.getClassLoader());
    this.dstAmount = (Double) in.readValue(Double.class.getClassLoader());
    // Account2 travels by Java serialization, so the result is cast back, and it is null when null
    // was written.
    this.srcAccount = (Account2) in.readSerializable();
    this.dstAccount = (Account2) in.readSerializable();
    // The Attachments class loader resolves the class name recorded by writeParcelable, and a null
    // attachments field comes back as null.
    this.attachments = in.readParcelable(Attachments.class.getClassLoader());
    // Reading the boxed Boolean through readValue keeps all three states: true, false and null.
    this.hasAttachment = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.remittanceInfo = in.readParcelable(RemittanceInfo.class.getClassLoader());
    this.rateInfo = in.readParcelable(RateInfo.class.getClassLoader());
  }

  public Attachments getAttachments() {
    return attachments;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public Account2 getDstAccount() {
    return dstAccount;
  }

  public Double getDstAmount() {
    return dstAmount;
  }

  public Boolean getHasAttachment() {
    return hasAttachment;
  }

  public Date getModifiedAt() {
    return modifiedAt;
  }

  public RateInfo getRateInfo() {
    return rateInfo;
  }

  public RemittanceInfo getRemittanceInfo() {
    return remittanceInfo;
  }

  public String getService() {
    return service;
  }

  public Account2 getSrcAccount() {
    return srcAccount;
  }

  public Double getSrcAmount() {
    return srcAmount;
  }

  public String getStatus() {
    return status;
  }

  public String get_id() {
    return recordId;
  }

  public void setAttachments(Attachments attachments) {
    this.attachments = attachments;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setDstAccount(Account2 dstAccount) {
    this.dstAccount = dstAccount;
  }

  public void setDstAmount(Double dstAmount) {
    this.dstAmount = dstAmount;
  }

  public void setHasAttachment(Boolean hasAttachment) {
    this.hasAttachment = hasAttachment;
  }

  public void setModifiedAt(Date modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public void setRateInfo(RateInfo rateInfo) {
    this.rateInfo = rateInfo;
  }

  public void setRemittanceInfo(RemittanceInfo remittanceInfo) {
    this.remittanceInfo = remittanceInfo;
  }

  public void setService(String service) {
    this.service = service;
  }

  public void setSrcAccount(Account2 srcAccount) {
    this.srcAccount = srcAccount;
  }

  public void setSrcAmount(Double srcAmount) {
    this.srcAmount = srcAmount;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void set_id(String _id) {
    this.recordId = _id;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here defines the Parcel layout that the Parcel constructor reads back.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.recordId);
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeLong(this.modifiedAt != null ? this.modifiedAt.getTime() : -1);
    dest.writeString(this.status);
    dest.writeString(this.service);
    dest.writeValue(this.srcAmount);
    dest.writeValue(this.dstAmount);
    dest.writeSerializable(this.srcAccount);
    dest.writeSerializable(this.dstAccount);
    dest.writeParcelable(this.attachments, flags);
    dest.writeValue(this.hasAttachment);
    dest.writeParcelable(this.remittanceInfo, flags);
    dest.writeParcelable(this.rateInfo, flags);
  }

  /**
   * A no-argument constructor for building a Transaction by hand. Gson also uses it, because it is
   * present, to create instances before filling their fields.
   */
  public Transaction() {
  }
}
