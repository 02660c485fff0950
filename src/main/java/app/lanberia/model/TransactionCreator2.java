/*
 * Parcelable.Creator behind Transaction2.CREATOR; it rebuilds one instance through the protected
 * Parcel constructor or allocates an array of null slots.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionCreator2 implements Parcelable.Creator<Transaction2> {
    @Override
    public Transaction2 createFromParcel(Parcel in) {
        return new Transaction2(in);
    }

    @Override
    public Transaction2[] newArray(int size) {
        return new Transaction2[size];
    }
}
