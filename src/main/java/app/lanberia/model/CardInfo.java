/*
 * Card details bound to the JSON keys number, cvc and exp, all kept as Strings, which can also
 * travel in a Parcel. writeToParcel writes number, cvc and exp in that order, and the Parcel
 * constructor reads them in the same order. Reordering only one side would swap the values between
 * fields.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardInfo implements Parcelable {

  public CardInfo() {
  }

  private @SerializedName("number") String number;
  private @SerializedName("cvc") String cvc;
  private @SerializedName("exp") String exp;

  public String getCvc() {
    return cvc;
  }

  public String getExp() {
    return exp;
  }

  public String getNumber() {
    return number;
  }

  public void setCvc(String cvc) {
    this.cvc = cvc;
  }

  public void setExp(String exp) {
    this.exp = exp;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.number);
    dest.writeString(this.cvc);
    dest.writeString(this.exp);
  }

  protected CardInfo(Parcel in) {
    this.number = in.readString();
    this.cvc = in.readString();
    this.exp = in.readString();
  }

  /**
   * CardInfoCreator calls the protected Parcel constructor, which it can reach because both
   * classes are in this package.
   */
  public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();
}
