/*
 * Parcelable creator that rebuilds Recipient objects through their Parcel constructor and
 * allocates Recipient arrays.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecipientCreator implements Parcelable.Creator<Recipient> {
    @Override
    public Recipient createFromParcel(Parcel source) {
        return new Recipient(source);
    }

    @Override
    public Recipient[] newArray(int size) {
        return new Recipient[size];
    }
}
