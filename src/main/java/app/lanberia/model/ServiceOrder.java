/*
 * Gson-mapped service order that nests a PurchaseInfo and a RateInfo and can be passed as a
 * Parcel. writeToParcel writes nine fields in a fixed order, with nested objects going through
 * writeParcelable. The protected Parcel constructor reads them back in exactly that order, and
 * ServiceOrderCreator calls it. Nullable values use encodings that survive the round trip: a -1
 * sentinel for createdAt and type-tagged writeValue for quantity.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ServiceOrder implements Parcelable {
    @SerializedName("_id")
	private String orderId;

    /**
     * Null when absent from the JSON, and written to the Parcel as epoch milliseconds.
     */
    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("purchaseInfo")
    private PurchaseInfo purchaseInfo;

    @SerializedName("rateInfo")
    private RateInfo rateInfo;

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    @SerializedName("service")
    private String service;
    
    /**
     * Boxed, so an absent JSON value stays null rather than 0.
     */
    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("link")
    private String link;

    /**
     * Leaves every field null.
     */
    public ServiceOrder() {
    }

    /**
	 * 
	 * @return
	 * The _id
	 */
	public String get_id() {
		return orderId;
	}

	/**
	 * 
	 * @param orderId
	 * The _id
	 */
	public void set_id(String orderId) {
		this.orderId = orderId;
	}

    /**
     *
     * @return
     * The createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt
     * The createdAt
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     *
     * @return
     * The purchaseInfo
     */
    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    /**
     *
     * @param purchaseInfo
     * The purchaseInfo
     */
    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    /**
     *
     * @return
     * The rateInfo
     */
    public RateInfo getRateInfo() {
        return rateInfo;
    }

    /**
     *
     * @param rateInfo
     * The rateInfo
     */
    public void setRateInfo(RateInfo rateInfo) {
        this.rateInfo = rateInfo;
    }


    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The reason
     */
    public String getReason() {
        return reason;
    }

    /**
     *
     * @param reason
     * The reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     *
     * @return
     * The service
     */
    public String getService() {
        return service;
    }

    /**
     *
     * @param service
     * The service
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     *
     * @return
     * The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     *
     * @param quantity
     * The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
    /**
     *
     * @return
     * The link
     */
    public String getLink() {
        return link;
    }

    /**
     *
     * @param link
     * The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        // A long cannot be null, so a null createdAt becomes -1, and the constructor turns -1 back
        // into null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        // writeParcelable records the nested object's class name before its data, and writes only
        // a null marker when rateInfo is null.
        dest.writeParcelable(this.rateInfo, flags);
        dest.writeString(this.service);
        // writeValue tags the Integer's type, so a null quantity round-trips as null.
        dest.writeValue(this.quantity);
        dest.writeString(this.link);
        dest.writeParcelable(this.purchaseInfo, flags);
    }

    /**
     * The read order must equal the write order: orderId, createdAt, status, reason, rateInfo,
     * service, quantity, link, purchaseInfo. A new field must go in at the same position in both
     * methods, or every later read gets the wrong bytes.
     */
    protected ServiceOrder(Parcel in) {
        this.orderId = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.status = in.readString();
        this.reason = in.readString();
        // The class loader lets the nested class be found by the name that writeParcelable stored,
        // and a null marker reads back as null.
        this.rateInfo = in.readParcelable(RateInfo.class.getClassLoader());
        this.service = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.link = in.readString();
        this.purchaseInfo = in.readParcelable(PurchaseInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServiceOrder> CREATOR = new ServiceOrderCreator();

}
