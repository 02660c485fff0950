/*
 * Parcelable, Gson-mapped product entry with a type, title, amount, details, charge bounds,
 * description, a chargeable string and a multiply value. An instance can be built directly, filled
 * by Gson, or rebuilt from a parcel through the inline CREATOR. writeToParcel and the Parcel
 * constructor must keep their nine values in one shared order.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductItem implements Parcelable {

    /**
     * Inline anonymous Creator that Android uses to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
    @SerializedName("type")
    private String type;
    @SerializedName("productTitle")
    private String title;
    @SerializedName("productAmount")
    private int amount;
    @SerializedName("productDetails")
    private String details;
    @SerializedName("productMinCharge")
    private int minCharge;
    /**
     * Mapped to the JSON key "productMCharge"; a payload that uses "productMaxCharge" instead
     * leaves this field at 0.
     */
    @SerializedName("productMCharge")
    private int maxCharge;
    @SerializedName("productDescription")
    private String description;
    /**
     * Kept as a String here, unlike the Boolean in CardProduct, and no accessor in this class
     * reads or sets it; only Gson and the parcel code touch it.
     */
    @SerializedName("isChargeable")
    private String chargeable;
    @SerializedName("multiply")
    private int multiply;


    /**
     * Sets seven fields; details and chargeable are not parameters and stay null here.
     */
    public ProductItem(String type, String title, int amount, int minCharge, int maxCharge, int multiply, String description) {
        this.type = type;
        this.title = title;
        this.amount = amount;
        this.minCharge = minCharge;
        this.maxCharge = maxCharge;
        this.description = description;
        this.multiply = multiply;
    }

    public int getMultiply() {
        return multiply;
    }

    public int getProductAmount() {
        return amount;
    }

    public String getProductDescription() {
        return description;
    }

    public String getProductDetails() {
        return details;
    }

    public int getProductMaxCharge() {
        return maxCharge;
    }

    public int getProductMinCharge() {
        return minCharge;
    }

    public String getProductTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setMultiply(int multiply) {
        this.multiply = multiply;
    }

    public void setProductAmount(int amount) {
        this.amount = amount;
    }

    public void setProductDescription(String description) {
        this.description = description;
    }

    public void setProductDetails(String details) {
        this.details = details;
    }


    public void setProductMaxCharge(int maxCharge) {
        this.maxCharge = maxCharge;
    }

    public void setProductMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }

    public void setProductTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values; details and chargeable go through writeString, which accepts null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeInt(amount);
        parcel.writeString(details);
        parcel.writeInt(minCharge);
        parcel.writeInt(maxCharge);
        parcel.writeString(description);
        parcel.writeString(chargeable);
        parcel.writeInt(multiply);

    }

    /**
     * No-argument constructor that Gson can use to create an instance before filling its fields.
     */
    public ProductItem() {
    }

    /**
     * Reads back in writeToParcel's order: type, title, amount, details, minCharge, maxCharge,
     * description, chargeable, multiply.
     */
    protected ProductItem(Parcel in) {
        type = in.readString();
        title = in.readString();
        amount = in.readInt();
        details = in.readString();
        minCharge = in.readInt();
        maxCharge = in.readInt();
        description = in.readString();
        chargeable = in.readString();
        multiply = in.readInt();
    }
}
