/*
 * Parcelable creator that rebuilds a PurchaseInfo through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PurchaseInfoCreator implements Parcelable.Creator<PurchaseInfo> {
    @Override
    public PurchaseInfo createFromParcel(Parcel source) {
        return new PurchaseInfo(source);
    }

    @Override
    public PurchaseInfo[] newArray(int size) {
        return new PurchaseInfo[size];
    }
}
