/*
 * Gson-mapped purchase details, a product price string and a list of DeliveryOption entries, that
 * are written to and read from a Parcel in matching order.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseInfo implements Parcelable {

    @SerializedName("logisticOptions")
    private ArrayList<DeliveryOption> logisticOptions;

    @SerializedName("productPrice")
    private String productPrice;

    /**
     *
     * @return
     * The logisticOptions
     */
    public ArrayList<DeliveryOption> getLogisticOptions() {
        return logisticOptions;
    }

    /**
     *
     * @param logisticOptions
     * The logisticOptions
     */
    public void setLogisticOptions(ArrayList<DeliveryOption> logisticOptions) {
        this.logisticOptions = logisticOptions;
    }

    /**
     *
     * @return
     * The productPrice
     */
    public String getProductPrice() {
        return productPrice;
    }

    /**
     *
     * @param productPrice
     * The productPrice
     */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public PurchaseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productPrice);
        // writeTypedList writes -1 for a null list and otherwise writes each element through its
        // own writeToParcel, so DeliveryOption must itself be Parcelable.
        dest.writeTypedList(this.logisticOptions);
    }

    /**
     * Reads the price before the list, mirroring writeToParcel.
     */
    protected PurchaseInfo(Parcel in) {
        this.productPrice = in.readString();
        // createTypedArrayList returns null for the -1 marker, so a null list stays null.
        // Otherwise DeliveryOption.CREATOR builds each element.
        this.logisticOptions = in.createTypedArrayList(DeliveryOption.CREATOR);
    }

    public static final Parcelable.Creator<PurchaseInfo> CREATOR = new PurchaseInfoCreator();
}
