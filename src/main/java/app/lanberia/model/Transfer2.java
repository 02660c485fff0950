/*
 * Parcelable, Gson-mapped transfer entry with an id, timestamp, sent flag, amount, counterparty
 * and fee. Gson fills it from JSON. writeToParcel and the protected Parcel constructor copy its
 * six values in one shared order, and TransferCreator calls that constructor.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Transfer2 implements Parcelable {

    public static final Creator<Transfer2> CREATOR = new TransferCreator();
    @SerializedName("id")
    private String id;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("sent")
    private Boolean sent;

    /**
     * The amount is kept as a String, unlike the Double fee, so any number formatting or parsing
     * is left to callers.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("party")
    private Recipient party;

    @SerializedName("fee")
    private Double fee;

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Creator<Transfer2> getCREATOR() {
        return CREATOR;
    }

    public String getAmount() {
        return amount;
    }

    public Double getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public Recipient getParty() {
        return party;
    }

    public Boolean getSent() {
        return sent;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Transfer2() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParty(Recipient party) {
        this.party = party;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Boxed timestamp, sent and fee go through writeValue so a null survives; the party is written
     * as a nested Parcelable, which requires Recipient to implement Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeValue(timestamp);
        parcel.writeValue(sent);
        parcel.writeString(amount);
        parcel.writeParcelable(party, i);
        parcel.writeValue(fee);
    }

    protected Transfer2(Parcel in) {
        id = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        sent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        amount = in.readString();
        // Recipient's class loader lets the nested Parcelable be located when it is read back; a
        // null party written earlier reads back as null.
        party = in.readParcelable(Recipient.class.getClassLoader());
        fee = (Double) in.readValue(Double.class.getClassLoader());
    }





}
