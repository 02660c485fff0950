/*
 * Parcelable, Gson-mapped transaction record holding an id, creation and modification times,
 * status, reason, rate info, amount, a second Double field, unit, by, pass, type, result and an
 * account. Gson fills it from JSON. writeToParcel and the protected Parcel constructor move it
 * between components, and TransactionCreator2 calls that constructor. Most nullable values go
 * through writeValue, rateInfo through writeParcelable and account through Java serialization, so
 * ConversionResult must be Parcelable and Account2 Serializable for these calls to compile.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Transaction2 implements Parcelable {

    /**
     * CREATOR delegates to TransactionCreator2, which calls the protected Parcel constructor.
     */
    public static final Creator<Transaction2> CREATOR = new TransactionCreator2();
    @SerializedName("_id")
    private String recordId;

    @SerializedName("createdAt")
    private Long createdAt;

    @SerializedName("modifiedAt")
    private Long modifiedAt;

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    @SerializedName("rateInfo")
    private ConversionResult rateInfo;

    @SerializedName("amount")
    private Double amount;

    @SerializedName("lanberia")
    private Double lanberia;

    @SerializedName("unit")
    private String unit;

    @SerializedName("by")
    private String by;

    @SerializedName("pass")
    private String pass;

    @SerializedName("type")
    private String type;

    @SerializedName("result")
    private String result;

    @SerializedName("account")
    private Account2 account;

    public Transaction2() {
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

    public Long getCreatedAt() {
        return createdAt;
    }

    public Double getLanberia() {
        return lanberia;
    }

    public Long getModifiedAt() {
        return modifiedAt;
    }

    public String getPass() {
        return pass;
    }

    public ConversionResult getRateInfo() {
        return rateInfo;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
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

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLanberia(Double lanberia) {
        this.lanberia = lanberia;
    }

    public void setModifiedAt(Long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setRateInfo(ConversionResult rateInfo) {
        this.rateInfo = rateInfo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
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

    public void set_id(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor: fourteen values, each read
     * back with the matching call. Adding a field means inserting it at the same position on both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordId);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.modifiedAt);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        // The flags are passed through, so the nested rate info is written with the same parcel
        // flags as this object.
        dest.writeParcelable(this.rateInfo, flags);
        dest.writeValue(this.amount);
        dest.writeValue(this.lanberia);
        dest.writeString(this.unit);
        dest.writeString(this.by);
        dest.writeString(this.pass);
        dest.writeString(this.type);
        dest.writeString(this.result);
        // Writes the account with Java serialization rather than as a Parcelable, and the
        // constructor reads it back with readSerializable.
        dest.writeSerializable(this.account);
    }

    protected Transaction2(Parcel in) {
        this.recordId = in.readString();
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.modifiedAt = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readString();
        this.reason = in.readString();
        // Uses ConversionResult's class loader so the nested Parcelable's class can be found when
        // it is read back.
        this.rateInfo = in.readParcelable(ConversionResult.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.lanberia = (Double) in.readValue(Double.class.getClassLoader());
        this.unit = in.readString();
        this.by = in.readString();
        this.pass = in.readString();
        this.type = in.readString();
        this.result = in.readString();
        // readSerializable returns Serializable, so the result is cast to Account2; a null written
        // earlier reads back as null.
        this.account = (Account2) in.readSerializable();
    }

    /**
     * Overload taking a primitive: setAmount(12.5) binds here and autoboxes to Double 12.5, while
     * setAmount(null) or a Double argument binds to the boxed setter above.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}
