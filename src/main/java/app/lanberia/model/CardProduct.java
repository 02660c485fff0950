/*
 * Parcelable, Gson-mapped product card holding a title, amount, details, charge and price bounds,
 * a chargeable flag, a type and a card number. Gson fills the fields from their "product..." JSON
 * keys. writeToParcel and the protected Parcel constructor copy them across Android parcels, and
 * CardProductCreator calls that constructor. The write and read sequences must stay in the same
 * order, since a parcel carries no field names.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardProduct implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to
     * CardProductCreator, which calls the protected Parcel constructor.
     */
    public static final Creator<CardProduct> CREATOR = new CardProductCreator();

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
    @SerializedName("productMaxCharge")
    private int maxCharge;
    @SerializedName("productDescription")
    private String description;
    /**
     * Boxed Boolean, so a missing "isChargeable" key leaves null instead of false, and
     * getIsChargeable can therefore return null.
     */
    @SerializedName("isChargeable")
    private Boolean chargeable;

    @SerializedName("productMinPrice")
    private int minPrice;
    @SerializedName("productMaxPrice")
    private int maxPrice;

    @SerializedName("cardNumber")
    private String cardNumber;

    public CardProduct() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Boolean getIsChargeable() {
        return chargeable;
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

    public int getProductMaxPrice() {
        return maxPrice;
    }

    public int getProductMinCharge() {
        return minCharge;
    }

    public int getProductMinPrice() {
        return minPrice;
    }

    public String getProductTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIsChargeable(Boolean chargeable) {
        this.chargeable = chargeable;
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

    public void setProductMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setProductMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }

    public void setProductMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setProductTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeInt(amount);
        parcel.writeString(details);
        parcel.writeInt(minCharge);
        parcel.writeInt(maxCharge);
        parcel.writeString(description);
        // writeValue is used for the boxed Boolean because it records a type tag and so keeps a
        // null, which a primitive write could not.
        parcel.writeValue(chargeable);
        parcel.writeInt(minPrice);
        parcel.writeInt(maxPrice);
        parcel.writeString(cardNumber);
    }

    /**
     * Reads eleven values in exactly the order writeToParcel wrote them: string, string, int,
     * string, int, int, string, value, int, int, string. Swapping any two here without changing
     * the writer would shift every later field.
     */
    protected CardProduct(Parcel in) {
        type = in.readString();
        title = in.readString();
        amount = in.readInt();
        details = in.readString();
        minCharge = in.readInt();
        maxCharge = in.readInt();
        description = in.readString();
        // readValue needs a class loader and returns Object, so the result is cast back to Boolean
        // and may be null.
        chargeable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minPrice = in.readInt();
        maxPrice = in.readInt();
        cardNumber = in.readString();
    }

}
