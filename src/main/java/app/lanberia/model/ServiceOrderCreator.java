/*
 * Parcelable creator that rebuilds a ServiceOrder through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceOrderCreator implements Parcelable.Creator<ServiceOrder> {
    @Override
    public ServiceOrder createFromParcel(Parcel source) {
        return new ServiceOrder(source);
    }

    @Override
    public ServiceOrder[] newArray(int size) {
        return new ServiceOrder[size];
    }
}
