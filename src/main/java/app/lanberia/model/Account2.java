/*
 * A plain data holder for an account record. Gson fills it from JSON and writes it back, binding
 * each field to the key in its SerializedName annotation rather than to the Java field name. Every
 * value is a String except the attachment flag. No method validates or converts anything, and each
 * getter and setter only reads or writes its own field. Payment and Transaction carry this object
 * inside a Parcel through writeSerializable and readSerializable, which is why it implements
 * Serializable.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is needed because Payment and Transaction put this object into a Parcel with
 * writeSerializable. A field of a non-serializable type would make those writes fail.
 */
public class Account2 implements Serializable {
  private @SerializedName("type") String type;
  private @SerializedName("status") String status;
  /**
   * This field is bound to the JSON key _id, and callers reach it only through get_id and set_id.
   * Renaming the Java field does not change the JSON key, because the annotation fixes it.
   */
  private @SerializedName("_id") String recordId;
  private @SerializedName("number") String number;
  private @SerializedName("card") String card;
  private @SerializedName("unit") String unit;
  private @SerializedName("receipt") String receipt;
  private @SerializedName("title") String title;
  private @SerializedName("family") String family;
  private @SerializedName("swift") String swift;
  private @SerializedName("name") String name;
  private @SerializedName("iban") String iban;
  private @SerializedName("bank") String bank;
  private @SerializedName("country") String country;
  private @SerializedName("address") String address;
  /**
   * The flag is a boxed Boolean, so a record without a hasAttachment key keeps null, which callers
   * can tell apart from an explicit false.
   */
  private @SerializedName("hasAttachment") Boolean hasAttachment;
  private @SerializedName("beneficiary") String beneficiary;

  public String getAddress() {
    return this.address;
  }

  public String getBank() {
    return this.bank;
  }

  public String getBeneficiary() {
    return this.beneficiary;
  }

  public String getCard() {
    return this.card;
  }

  public String getCountry() {
    return this.country;
  }

  public String getFamily() {
    return this.family;
  }

  public Boolean getHasAttachment() {
    return this.hasAttachment;
  }

  public String getIban() {
    return this.iban;
  }

  public String getName() {
    return this.name;
  }

  public String getNumber() {
    return this.number;
  }

  public String getReceipt() {
    return this.receipt;
  }

  public String getStatus() {
    return this.status;
  }

  public String getSwift() {
    return this.swift;
  }

  public String getTitle() {
    return this.title;
  }

  public String getType() {
    return this.type;
  }

  public String getUnit() {
    return this.unit;
  }

  /**
   * Returns recordId, the value Gson read from the _id key.
   */
  public String get_id() {
    return this.recordId;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public void setBeneficiary(String beneficiary) {
    this.beneficiary = beneficiary;
  }

  public void setCard(String card) {
    this.card = card;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setFamily(String family) {
    this.family = family;
  }

  public void setHasAttachment(Boolean hasAttachment) {
    this.hasAttachment = hasAttachment;
  }

  public void setIban(String iban) {
    this.iban = iban;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setReceipt(String receipt) {
    this.receipt = receipt;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSwift(String swift) {
    this.swift = swift;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  /**
   * Writes recordId, which Gson emits under the _id key when serializing.
   */
  public void set_id(String _id) {
    this.recordId = _id;
  }
}
