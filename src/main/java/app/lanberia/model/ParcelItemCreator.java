/*
 * Parcelable.Creator for DeliveryOption; it rebuilds one instance from a parcel through that
 * class's Parcel constructor or allocates an array of null slots.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelItemCreator implements Parcelable.Creator<DeliveryOption> {
    @Override
    public DeliveryOption createFromParcel(Parcel in) {
        return new DeliveryOption(in);
    }

    @Override
    public DeliveryOption[] newArray(int size) {
        return new DeliveryOption[size];
    }
}
