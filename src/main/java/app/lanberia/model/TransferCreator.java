/*
 * Parcelable.Creator behind Transfer2.CREATOR; it rebuilds a transfer from a parcel or allocates
 * an array of null slots.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TransferCreator implements Parcelable.Creator<Transfer2> {
    @Override
    public Transfer2 createFromParcel(Parcel in) {
        return new Transfer2(in);
    }

    @Override
    public Transfer2[] newArray(int size) {
        return new Transfer2[size];
    }
}
